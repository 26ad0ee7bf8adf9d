/*
 * Shows a top-ten gift ranking as a pull-to-refresh list; the "type" extra picks the ranking, with
 * 0 giving the givers' title and any other value the receivers' title. initData reads the type and
 * subscribes to the view model. initView then starts an automatic refresh, whose onRefresh
 * callback requests the list for that type. That flow relies on initData having run first.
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
import com.garriro.electronic.adapter.GiftRankingAdapter;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.viewmodel.GiftRankingViewModel;

public class GiftRankingActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private GiftRankingViewModel giftRankingViewModel;
    private final GiftRankingAdapter mAdapter = new GiftRankingAdapter();
    /**
     * Read from the "type" extra, and 0 when the extra is absent.
     */
    private int type;

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", type);
        giftRankingViewModel = ViewModelProviders.of(this).get(GiftRankingViewModel.class);
        giftRankingViewModel.getGiftRankingListResult().observe(this, resource -> {
            // The refresh spinner stops on any non-loading state, whether success or error.
            if (!resource.isLoading()) {
                mRefreshLayout.finishRefresh();
            }
            if (resource.isSuccess()) {
                mAdapter.setNewInstance(resource.data);
                // An empty result shows the adapter's empty view instead of a blank list.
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
        if (type == 0) {
            tv_bar_title.setText("送礼前十榜");
        } else {
            tv_bar_title.setText("收礼前十榜");
        }
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        // autoRefresh calls onRefresh, which makes the first request; there is no separate initial
        // load.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        giftRankingViewModel.getGiftRankingList(type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_ranking;
    }
}
