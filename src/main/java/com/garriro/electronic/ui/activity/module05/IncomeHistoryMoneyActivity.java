/*
 * Shows a paged list of money records for a user, where the "type" extra chooses between two
 * request codes and the title. onRefresh and onLoadMore work out the user id and page and call the
 * view model. The observer registered in initData applies each response to the adapter, using the
 * shared pageIndex to decide whether to replace or append. Tapping a row opens the user center
 * screen for that row's recipient id.
 */
package com.garriro.electronic.ui.activity.module05;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garriro.common.utils.SpUtils;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.IncomeHistoryMoneyAdapter;
import com.garriro.electronic.model.MoneyListModel;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.viewmodel.IncomeViewModel;

import java.util.List;

public class IncomeHistoryMoneyActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private final IncomeHistoryMoneyAdapter mAdapter = new IncomeHistoryMoneyAdapter();
    private IncomeViewModel incomeViewModel;

    /**
     * Shared between the request methods and the observer; 1 means the response replaces the list,
     * higher values mean it is appended.
     */
    private int pageIndex;
    private int type;

    @Override
    protected void initData() {

        type = getIntent().getIntExtra("type", type);

        incomeViewModel = ViewModelProviders.of(this).get(IncomeViewModel.class);
        incomeViewModel.getIncomeHistoryMoneyResult().observe(this, resource -> {
            if (!resource.isLoading()) {
                mRefreshLayout.finishRefresh();
            }
            if (resource.isSuccess()) {
                // The rows come from the list inside the response model, not from the response
                // data itself.
                List<MoneyListModel.ListBean> data = resource.data.getList();
                if (pageIndex == 1) {
                    mAdapter.setNewInstance(data);
                    if (data.isEmpty()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                    }
                } else {
                    // An empty later page ends paging; a non-empty one allows another load-more
                    // request.
                    mAdapter.addData(data);
                    if (data.isEmpty()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                if (mAdapter.getData().isEmpty()) {
                    mAdapter.showEmptyView();
                }
            } else if (resource.isError() && pageIndex > 1) {
                pageIndex -= 1;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    @Override
    protected void initView() {

        tv_bar_title.setText(getTitleText());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.autoRefresh();

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Both branches pass the tapped row's to_user_id as "userId", so a row opens the
                // same screen for every type.
                if(type!=4){
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", mAdapter.getData().get(position).getTo_user_id());
                    startActivity(UserNewCenterActivity.class, bundle);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", mAdapter.getData().get(position).getTo_user_id());
                    startActivity(UserNewCenterActivity.class, bundle);
                }
            }
        });
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The user id comes from the "user_id" intent extra; when that is null or empty the id
        // stored in shared preferences under the same key is used instead.
        String user_id = getIntent().getStringExtra("user_id");
        String s = SpUtils.getInstance(activity).getString("user_id");
        if (TextUtils.isEmpty(user_id)){
            user_id=s;
        }
        pageIndex = 1;
        // Type 4 is sent as request code 1 and every other type as 2; for example type 5 sends 2.
        incomeViewModel.getIncomeMoneyHistory(pageIndex,type==4?1:2,user_id);
    }

    @Override
    public void onLoadMore() {
        // Resolved again on each page with the same fallback, so every page is requested for the
        // same user as the first.
        String user_id = getIntent().getStringExtra("user_id");
        String s = SpUtils.getInstance(activity).getString("user_id");
        if (TextUtils.isEmpty(user_id)){
            user_id=s;
        }
        // Raised before the call, so after page 1 the next request is for page 2, and the observer
        // lowers it again if that request fails.
        pageIndex += 1;
        incomeViewModel.getIncomeMoneyHistory(pageIndex,type==4?1:2,user_id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_recycler;
    }

    /**
     * Types 4 and 5 get their own titles; any other value gets a generic one.
     */
    private String getTitleText() {
        if (type == 4) {
            return "送出明细";
        } else if (type == 5) {
            return "收到明细";
        } else {
            return "明细";
        }
    }
    private String getTitleText1() {
        if (type == 4) {
            return "送出明细";
        } else if (type == 5) {
            return "收到明细";
        } else {
            return "明细";
        }
    }
}
