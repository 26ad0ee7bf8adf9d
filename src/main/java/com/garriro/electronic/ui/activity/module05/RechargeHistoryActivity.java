/*
 * Shows the user's recharge records in a pull-to-refresh list and lets each record be deleted.
 * initData attaches observers to the history and delete results of RechargeViewModel. initView
 * wires up the list and starts an automatic refresh, whose onRefresh callback requests the
 * history. A successful delete starts another automatic refresh, so the list is reloaded from the
 * server rather than edited locally.
 */
package com.garriro.electronic.ui.activity.module05;

import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.RechargeHistoryAdapter;
import com.garriro.electronic.model.RechargeHistory;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.dialog.DialogHelper;
import com.garriro.electronic.viewmodel.RechargeViewModel;

public class RechargeHistoryActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created with the activity, so initView can attach it before any data arrives.
     */
    private final RechargeHistoryAdapter mAdapter = new RechargeHistoryAdapter();
    private RechargeViewModel rechargeViewModel;

    @Override
    protected void initData() {
        rechargeViewModel = ViewModelProviders.of(this).get(RechargeViewModel.class);
        rechargeViewModel.getRechargeHistoryResult().observe(RechargeHistoryActivity.this, result -> {
            // Ending the refresh on every non-loading state covers both success and error, so the
            // spinner does not stay up after a failed request.
            if (!result.isLoading()) {
                mRefreshLayout.finishRefresh();
            }
            if (result.isSuccess()) {
                mAdapter.setNewInstance(result.data);
                // An empty result shows the adapter's empty view instead of a blank list.
                if (mAdapter.getData().isEmpty()) mAdapter.showEmptyView();
            }
            if (result.isError()) {
                showToast(result.message);
            }
        });
        rechargeViewModel.getDeleteRechargeHistoryResult().observe(RechargeHistoryActivity.this, result -> {
            // The dialog is shown while the delete runs and dismissed on any other state.
            if (result.isLoading()) {
                DialogHelper.showLoadingDialog("正在删除..", getSupportFragmentManager());
            } else {
                DialogHelper.dismissLoadingDialog(getSupportFragmentManager());
            }
            if (result.isSuccess()) {
                // Reloads through onRefresh, so the deleted row disappears only once the server
                // list comes back.
                mRefreshLayout.autoRefresh();
            }
            if (result.isError()) {
                showToast("删除失败，" + result.message);
            }
        });
    }

    @Override
    protected void initView() {
        tv_bar_title.setText(R.string.btn_recharge_history);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data, which each reload replaces.
            RechargeHistory history = mAdapter.getData().get(position);
            // Of the item's child views, only the delete button is handled.
            if (view.getId() == R.id.btn_delete) {
                rechargeViewModel.deleteRechargeHistory(history.getId());
            }
        });
        mRefreshLayout.setOnRefreshListener(RechargeHistoryActivity.this);
        // autoRefresh plays the pull animation and then calls onRefresh, which relies on
        // rechargeViewModel having been set in initData.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        rechargeViewModel.getRechargeHistory();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_recycler;
    }

}
