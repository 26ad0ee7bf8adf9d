/*
 * Pull-to-refresh calls ActivitiesViewModel.getActivities(0), and a single observer on its result
 * handles every state. Any non-loading state ends the refresh spinner. On success the adapter's
 * data is replaced, and the empty view shows when nothing came back. On error the message is
 * toasted. autoRefresh in initView triggers the first load through the same path as a manual pull.
 */
package com.garriro.electronic.ui.activity.module05;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.ActivitiesAdapter;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.viewmodel.ActivitiesViewModel;

/**
 * Activity center: every current activity picture in one list (page 0, no flag), pulled to refresh.
 */
public class ActivitiesCenterActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private ActivitiesViewModel activitiesViewModel;
    /**
     * Created with the activity, so it exists before initView attaches it to the list.
     */
    private final ActivitiesAdapter mAdapter = new ActivitiesAdapter();

    @Override
    protected void initData() {
        activitiesViewModel = ViewModelProviders.of(this).get(ActivitiesViewModel.class);
        activitiesViewModel.getActivitiesResult().observe(this, resource -> {
            // Loading states leave the spinner running; success and error both end it.
            if (!resource.isLoading()) {
                mRefreshLayout.finishRefresh();
            }
            if (resource.isSuccess()) {
                // setNewInstance replaces the data, so each refresh shows a new list rather than
                // appending to the old one.
                mAdapter.setNewInstance(resource.data);
                if (mAdapter.getData().isEmpty()) {
                    mAdapter.showEmptyView();
                }
            }
            if (resource.isError()) {
                showToast(resource.message);
            }
        });
    }

    @Override
    protected void initView() {
        tv_bar_title.setText("活动中心");
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        // autoRefresh shows the spinner and fires onRefresh, so the first load goes through the
        // same listener as a pull.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Always page 0: each refresh reloads the whole list.
        activitiesViewModel.getActivities(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_recycler;
    }
}
