/*
 * Shows a fixed list of PlayComment items that is handed in when the fragment is created.
 * newInstance stores the list as a Serializable argument under "data". initialize sets up the list
 * view and then reads that argument back into the adapter. No request is made and no refresh
 * listener is set, so the list never reloads on its own.
 */
package com.garriro.electronic.ui.fragment.module05;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.common.utils.DensityUtil;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.PlayCommentAdapter;
import com.garriro.electronic.model.PlayComment;
import com.garriro.electronic.ui.fragment.BaseFragment;
import com.garriro.electronic.ui.widget.LinearSpacingDecoration;

import java.util.ArrayList;

public class PlayOrderCommentFragment extends BaseFragment {
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private final PlayCommentAdapter mAdapter = new PlayCommentAdapter();

    /**
     * Create instances with newInstance, which puts the list into the arguments.
     */
    public PlayOrderCommentFragment() {}

    public static PlayOrderCommentFragment newInstance(ArrayList<PlayComment> data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);

        PlayOrderCommentFragment fragment = new PlayOrderCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initialize() {
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new LinearSpacingDecoration(RecyclerView.VERTICAL, DensityUtil.dp2px(getContext(), 11.5f)));
        // Fragment arguments are kept when the fragment is recreated, so the list is read from
        // them rather than held in a field. Without arguments, the list stays empty.
        Bundle args = getArguments();
        if(args != null) {
            ArrayList<PlayComment> data = (ArrayList<PlayComment>) args.getSerializable("data");
            mAdapter.setNewInstance(data);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler_refresh;
    }

}
