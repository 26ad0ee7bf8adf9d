/*
 * Lists the game play items of the user named by the host activity's "userId" extra, reloading the
 * whole list on each pull-to-refresh with no paging. The refresh listener asks VerifyViewModel for
 * the list. The observer stops the spinner once the result settles and replaces the adapter data
 * on success. Tapping an item's tv_order child opens PlayOrderDetailActivity with that item's id.
 */
package com.garriro.electronic.ui.fragment.module05;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.common.utils.DensityUtil;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.UserPlayItemAdapter;
import com.garriro.electronic.ui.activity.module05.PlayOrderDetailActivity;
import com.garriro.electronic.ui.fragment.BaseFragment;
import com.garriro.electronic.ui.widget.LinearSpacingDecoration;
import com.garriro.electronic.viewmodel.VerifyViewModel;

public class UserPlayGameFragment extends BaseFragment {

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private final UserPlayItemAdapter mAdapter = new UserPlayItemAdapter();

    private VerifyViewModel verifyViewModel;

    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler_refresh;
    }

    @Override
    protected void initialize() {
        userId = getActivity().getIntent().getStringExtra("userId");
        verifyViewModel = ViewModelProviders.of(this).get(VerifyViewModel.class);
        verifyViewModel.getPlayItemListResult().observe(this, resource -> {
            // Errors only stop the spinner; the previous list stays on screen.
            if (!resource.isLoading()) {
                mRefreshLayout.finishRefresh();
            }
            if (resource.isSuccess()) {
                mAdapter.setNewInstance(resource.data);
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new LinearSpacingDecoration(1, DensityUtil.dp2px(getContext(), 13)));

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mAdapter.getData().get(position);
            if (view.getId() == R.id.tv_order) {
                Bundle bundle = new Bundle();
                // The detail screen receives only the item's id under the key "id".
                bundle.putString("id", mAdapter.getData().get(position).getId());
                startActivity(PlayOrderDetailActivity.class, bundle);
            }
        });

        mRefreshLayout.setOnRefreshListener(refreshLayout -> verifyViewModel.getPlayItemList(userId));

        // Starts the first load through the refresh listener set just above.
        mRefreshLayout.autoRefresh();
    }
}
