/*
 * Shows coupon destruction records in a two-column grid that loads through pull-to-refresh.
 * initView lays out the grid, registers this activity as the refresh listener, starts an automatic
 * refresh and subscribes to the GameViewModel result. Each refresh asks the view model for page 0.
 * The observer then replaces the whole adapter list on success, or shows the message as a toast on
 * error.
 */
package com.garriro.electronic.ui.activity.module05;

import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garriro.common.utils.DensityUtil;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.TicketDestoryAdapter;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.widget.GridItemDecoration;
import com.garriro.electronic.viewmodel.GameViewModel;

/**
 * 卷销毁
 */
public class TicketDestoryActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.tv_bar_text_btn)
    TextView tv_bar_text_btn;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private final TicketDestoryAdapter mAdapter = new TicketDestoryAdapter();
    private GameViewModel gameViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_recycler;
    }

    @Override
    protected void initView() {
        tv_bar_title.setText("购买记录");
        // Two columns; the decoration gets the same column count of 2 and a 15dp gap converted to
        // pixels for this screen's density.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(new GridItemDecoration(2, DensityUtil.dp2px(this, 15), true));
        mRecyclerView.setAdapter(mAdapter);
        //添加下拉刷新
        mRefreshLayout.setOnRefreshListener(this);
        //自动刷新一次
        mRefreshLayout.autoRefresh();

        gameViewModel = ViewModelProviders.of(this).get(GameViewModel.class);
        //获取游戏券销毁记录
        gameViewModel.getGameCouponDestoryResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                // Replaces rather than appends, so each refresh shows only the latest page-0
                // result.
                mAdapter.setNewInstance(resource.data);
            }
            if (resource.isError()) {
                showToast(resource.message);
            }
        });

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The spinner is closed at once, before the request is issued, so it does not wait for the
        // result.
        mRefreshLayout.finishRefresh();
        gameViewModel.getGetGameCouponDestory(0);
    }
}
