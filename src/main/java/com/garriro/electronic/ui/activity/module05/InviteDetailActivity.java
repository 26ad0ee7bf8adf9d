/*
 * Shows a pull-to-refresh list of service records loaded through RechargeViewModel. initData
 * attaches the adapter, registers the observer and then issues the request. The observer stops the
 * refresh indicator once a result is no longer loading, fills the adapter, shows the empty view
 * for an empty list, and shows a toast with the message on error.
 */
package com.garriro.electronic.ui.activity.module05;

import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.RechargeServiceAdapter;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.viewmodel.RechargeViewModel;

public class InviteDetailActivity extends BaseActivity {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private final RechargeServiceAdapter mAdapter = new RechargeServiceAdapter();
    RechargeViewModel rechargeViewModel;
    @Override
    protected void initData() {
        super.initData();
        // mRecyclerView is used here, so the views must already be bound when initData runs.
        mRecyclerView.setAdapter(mAdapter);
        rechargeViewModel = ViewModelProviders.of(this).get(RechargeViewModel.class);
        rechargeViewModel.getServiceListResult().observe(this, listResource -> {
            // Runs for both success and error, so the refresh spinner stops whichever way the
            // request ends.
            if (!listResource.isLoading()) {
                mRefreshLayout.finishRefresh();
            }
            if (listResource.isSuccess()) {
                mAdapter.setNewInstance(listResource.data);
                // The adapter's own data is checked after replacement, so the empty view matches
                // what the list now holds.
                if (mAdapter.getData().isEmpty()) {
                    mAdapter.showEmptyView();
                }
            }

            if (listResource.isError()) {
                showToast(listResource.message);
            }
        });
        // The request is sent after the observer is registered, so its result is delivered to the
        // callback above.
        rechargeViewModel.getServceHistory();
    }

    @Override
    protected void initView() {
        tv_bar_title.setText("客户明细");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_recycler;
    }
}
