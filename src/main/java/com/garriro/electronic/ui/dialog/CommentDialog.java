/*
 * Shows a bottom sheet of comments for the item whose id it receives, loading them page by page
 * through CommentViewModel into CommentAdapter. Pull-to-refresh and automatic load-more both call
 * getCommentList with the shared pageIndex. A single LiveData observer uses that index to decide
 * whether to replace the list or append to it. Replies and new comments open CommentSubmitDialog.
 * A successful submit there posts an EventBus event that arrives here and reloads the list from
 * page one.
 */
package com.garriro.electronic.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garriro.common.dialog.BaseDialogFragment;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.CommentAdapter;
import com.garriro.electronic.model.Comment;
import com.garriro.electronic.ui.activity.module05.UserCenterActivity;
import com.garriro.electronic.viewmodel.CommentViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 评论弹窗
 */

public class CommentDialog extends BaseDialogFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private final CommentAdapter mAdapter = new CommentAdapter();
    private CommentViewModel commentViewModel;

    /**
     * Page most recently requested: 1 means a full reload and higher values append. It is set
     * before each request so that the observer can tell which kind of result it is handling.
     */
    private int pageIndex;
    /**
     * Id read from the arguments. It is used both to load the list and as the target of new
     * comments and replies.
     */
    private String id;


    /**
     * Optional callback that receives the number of loaded comments after every successful page.
     */
    private AutoRefreshListenter autoRefreshListenter;

    public CommentDialog() {
    }

    public void setAutoRefreshListenter(AutoRefreshListenter autoRefreshListenter) {
        this.autoRefreshListenter = autoRefreshListenter;
    }

    public interface AutoRefreshListenter {
        void autoRefreshListenter(int commentNumber);
    }

    /**
     * Passes the id through fragment arguments so it survives re-creation; initialize reads it
     * back.
     */
    public static CommentDialog newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        CommentDialog fragment = new CommentDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void resetLayoutParams(WindowManager.LayoutParams layoutParams) {
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.windowAnimations = R.style.AnimUp;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_comment;
    }

    @Override
    protected float getHeightScale() {
        return 0.55f;
    }

    @Override
    protected void initialize() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getString("id");
        }

        commentViewModel = ViewModelProviders.of(this).get(CommentViewModel.class);
        commentViewModel.getCommentListResult().observe(this, resource -> {
            // Any finished state, success or error, ends the pull-to-refresh spinner.
            if (!resource.isLoading()) {
                mRefreshLayout.finishRefresh();
            }
            if (resource.isSuccess()) {
                List<Comment> list = resource.data.getList();
                // Page 1 replaces the whole list. If that first page is empty, load-more is ended
                // at once so it does not go on to ask for page 2.
                if (pageIndex == 1) {
                    mAdapter.setNewInstance(list);
                    if (list.isEmpty()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                    }
                } else {
                    // Later pages are appended. An empty page ends load-more, and a non-empty one
                    // re-arms it for the next page.
                    mAdapter.addData(list);
                    if (list.isEmpty()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                // The count is the number of comments loaded so far, not a server total. After
                // pages of 10 and 4 comments it shows 14, and the callback below receives the same
                // 14.
                tv_comment_count.setText(mAdapter.getData().size() + "条评论");

                if (autoRefreshListenter != null) {
                    autoRefreshListenter.autoRefreshListenter(mAdapter.getData().size());
                }


                if (mAdapter.getData().isEmpty()) {
                    mAdapter.showEmptyView();
                }
            } else if (resource.isError() && pageIndex > 1) {
                // A failed later page rolls pageIndex back, so the next load-more asks for the
                // same page again. If page 3 fails, pageIndex returns to 2 and the retry requests
                // page 3. A failed first page only stops the spinner.
                pageIndex--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // Load-more fires by itself as the list nears its end, calling onLoadMore below.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Comment comment = mAdapter.getData().get(position);
            if (view.getId() == R.id.tv_reply) { // 回复
                // A reply passes this comment's id as commentId, while the bottom input bar passes
                // an empty one.
                CommentSubmitDialog.newInstance(id, comment.getId())
                        .show(getChildFragmentManager(), "input_comment");
            } else if (view.getId() == R.id.ll_expand) { // 展开/收起
                // A first-level comment is expanded; any other comment is collapsed through close.
                if (comment.isFirstLevel()) {
                    mAdapter.expand(comment);
                } else {
                    mAdapter.close(comment);
                }
            }else if (view.getId() == R.id.iv_avatar || view.getId() == R.id.tv_nickname ||view.getId() == R.id.tv_content) { // 用户主页
                // Opens the author's user page, passing the comment's user id under the key
                // userId.
                Bundle bundle2 = new Bundle();
                bundle2.putString("userId",comment.getUserId());
                Intent userCenter = new Intent();
                userCenter.setClass(getActivity(), UserCenterActivity.class);
                userCenter.putExtras(bundle2);
                startActivity(userCenter);
            }
        });

        mRefreshLayout.setOnRefreshListener(this);
        // Triggers onRefresh, so the first request goes out only after the observer and listeners
        // above are in place.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        commentViewModel.getCommentList(id, pageIndex);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; the observer undoes this if the page fails.
        pageIndex++;
        commentViewModel.getCommentList(id, pageIndex);
    }

    @OnClick(R.id.btn_right)
    public void onClickClose() {
        // Dismisses without throwing even if the host's state has already been saved.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.fl_input_comment)
    public void onClickInputComment() {
        CommentSubmitDialog.newInstance(id, "").show(getChildFragmentManager(), "input_comment");
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach the dialog only during
        // that span.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 发布成功后刷新评论数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(String action) {
        // Only the string posted by CommentSubmitDialog after a successful submit triggers a
        // reload; any other String event is ignored.
        if (TextUtils.equals(action, "refresh_comment")) {
            mRefreshLayout.autoRefresh();
        }
    }

}
