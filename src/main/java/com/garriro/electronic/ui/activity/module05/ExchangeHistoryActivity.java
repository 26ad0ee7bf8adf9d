/*
 * Shows the user's exchange orders in a paged list with pull-to-refresh and automatic load-more.
 * Refreshing resets pageIndex to 1 and replaces the data. Each load-more request asks for the next
 * page and appends it. An empty page ends loading, and a failed later page steps pageIndex back so
 * the next request asks for that page again.
 */
package com.garriro.electronic.ui.activity.module05;

import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garriro.common.utils.DensityUtil;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.ExchangeHistoryAdapter;
import com.garriro.electronic.model.Order;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.widget.LinearSpacingDecoration;
import com.garriro.electronic.viewmodel.OrderViewModel;

import java.util.List;

/*
 * 兑换记录
 * */
public class ExchangeHistoryActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private final ExchangeHistoryAdapter mAdapter = new ExchangeHistoryAdapter();
    private OrderViewModel orderViewModel;
    /**
     * The page most recently requested. Its value tells the observer whether to replace the data
     * or append to it.
     */
    private int pageIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_recycler;
    }

    @Override
    protected void initData() {
        orderViewModel = ViewModelProviders.of(this).get(OrderViewModel.class);
        orderViewModel.getOrderListResult().observe(this, resource -> {
            // Any result that is not loading ends the refresh spinner, whether it succeeded or
            // failed.
            if (!resource.isLoading()) {
                mRefreshLayout.finishRefresh();
            }
            if (resource.isSuccess()) {
                List<Order> data = resource.data;
                if (pageIndex == 1) {
                    mAdapter.setNewInstance(data);
                    // An empty first page stops load-more at once. Passing false keeps the end
                    // footer visible.
                    if (data.isEmpty()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                    }
                } else {
                    // Later pages are appended, and an empty page marks the end of the list.
                    mAdapter.addData(data);
                    if (data.isEmpty()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                // The empty view is shown only when nothing was loaded across all pages.
                if (mAdapter.getData().isEmpty()) {
                    mAdapter.showEmptyView();
                }
            } else if (resource.isError() && pageIndex > 1) {
                // A failed later page is requested again on retry.
                pageIndex--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    @Override
    protected void initView() {
        tv_bar_title.setText("兑换记录");
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new LinearSpacingDecoration(LinearLayoutManager.VERTICAL, DensityUtil.dp2px(this, 10)));
        // Load-more starts on its own when the list scrolls near its end, and it calls onLoadMore.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        // autoRefresh shows the spinner and calls onRefresh, which makes the first request for
        // page 1.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        orderViewModel.getOrderList(pageIndex);
    }

    @Override
    public void onLoadMore() {
        // The pre-increment requests the page after the last one, for example page 2 after the
        // first refresh.
        orderViewModel.getOrderList(++pageIndex);
    }
}
