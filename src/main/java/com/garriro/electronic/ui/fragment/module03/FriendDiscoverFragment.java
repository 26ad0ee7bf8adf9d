/*
 * Shows a paged, pull-to-refresh feed of Discover posts and handles the actions on each row.
 * Pull-to-refresh and automatic load-more both send the shared params map to DiscoverViewModel,
 * with type fixed at 1 and page taken from pageIndex. The observed result replaces the list for
 * page 1 and appends later pages. Row taps open a user page, a share/report popup, a comment
 * dialog or a gift dialog, or toggle a like. Counts change locally in the Discover object and the
 * row is redrawn with setData, while likes are also sent through CommentViewModel.
 */
package com.garriro.electronic.ui.fragment.module03;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.common.utils.DensityUtil;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.DiscoverAdapter;
import com.garriro.electronic.model.Discover;
import com.garriro.electronic.model.GiftModel;
import com.garriro.electronic.ui.activity.module05.JuBaoActivity;
import com.garriro.electronic.ui.activity.module05.UserCenterActivity;
import com.garriro.electronic.ui.dialog.CommentDialog;
import com.garriro.electronic.ui.dialog.GiftDialog;
import com.garriro.electronic.ui.fragment.BaseFragment;
import com.garriro.electronic.ui.widget.CustomPopWindow;
import com.garriro.electronic.ui.widget.LinearSpacingDecoration;
import com.garriro.electronic.utils.ShareUtils;
import com.garriro.electronic.viewmodel.CommentViewModel;
import com.garriro.electronic.viewmodel.DiscoverViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 朋友圈
 */
public class FriendDiscoverFragment extends BaseFragment {
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * One adapter for the fragment's whole life. Its data list supplies the row indexes used by
     * the click handler and holds the Discover objects that the dialogs later edit in place.
     */
    final DiscoverAdapter mAdapter = new DiscoverAdapter();
    private DiscoverViewModel discoverViewModel;
    CommentViewModel commentViewModel;
    /**
     * Request parameters reused for every page request. type is set once in initialize and page is
     * overwritten before each call, so the map carries the page being loaded.
     */
    private final Map<String, Object> params = new HashMap<>();
    /**
     * Page most recently requested, starting at 1. Load-more raises it before asking, refresh
     * resets it to 1, and a failed later page lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Built on first use by showPopWindows and reused on later calls.
     */
    CustomPopWindow popWindow;


    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler_refresh;
    }


    @Override
    protected void initialize() {
        discoverViewModel = ViewModelProviders.of(this).get(DiscoverViewModel.class);
        // Drives the list from each resource state. The refresh spinner stops as soon as a result
        // is no longer loading, whether it succeeded or failed.
        discoverViewModel.getDiscoverResult().observe(this, resource -> {
            if (!resource.isLoading()) {
                mRefreshLayout.finishRefresh();
            }
            if (resource.isSuccess()) {
                List<Discover> data = resource.data;
                // Page 1 replaces the whole list. An empty first page marks the end at once, so no
                // load-more follows it.
                if (pageIndex == 1) {
                    mAdapter.setNewInstance(data);
                    if (data.isEmpty()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                    }
                } else {
                    // Later pages are appended. An empty page ends loading, while a non-empty one
                    // lets the next load-more fire.
                    mAdapter.addData(data);
                    if (data.isEmpty()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                // This check runs on the whole adapter list, so an empty later page that follows
                // filled pages does not show the empty view.
                if (mAdapter.getData().isEmpty()) {
                    mAdapter.showEmptyView();
                }
            }
            // Rolls the counter back so the next load-more asks for the same page again. If page 3
            // fails, pageIndex goes from 3 to 2 and the retry raises it back to 3. A failed page 1
            // only stops the spinner.
            if (resource.isError() && pageIndex > 1) {
                pageIndex--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        });

        commentViewModel = ViewModelProviders.of(this).get(CommentViewModel.class);
        // Shows 成功 when a comment is submitted successfully and the server message on an error.
        // Loading states show nothing.
        commentViewModel.getSubmitCommentResult().observe(this, resource -> {
            if (!resource.isLoading()) {
                if (resource.isSuccess()) {
                    showToast("成功");
                }
            }
            if (resource.isError()) {
                showToast(resource.message);
            }
        });

        params.put("type", 1);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new LinearSpacingDecoration(RecyclerView.VERTICAL, DensityUtil.dp2px(getContext(),7)));
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Fires when the list nears its end. pageIndex is raised before the request, for example
        // from 1 to 2, so the map asks for page 2.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageIndex++;
            params.put("page", pageIndex);
            discoverViewModel.getDiscoverList(params);
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            params.put("page", pageIndex);
            discoverViewModel.getDiscoverList(params);
        });
        // Starts the first load by running the refresh listener set just above, which requests
        // page 1. That listener therefore has to be in place before this call.
        mRefreshLayout.autoRefresh();

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // i is the position in the adapter's data list. The branches below edit this same
                // Discover object and redraw it with setData(i, ...).
                Discover discover = mAdapter.getData().get(i);
                if (view.getId() == R.id.iv_avatar) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId",discover.getUser_id());
                    startActivity(UserCenterActivity.class,bundle);
                }

                //更多
                else if (view.getId()==R.id.btn_more){
                    showPopWindows(view,mAdapter.getData().get(i));
                }
                //消息
                else if (view.getId() == R.id.ll_msg) {
                    // The dialog receives the post id and reports the loaded comment count back
                    // through the listener.
                    CommentDialog dialog = CommentDialog.newInstance(discover.getId());
                    dialog.setAutoRefreshListenter(new CommentDialog.AutoRefreshListenter() {
                        @Override
                        public void autoRefreshListenter(int types) {
                            // Counts are kept as strings, so the loaded comment count is stored as
                            // text.
                            discover.setComment_count("" + types);
                            // Puts the same object back at position i so that only this row is
                            // redrawn with the new count.
                            mAdapter.setData(i, discover);
                        }
                    });
                    dialog.show(getChildFragmentManager(), "comment");
                }
                //礼物
                else if (view.getId() == R.id.ll_gify) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId",discover.getUser_id());
                    // The gift dialog is keyed by the id of the post's author.
                    GiftDialog dialog = GiftDialog.newInstance(discover.getUser_id());
                    dialog.setOnConfirmListener(new GiftDialog.OnConfirmListener() {

                        @Override
                        public void onConfirm(GiftModel.Gift gift) {
                            // Adds one to the text count when a gift is confirmed, so "4" becomes
                            // "5". A count that is not an integer string makes parseInt throw
                            // NumberFormatException.
                            discover.setGift_count(Integer.parseInt(discover.getGift_count()) + 1 + "");
                            mAdapter.setData(i, discover);
                        }
                    });
                    dialog.show(getChildFragmentManager(), "gify");
                }
                //点赞
                else if (view.getId() == R.id.ll_like) {
                    Discover discover1 = mAdapter.getData().get(i);
                    // Toggles the like locally without waiting for the server. With is_like "0"
                    // and like_count "10", the post becomes "1" and "11" and like is sent with 1
                    // as its last argument. Otherwise the flag goes to "0", the count drops by one
                    // and the last argument is 2.
                    if (discover1.getIs_like().equals("0")) {
                        discover1.setIs_like("1");
                        discover1.setLike_count(Integer.parseInt(discover1.getLike_count()) + 1 + "");
                        commentViewModel.like(1, Integer.parseInt(discover1.getId()), 1);
                    } else {
                        discover1.setIs_like("0");
                        discover1.setLike_count(Integer.parseInt(discover1.getLike_count()) - 1 + "");
                        commentViewModel.like(1, Integer.parseInt(discover1.getId()), 2);
                    }
                    // discover and discover1 are the same list element, so this redraws the row
                    // with the toggled values.
                    mAdapter.setData(i, discover);
                }
            }
        });

    }



    /**
     * Shows the share/report popup anchored below the tapped view for the given post.
     */
    private void showPopWindows(View view,Discover discover){
        if( popWindow== null){
            popWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                    .setView(R.layout.pop_jubao)
                    .setFocusable(true)
                    .setOutsideTouchable(true)
                    .create();

        }
        popWindow.showAsDropDown(view,0,0);
        View view1 = popWindow.getPopupWindow().getContentView();
        // Both click listeners are set again on every call, so they act on the post just tapped
        // rather than on the post from the first time the popup was built.
        view1.findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.shareDialog(getActivity());
            }
        });
        view1.findViewById(R.id.ll_jubao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the report screen with type 2, the post id and the author id.
                Intent intent = new Intent(getContext(),JuBaoActivity.class);
                intent.putExtra("name","");
                intent.putExtra("type",2);
                intent.putExtra("id",discover.getId());
                intent.putExtra("user_id",discover.getUser_id());
                getContext().startActivity(intent);
            }
        });

    }

}
