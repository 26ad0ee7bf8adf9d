/*
 * Shows one goods item, fetched by the "goods_id" extra, and lets the user pay with points.
 * initView subscribes to the detail result and then requests it. On success it fills the picture,
 * name, points and HTML detail, and keeps the Goods object. The confirm button passes that object
 * to MallOrderSubmitActivity under request code 10090. When that screen returns RESULT_OK, this
 * one also returns RESULT_OK and closes.
 */
package com.garriro.electronic.ui.activity.module05;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.model.Goods;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.widget.TermsWebView;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.viewmodel.IntegralViewModel;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends BaseActivity {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.confirm)
    ComplexView confirm;
    @BindView(R.id.iv_goods_pic)
    ImageView iv_goods_pic;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_goods_integral)
    TextView tv_goods_integral;
    @BindView(R.id.mWebView)
    TermsWebView mWebView;

    private IntegralViewModel integralViewModel;
    private String goodsId;
    /**
     * Set only by a successful detail load; until then the confirm click puts null into the
     * bundle.
     */
    private Goods data;

    @Override
    protected void initData() {
        integralViewModel = ViewModelProviders.of(this).get(IntegralViewModel.class);
        // Read here because initView uses it for the request, which depends on initData running
        // first.
        goodsId = getIntent().getStringExtra("goods_id");
    }

    @Override
    protected void initView() {
        tv_bar_title.setText("商品详情");
        confirm.setEnabled(true);
        confirm.setText("积分支付");
        integralViewModel.getGoodsDetailResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                data = resource.data;
                GlideImageLoader.loadCenterCrop(this, iv_goods_pic, data.getCover_pic());
                tv_goods_name.setText(data.getName());
                tv_goods_integral.setText(data.getIntegral());
                mWebView.loadHtml(data.getDetail());
            }
        });
        integralViewModel.getGoodsDetail(goodsId);
    }

    @OnClick(R.id.confirm)
    public void onClickConfirm() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("goods", data);
        // 10090 ties this launch to the check in onActivityResult.
        startActivityForResult(MallOrderSubmitActivity.class, 10090, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the code and RESULT_OK must match; a cancelled order leaves this screen open.
        if (resultCode == RESULT_OK && requestCode == 10090) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }


}
