package com.garriro.electronic.ui.activity.module04;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.FollowListAdapter;
import com.garriro.electronic.model.FollowList;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.activity.module05.UserCenterActivity;
import com.garriro.electronic.viewmodel.CommentViewModel;
import com.garriro.electronic.viewmodel.MsgViewModel;

/**
 * 我的关注
 *
 */
public class FollowActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.rl_view)
    RelativeLayout rl_view;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;


    private int page = 1;
    private final FollowListAdapter mAdapter = new FollowListAdapter();

    private MsgViewModel msgViewModel;

    CommentViewModel commentViewModel;

    @Override
    protected void initData() {
        rl_view.setVisibility(View.VISIBLE);
        //页面初始化 自动刷新
        mRefreshLayout.autoRefresh();
        mRecyclerView.setAdapter(mAdapter);
        msgViewModel = ViewModelProviders.of(this).get(MsgViewModel.class);
        // Successful results fill the list; a failed one ends the refresh or load-more. page
        // decides whether the list is replaced (page 1) or appended (later pages).
        msgViewModel.getFollowResult().observe(this, listResource -> {
            if (listResource.isSuccess()) {
                if (page == 1) {
                    mRefreshLayout.finishRefresh();
                    mAdapter.setNewInstance(listResource.data.getList());
                    // The count is the size of the page just loaded, not a server total; three
                    // items give "关注(3)".
                    tv_bar_title.setText("关注(" +listResource.data.getList().size() +")");
                    // An empty first page also ends load-more, so auto load does not request page
                    // 2.
                    if (listResource.data.getList().isEmpty()) {
                        //数据全部加载完毕
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                    }
                } else {
                    mAdapter.addData(listResource.data.getList());
                    if (listResource.data.getList().isEmpty()) {
                        //数据全部加载完毕
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                    } else {
                        //成功获取更多数据
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }

                }
                // The empty view is shown only when the adapter holds no rows after this result is
                // merged.
                if (mAdapter.getData().isEmpty()) {
                    mAdapter.showEmptyView();
                }

            } else if (listResource.isError()) {
                if (page == 1) {
                    mRefreshLayout.finishRefresh(false);
                } else {
                    page--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
        //是否开启自动加载
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        //上拉加载
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(this);
        // This listener reads commentViewModel on click. It is assigned below, before any click
        // can arrive.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.tv_follow) {
                    FollowList.ListBean bean = mAdapter.getData().get(position);
                    // The flag is flipped locally without waiting for the reply. The last argument
                    // is 2 when is_like1 was 0, and 1 otherwise.
                    if (bean.getIs_like1() == 0) {
                        //关注
                        commentViewModel.like(2, bean.getUser_id(), 2);
                        bean.setIs_like1(1);
                    }else{
                        commentViewModel.like(2, bean.getUser_id(), 1);
                        bean.setIs_like1(0);
                    }
                    // Redraws this row so the button shows the flipped flag.
                    mAdapter.setData(position, bean);
                }else if(view.getId() == R.id.iv_head){
                    FollowList.ListBean bean = mAdapter.getData().get(position);
                    Bundle bundle = new Bundle();
                    // The id is passed as a string, so user 42 arrives as "42".
                    bundle.putString("userId", bean.getUser_id() + "");
                    startActivity(UserCenterActivity.class,bundle);
                }
            }
        });
        commentViewModel = ViewModelProviders.of(this).get(CommentViewModel.class);
        commentViewModel.getSubmitCommentResult().observe(this, baseBeanResource -> {
            // "成功" shows only once loading is over and the call succeeded. Errors show the server
            // message.
            if (!baseBeanResource.isLoading()) {
                if (baseBeanResource.isSuccess()) {
                    showToast("成功");
                }
            }
            if (baseBeanResource.isError()) {
                showToast(baseBeanResource.message);
            }
        });
    }

    /**
     * Going back to page 1 makes the observer replace the list instead of appending to it.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //下拉刷新 从第一个开始
        page = 1;
        msgViewModel.getFollow(page);
    }


    /**
     * page is raised before the request, so the first load-more asks for page 2.
     */
    @Override
    public void onLoadMore() {
        //上拉加载
        page++;
        msgViewModel.getFollow(page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow;
    }


}
