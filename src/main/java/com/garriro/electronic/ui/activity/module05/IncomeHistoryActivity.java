/*
 * Shows a paged history list for the income view model, fetching either withdrawal or income
 * records depending on the "type_w" extra and filtering by the "type" extra. initData reads the
 * extras and subscribes to the view model's result before initView triggers the first refresh.
 * onRefresh and onLoadMore only issue requests and move pageIndex. The observer turns each
 * response into adapter updates, using pageIndex to decide whether to replace or append rows. The
 * field pageIndex is shared between the request side and the observer, so it must already hold the
 * requested page when a response arrives.
 */
package com.garriro.electronic.ui.activity.module05;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.IncomeHistoryAdapter;
import com.garriro.electronic.model.IncomeModel;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.viewmodel.IncomeViewModel;

import java.util.List;

public class IncomeHistoryActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private final IncomeHistoryAdapter mAdapter = new IncomeHistoryAdapter();
    private IncomeViewModel incomeViewModel;

    /**
     * Starts at 0 and first becomes 1 when autoRefresh in initView calls onRefresh; the observer
     * treats 1 as a fresh list and anything higher as an appended page.
     */
    private int pageIndex;
    private int type, type_w;
    private int netWorkType;

    @Override
    protected void initData() {

        // With no "type" extra the field keeps its default of 0, which falls through to the last
        // branch of both title methods.
        type = getIntent().getIntExtra("type", type);
        netWorkType = getIntent().getIntExtra("netWorkType", 1);
        // Defaults to 0 when absent, so the income request is chosen unless the caller passes 1.
        type_w = getIntent().getIntExtra("type_w", type_w);

        incomeViewModel = ViewModelProviders.of(this).get(IncomeViewModel.class);
        // Responses for both the withdrawal and income requests arrive here, because onRefresh and
        // onLoadMore feed the same result.
        incomeViewModel.getIncomeHistoryResult().observe(this, resource -> {
            // The pull-to-refresh spinner is stopped on success and on error alike; only a loading
            // state keeps it running.
            if (!resource.isLoading()) {
                mRefreshLayout.finishRefresh();
            }
            if (resource.isSuccess()) {
                List<IncomeModel> data = resource.data;
                // Page 1 rebuilds the list: the header is attached, its title is set from
                // getTitleText1, and the rows are replaced rather than appended.
                if (pageIndex == 1) {
                    mAdapter.addHeader(activity);
                    TextView tv = mAdapter.getHeader().findViewById(R.id.tv_title);
                    tv.setText(getTitleText1());
                    mAdapter.setNewInstance(data);
                    // An empty first page marks loading as finished so no page-2 request follows.
                    if (data.isEmpty()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                    }
                } else {
                    mAdapter.addData(data);
                    // For later pages, an empty result ends paging, and a non-empty one re-arms
                    // the load-more trigger for the next page.
                    if (data.isEmpty()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                // Checked against the whole adapter list, so a later empty page never shows the
                // empty view when earlier rows exist.
                if (mAdapter.getData().isEmpty()) {
                    mAdapter.showEmptyView();
                }
            } else if (resource.isError() && pageIndex > 1) {
                // A failed load-more steps back one page and lets the user retry.
                pageIndex -= 1;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    @Override
    protected void initView() {

        // The bar title and the header title come from separate methods; they differ for types 1
        // and 2, e.g. type 2 gives different text in the bar and the header.
        tv_bar_title.setText(getTitleText());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);

        mRefreshLayout.setOnRefreshListener(this);
        // Fires onRefresh, which sets pageIndex to 1 and sends the first request.
        mRefreshLayout.autoRefresh();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        // A type_w of 1 selects getWithdrawHistory; any other value selects getIncomeHistory.
        if (type_w == 1) {
            incomeViewModel.getWithdrawHistory(pageIndex, type);
        } else {
            incomeViewModel.getIncomeHistory(pageIndex, type);
        }
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so a load after page 1 asks for page 2; on failure the
        // observer moves it back to 1.
        pageIndex += 1;
        if (type_w == 1) {
            incomeViewModel.getWithdrawHistory(pageIndex, type);
        } else {
            incomeViewModel.getIncomeHistory(pageIndex, type);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_recycler;
    }

    /**
     * Picks the bar title by type 1 through 5, with every other value, including the default 0,
     * sharing the last text.
     */
    private String getTitleText() {
        if (type == 1) {
            return "奖金提现明细";
        } else if (type == 2) {
            return "获奖明细";
        } else if (type == 3) {
            return "陪玩收入明细";
        } else if (type == 4) {
            return "送出明细";
        } else if (type == 5) {
            return "收到明细";
        } else {
            return "提现记录";
        }
    }

    /**
     * Picks the header title on the first page, using the same type mapping as getTitleText except
     * for types 1 and 2.
     */
    private String getTitleText1() {
        if (type == 2) {
            return "赛事获奖总汇";
        } else if (type == 1) {
            return "奖金提现记录";
        } else if (type == 3) {
            return "陪玩收入明细";
        } else if (type == 4) {
            return "送出明细";
        } else if (type == 5) {
            return "收到明细";
        } else {
            return "提现记录";
        }
    }

}
