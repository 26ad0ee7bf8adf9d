/*
 * Shows a paged, pull-to-refresh list of discover posts with "type" 2. When the host activity's
 * "userId" extra names someone other than the logged-in user, the list is filtered to that user.
 * The refresh listener and the adapter's auto load-more both set the shared params map and
 * pageIndex before asking DiscoverViewModel for a page. The result observer reads pageIndex to
 * choose between replacing the list and appending to it. Child clicks either toggle an item's
 * hidden state or, after a confirm dialog, delete the item through CommentViewModel, whose result
 * is shown as a toast.
 */
package com.garriro.electronic.ui.fragment.module05;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.common.utils.DensityUtil;
import com.garriro.common.utils.SpUtils;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.DiscoverAdapter;
import com.garriro.electronic.model.Discover;
import com.garriro.electronic.ui.dialog.CommonDialog;
import com.garriro.electronic.ui.fragment.BaseFragment;
import com.garriro.electronic.ui.widget.LinearSpacingDecoration;
import com.garriro.electronic.viewmodel.CommentViewModel;
import com.garriro.electronic.viewmodel.DiscoverViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDiscoverFragment extends BaseFragment {

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private final DiscoverAdapter mAdapter = new DiscoverAdapter();

    /**
     * Request filters reused for every page request; "page" is overwritten before each call, while
     * "user_id" and "type" keep the values set in initialize.
     */
    private final Map<String, Object> params = new HashMap<>();

    /**
     * Page last requested: 1 after a refresh, raised by load-more and lowered again when a later
     * page fails, so the observer knows whether a result replaces or extends the list.
     */
    private int pageIndex;

    private String userId;

    private DiscoverViewModel discoverViewModel;

    private CommentViewModel commentViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler_refresh;
    }

    @Override
    protected void initialize() {
        userId = getActivity().getIntent().getStringExtra("userId");
        String myId = SpUtils.getInstance(getContext()).getString("user_id", "");


        // When the extra is missing or equals the stored own id, no "user_id" key is put into the
        // params at all.
        if (!TextUtils.isEmpty(userId) && !myId.equals(userId))
            params.put("user_id", userId);

        params.put("type", 2);
        discoverViewModel = ViewModelProviders.of(this).get(DiscoverViewModel.class);
        discoverViewModel.getDiscoverResult().observe(this, resource -> {

            // Any settled result, success or error, stops the refresh spinner; a loading result
            // leaves it running.
            if (!resource.isLoading())
                mRefreshLayout.finishRefresh();

            if (resource.isSuccess()) {
                List<Discover> data = resource.data;
                // Page 1 replaces the list, and an empty first page ends load-more at once.
                if (pageIndex == 1) {
                    mAdapter.setNewInstance(data);
                    if (data.isEmpty())
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                } else {
                    // Later pages append; an empty page marks the end, otherwise load-more is
                    // re-armed for the next page.
                    mAdapter.addData(data);
                    if (data.isEmpty())
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                    else
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // Checked after both branches, so a refresh that returns nothing shows the empty
                // view.
                if (mAdapter.getData().isEmpty())
                    mAdapter.showEmptyView();
            }
            // A failed later page rolls pageIndex back, e.g. from 3 to 2, so the next load-more
            // asks for page 3 again; a failed first page only stops the spinner.
            if (resource.isError() && pageIndex > 1) {
                pageIndex -= 1;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new LinearSpacingDecoration(1, DensityUtil.dp2px(getContext(), 7)));
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more raises the page and reuses params, so the filters set in initialize carry over
        // to every page.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageIndex += 1;
            params.put("page", pageIndex);
            discoverViewModel.getDiscoverList(params);
        });

        // Refresh restarts at page 1; the observer then replaces the list instead of appending.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            params.put("page", 1);
            discoverViewModel.getDiscoverList(params);
        });

        // Starts the first load through the refresh listener set just above.
        mRefreshLayout.autoRefresh();

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Discover discover = mAdapter.getData().get(position);
                if (view.getId() == R.id.tv_yc) {
                    // Sends code 2 when the item's flag is 0 and 3 otherwise, then flips the flag
                    // between 0 and 1 and redraws the row at once, without waiting for the
                    // request's result; parseInt throws if the id is not numeric.
                    commentViewModel.editDt(discover.getIs_delete() == 0 ? 2 : 3, Integer.parseInt(discover.getId()));
                    ///////////////////////////////2:未删除  3：已删除
                    discover.setIs_delete(discover.getIs_delete() == 0 ? 1 : 0);
                    mAdapter.setData(position, discover);
                } else if (view.getId() == R.id.tv_del) {
                    // Deletion waits for confirmation; on confirm, code 1 is sent and the row at
                    // the captured position is removed locally.
                    new CommonDialog.Builder()
                            .setTitleText("提示")
                            .setContentText("确定删除？")
                            .setCanceledOnTouchOutside(false)
                            .setOnConfirmListener(new CommonDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    commentViewModel.editDt(1, Integer.parseInt(discover.getId()));
                                    mAdapter.removeAt(position);
                                }
                            }).create().show(getChildFragmentManager(), "del_dt");

                }

            }
        });

        // The click handler reads commentViewModel only when a click happens, so assigning it
        // here, after the listener is installed, still comes before any use.
        commentViewModel = ViewModelProviders.of(this).get(CommentViewModel.class);
        commentViewModel.getSubmitCommentResult().observe(this, resource -> {
            // Both the toggle and the delete report here: a toast on success, the result's message
            // on error.
            if (!resource.isLoading() && resource.isSuccess()) {
                showToast("成功");
            }
            if (resource.isError())
                showToast(resource.message);
        });
    }
}
