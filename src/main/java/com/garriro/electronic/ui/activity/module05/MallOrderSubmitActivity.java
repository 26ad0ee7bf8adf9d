/*
 * Lets the user confirm a points exchange for one goods item: it shows the item from the intent's
 * "goods" extra and a delivery address, then submits the exchange. initData creates both view
 * models and their observers; initView uses addressViewModel, so it needs initData to have run
 * first, and it requests the address list, whose first entry becomes the initial address. Choosing
 * another address goes through AddressSelectActivity and comes back in onActivityResult. Confirm
 * sends the goods id and address id to goodsPay; success returns RESULT_OK and closes the page.
 */
package com.garriro.electronic.ui.activity.module05;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriro.common.utils.DensityUtil;
import com.garriro.electronic.R;
import com.garriro.electronic.model.Address;
import com.garriro.electronic.model.Goods;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.dialog.DialogHelper;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.utils.SpanTextBuilder;
import com.garriro.electronic.viewmodel.AddressViewModel;
import com.garriro.electronic.viewmodel.OrderViewModel;

import java.util.List;

public class MallOrderSubmitActivity extends BaseActivity {
    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_goods_pic)
    ImageView iv_goods_pic;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_goods_integral)
    TextView tv_goods_integral;
    @BindView(R.id.tv_need_integral)
    TextView tv_need_integral;

    private Goods data;
    private AddressViewModel addressViewModel;
    private OrderViewModel orderViewModel;
    private Address address;
    /**
     * Passed to the address picker; once a returned default address sets it true, onActivityResult
     * never sets it back to false.
     */
    private boolean default_flag;

    @Override
    protected void initData() {
        data = (Goods) getIntent().getSerializableExtra("goods");
        orderViewModel = ViewModelProviders.of(this).get(OrderViewModel.class);
        orderViewModel.getGoodsPayResult().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> listResource) {
                // Any state other than loading hides the dialog, so it is gone before success or
                // error is handled.
                if (listResource.isLoading()) {
                    DialogHelper.showLoadingDialog("正在兑换..", getSupportFragmentManager());
                } else {
                    DialogHelper.dismissLoadingDialog(getSupportFragmentManager());
                }
                if (listResource.isSuccess()) {
                    showToast("兑换成功 ");
                    // Hands RESULT_OK back to the activity that started this one for a result.
                    setResult(RESULT_OK);
                    finish();
                }
                if (listResource.isError()) {
                    showToast("兑换失败，" + listResource.message);
                }

            }
        });
        addressViewModel = ViewModelProviders.of(this).get(AddressViewModel.class);
        addressViewModel.getAddressListResult().observe(this, new Observer<Resource<List<Address>>>() {
            @Override
            public void onChanged(Resource<List<Address>> listResource) {
                if (listResource.isLoading()) {
                    DialogHelper.showLoadingDialog("正在获取收货地址..", getSupportFragmentManager());
                } else {
                    DialogHelper.dismissLoadingDialog(getSupportFragmentManager());
                }
                if (listResource.isSuccess()) {
                    // An empty list leaves address null, so setAddressUi is not called and confirm
                    // refuses to submit.
                    if (!listResource.data.isEmpty()) {
                        // The first entry is used whether or not it is the default; default_flag
                        // records which it is.
                        address = listResource.data.get(0);
                        default_flag = address.isDefault();
                        setAddressUi();
                    }
                }
            }
        });

    }

    @Override
    protected void initView() {
        tv_bar_title.setText("订单填写");

        addressViewModel.getAddressList();
        // Without a goods extra the product area keeps its layout defaults and confirm does
        // nothing.
        if (data != null) {
            GlideImageLoader.loadCenterCrop(this, iv_goods_pic, data.getCover_pic());
            tv_goods_name.setText(data.getName());
            // Both texts show the points value in its own color at 16sp converted to pixels,
            // followed by the plain 积分 suffix.
            tv_goods_integral.setText(SpanTextBuilder.getBuilder()
                    .append(data.getIntegral(), 0xFFF9A70D, DensityUtil.sp2px(this, 16), 0, true)
                    .append("积分", 0, 0, 0, false)
                    .build());
            tv_need_integral.setText(SpanTextBuilder.getBuilder()
                    .append(data.getIntegral(), 0xFFE7000A, DensityUtil.sp2px(this, 16), 0, true)
                    .append("积分", 0, 0, 0, false)
                    .build());
        }
    }

    /**
     * Fills the address fields and hides the prompt when an address is set; otherwise shows the
     * prompt and leaves the fields unchanged.
     */
    private void setAddressUi() {
        if (address != null) {
            tv_user_name.setText(address.getName());
            tv_phone_number.setText(address.getMobile());
            tv_address.setText(address.getAppendAddress());
            tv_prompt.setVisibility(View.GONE);

        } else {
            tv_prompt.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.cl_address)
    public void onClickSelectAddress() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("default_flag", default_flag);
        // Request code 0 is not checked in onActivityResult, which handles any RESULT_OK.
        startActivityForResult(AddressSelectActivity.class, 0, bundle);
    }

    @OnClick(R.id.confirm)
    public void onClickConfirm() {
        // The address is checked first, so a missing address shows a toast even when the goods is
        // missing too.
        if (address == null) {
            showToast("请选择收货地址");
            return;
        }
        if (data == null) {
            return;
        }
        orderViewModel.goodsPay(data.getId(), address.getId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_order_submit;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Here data is the result Intent, shadowing the goods field; on RESULT_OK it must
            // carry an "address" extra.
            address = (Address) data.getSerializableExtra("address");
            if (address.isDefault()) {
                default_flag = true;
            }
            setAddressUi();
        }
    }

}
