/*
 * Shows a paged list of points detail records with a fixed title. initView configures the list and
 * starts a refresh. onRefresh and onLoadMore request a page from the view model, and the observer
 * registered in initData applies the response, replacing the rows for page 1 and appending them
 * for later pages. pageIndex is the state the request side and the observer share.
 */
package com.garriro.electronic.ui.activity.module05;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garriro.common.utils.DensityUtil;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.IntegralDetailAdapter;
import com.garriro.electronic.model.IntegralDetail;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.widget.LinearSpacingDecoration;
import com.garriro.electronic.viewmodel.IntegralViewModel;

import java.util.List;

public class IntegralDetailActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private IntegralViewModel integralViewModel;
    private final IntegralDetailAdapter mAdapter = new IntegralDetailAdapter();
    /**
     * Starts at 1 and is reset to 1 on each refresh; the observer compares it with 1 to choose
     * between replacing and appending.
     */
    private int pageIndex = 1;

    @Override
    protected void initData() {

        integralViewModel = ViewModelProviders.of(this).get(IntegralViewModel.class);
        integralViewModel.getIntegralDetailListResult().observe(this, resource -> {
            // Any finished state, success or error, stops the pull-to-refresh spinner.
            if (!resource.isLoading()) {
                mRefreshLayout.finishRefresh();
            }
            if (resource.isSuccess()) {
                // Called on every successful response, before the rows are replaced or appended.
                mAdapter.addHeader(this);
                List<IntegralDetail> data = resource.data;
                if (pageIndex == 1) {
                    mAdapter.setNewInstance(data);
                    // An empty first page ends paging right away, so no page-2 request is made.
                    if (data.isEmpty()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                    }
                } else {
                    mAdapter.addData(data);
                    if (data.isEmpty()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                // The whole adapter list is checked, so the empty view appears only when no rows
                // exist at all.
                if (mAdapter.getData().isEmpty()) {
                    mAdapter.showEmptyView();
                }
            } else if (resource.isError() && pageIndex > 1) {
                // A failed later page moves pageIndex back by one, so the next load-more requests
                // the same page again.
                pageIndex -= 1;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    @Override
    protected void initView() {

        tv_bar_title.setText("积分兑换明细");

        mRecyclerView.setAdapter(mAdapter);
        // The spacing is given as 7 dp and converted to pixels for this screen's density.
        mRecyclerView.addItemDecoration(new LinearSpacingDecoration(1, DensityUtil.dp2px(this, 7.0F)));

        // Automatic loading is on, so load-more requests are made without a separate tap.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        // Calls onRefresh, which sends the request for page 1.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        integralViewModel.getIntegralDetailList(pageIndex);
    }

    @Override
    public void onLoadMore() {
        pageIndex += 1;
        integralViewModel.getIntegralDetailList(pageIndex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_recycler;
    }
}
