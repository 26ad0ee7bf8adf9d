/*
 * Shows a two-column, pull-to-refresh grid of tickets that the user can buy, with a title-bar
 * button that opens the purchase records. A refresh asks GameViewModel for the ticket page, and a
 * success replaces the grid contents. Tapping a ticket, or a child view inside it, opens a
 * confirmation dialog; confirming sends a purchase request. A successful purchase reloads the grid
 * and posts a sticky EventBus notice.
 */
package com.garriro.electronic.ui.activity.module05;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garriro.common.utils.DensityUtil;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.TicketAdapter;
import com.garriro.electronic.model.DataPage;
import com.garriro.electronic.model.GameCouponModel;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.dialog.CommonDialog;
import com.garriro.electronic.ui.widget.GridItemDecoration;
import com.garriro.electronic.viewmodel.GameViewModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 门票
 */
public class TicketActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.tv_bar_text_btn)
    TextView tv_bar_text_btn;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private final TicketAdapter mAdapter = new TicketAdapter();
    private GameViewModel gameViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_recycler;
    }

    @Override
    protected void initView() {
        tv_bar_title.setText("门票");
        tv_bar_text_btn.setText("购买记录");
        tv_bar_text_btn.setVisibility(View.VISIBLE);
        // Two columns, with 15dp gaps from GridItemDecoration. The trailing true is passed to that
        // decoration, whose handling of it is defined there.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(new GridItemDecoration(2, DensityUtil.dp2px(this, 15), true));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.autoRefresh();

        // onRefresh calls methods on this field, so it must be assigned before any refresh
        // callback runs.
        gameViewModel = ViewModelProviders.of(this).get(GameViewModel.class);
        gameViewModel.getGameCouponResult().observe(this, (Observer<Resource<DataPage<GameCouponModel>>>) resource -> {
            // Only the list part of the returned page is shown, and it replaces the current grid
            // instead of being appended.
            if (resource.isSuccess()) mAdapter.setNewInstance(resource.data.getList());
            if (resource.isError()) showToast(resource.message);
        });

        // On success the grid is refreshed again, so changed ticket states are reloaded from the
        // server.
        gameViewModel.buyGameCoupon().observe(this, (Observer<Resource>) resource -> {
            if (resource.isSuccess()) {
                showToast("购买成功");
                mRefreshLayout.autoRefresh();
                // A sticky post stays stored in EventBus, so a subscriber that registers later
                // still receives the "buy_mp" string.
                EventBus.getDefault().postSticky("buy_mp");
            }
            if (resource.isError()) showToast(resource.message);
        });

        // The row tap and the child-view tap both open the same dialog under the tag "buy_tic".
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                new CommonDialog.Builder()
                    .setTitleText("提示")
                    .setContentText("确认购买门票？")
                    .setCanceledOnTouchOutside(false)
                    .setOnConfirmListener(() -> gameViewModel.buyGameCoupon(mAdapter.getData().get(position).getId() + "", ""))
                    .create()
                    .show(getSupportFragmentManager(), "buy_tic");
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                new CommonDialog.Builder()
                    .setTitleText("提示")
                    .setContentText("确认购买门票？")
                    .setCanceledOnTouchOutside(false)
                    .setOnConfirmListener(() -> gameViewModel.buyGameCoupon(mAdapter.getData().get(position).getId() + "", ""))
                    .create()
                    .show(getSupportFragmentManager(), "buy_tic");

            }
        });
    }

    @OnClick({R.id.tv_bar_text_btn})
    public void onClickBarTextBtn() {
        // The title-bar button, shown with its text set in initView, opens the purchase-record
        // screen.
        startActivity(TicketDestoryActivity.class);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Like the task screen, this closes the spinner before the request starts, and the result
        // arrives later through the observer.
        mRefreshLayout.finishRefresh();
        gameViewModel.getGetGameCoupon();
    }
}
