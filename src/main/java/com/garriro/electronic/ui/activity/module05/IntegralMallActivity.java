/*
 * Shows a points-exchange screen whose single RecyclerView switches between two adapters: a
 * two-column grid of tickets (mAdapter1), shown first, and a one-column goods list (mAdapter).
 * initView asks gameViewModel for tickets. When they arrive, a header is added to mAdapter1, the
 * grid is filled, and only then is the mall home data requested. That result fills the goods list
 * and writes the balance into the ticket header, and into the goods header when the goods list is
 * attached. The integral1 and dialog fields carry state between the callbacks. A purchase or a
 * confirmed goods detail screen triggers a reload so the balance stays current.
 */
package com.garriro.electronic.ui.activity.module05;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.IntegralMallAdapter;
import com.garriro.electronic.adapter.TicketJifenAdapter;
import com.garriro.electronic.model.Goods;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.dialog.CommonDialog;
import com.garriro.electronic.viewmodel.GameViewModel;
import com.garriro.electronic.viewmodel.IntegralViewModel;

public class IntegralMallActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private final IntegralMallAdapter mAdapter = new IntegralMallAdapter();
    private final TicketJifenAdapter mAdapter1 = new TicketJifenAdapter();
    private int type = 1;
    /**
     * The confirm dialog now on screen; the cancel lambda and enters() both dismiss through this
     * field, so it must point at the dialog just created.
     */
    CommonDialog dialog;
    private IntegralViewModel integralViewModel;
    /**
     * Last balance string from the mall home result, kept so the goods header can be filled again
     * when the user switches to that tab.
     */
    private String integral1;
    GameViewModel gameViewModel;

    @Override
    protected void initData() {
        integralViewModel = ViewModelProviders.of(this).get(IntegralViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_mall;
    }

    @Override
    protected void initView() {
        tv_bar_title.setText("兑换商城");
        // 设置布局管理器
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter1);
        // A goods tap opens its detail screen with request code 10090; onActivityResult reloads
        // both lists when that screen returns RESULT_OK.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Goods station = mAdapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putString("goods_id", station.getId());
            startActivityForResult(GoodsDetailActivity.class, 10090, bundle);

        });
        // Item taps and child-view taps open the same confirmation, and confirming passes the
        // ticket id as a string (via + "") to enters().
        mAdapter1.setOnItemClickListener((adapter, view, position) -> {
            dialog = new CommonDialog.Builder()
                    .setTitleText("提示")
                    .setContentText("确定兑换门票？")
                    .setCanceledOnTouchOutside(false)
                    .setOnCancelListener(() -> dialog.dismiss())
                    .setOnConfirmListener(() -> enters(mAdapter1.getData().get(position).getId() + "")).create();
            dialog.show(getSupportFragmentManager(), "upload_annex");
        });
        mAdapter1.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                dialog = new CommonDialog.Builder()
                        .setTitleText("提示")
                        .setContentText("确定兑换门票？")
                        .setCanceledOnTouchOutside(false)
                        .setOnCancelListener(() -> dialog.dismiss())
                        .setOnConfirmListener(() -> enters(mAdapter1.getData().get(position).getId() + "")).create();
                dialog.show(getSupportFragmentManager(), "upload_annex");
            }
        });
        // The goods header is only added when the user first opens the goods tab, so its balance
        // is written only while mAdapter is the attached adapter.
        integralViewModel.getMallHomeResult().observe(this, booleanResource -> {
            if (booleanResource.isSuccess()) {
                integral1 = booleanResource.data.getIntegral();
                mAdapter.setNewInstance(booleanResource.data.getGoods_list());
                TextView tv = mAdapter1.getHeader().findViewById(R.id.tv_integral_balance);
                tv.setText(integral1);
                if (mRecyclerView.getAdapter() == mAdapter) {
                    TextView tvGoods = mAdapter.getHeader().findViewById(R.id.tv_integral_balance);
                    tvGoods.setText(integral1);
                }
            }

            if (booleanResource.isError()) {
                showToast(booleanResource.message);
            }
        });
        gameViewModel = ViewModelProviders.of(this).get(GameViewModel.class);
        // The header is added before the data is set and before getMallHomeData is called, so the
        // mall home observer finds tv_integral_balance in mAdapter1's header.
        gameViewModel.getGameCouponResult().observe(this, booleanResource -> {
            if (booleanResource.isSuccess()) {
                mAdapter1.addHeader(this, this);
                mAdapter1.setNewInstance(booleanResource.data.getList());
                integralViewModel.getMallHomeData();
            }

            if (booleanResource.isError()) {
                showToast(booleanResource.message);
            }
        });
        gameViewModel.getGetGameCoupon();
        // After a successful exchange the mall home data is fetched again so the shown balance
        // reflects the spent points.
        gameViewModel.buyGameCoupon().observe(this, booleanResource -> {
            if (booleanResource.isSuccess()) {
                showToast("兑换成功");
                integralViewModel.getMallHomeData();
            }
            if (booleanResource.isError()) {
                showToast(booleanResource.message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks reach here from the views that received this activity as the second argument to
        // addHeader, besides the tab switches.
        if (v.getId() == R.id.cv_integral_detail) {
            startActivity(IntegralDetailActivity.class);
        } else if (v.getId() == R.id.cv_integral_history) {
            startActivity(ExchangeHistoryActivity.class);
        } else if (v.getId() == R.id.tv_click1) {
            // 积分商城
            type = 1;
            // The goods tab uses one column while the ticket tab uses two, so each switch installs
            // a fresh layout manager before changing adapter.
            mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
            mRecyclerView.setAdapter(mAdapter);
            // The header is added on every switch to goods, then filled from the cached integral1
            // rather than waiting for a new request.
            mAdapter.addHeader(this, this);
            TextView tv = mAdapter.getHeader().findViewById(R.id.tv_integral_balance);
            tv.setText(integral1);
        } else if (v.getId() == R.id.tv_click2) {
            type = 2;
            mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            mRecyclerView.setAdapter(mAdapter1);
        }
    }

    /**
     * Sends the exchange request for the chosen ticket id and closes the dialog; the outcome
     * arrives through the buyGameCoupon observer.
     */
    private void enters(String id) {
        gameViewModel.duyGameCoupon(id);
        dialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the goods detail request (10090) reloads both the tickets and the
        // mall home data.
        if (resultCode == Activity.RESULT_OK && requestCode == 10090) {
            gameViewModel.getGetGameCoupon();
            integralViewModel.getMallHomeData();
        }
    }
}
