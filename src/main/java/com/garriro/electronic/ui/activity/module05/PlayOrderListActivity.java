/*
 * Lists play orders in a pull-to-refresh RecyclerView. Each refresh asks PlayOrderViewModel for
 * page 1. The observer replaces the adapter data with the result, shows an empty view when no
 * orders came back, and ends the refresh animation once loading is over. Row buttons open either
 * the comment screen for that order or a one-to-one chat with its counterpart. Returning from the
 * comment screen with RESULT_OK refreshes the list again.
 */
package com.garriro.electronic.ui.activity.module05;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.garriro.common.utils.DensityUtil;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.PlayOrderAdapter;
import com.garriro.electronic.global.App;
import com.garriro.electronic.model.PlayOrder;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.conversation.ChatActivity;
import com.garriro.electronic.ui.widget.LinearSpacingDecoration;
import com.garriro.electronic.viewmodel.PlayOrderViewModel;

import java.util.List;

public class PlayOrderListActivity extends BaseActivity {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created together with the activity, so it already exists when initView attaches it and
     * initData registers its click listener.
     */
    private final PlayOrderAdapter mAdapter = new PlayOrderAdapter();
    private PlayOrderViewModel playOrderViewModel;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_recycler;
    }

    @Override
    protected void initData() {
        playOrderViewModel = ViewModelProviders.of(this).get(PlayOrderViewModel.class);
        playOrderViewModel.getPlayOrderResult().observe(this, new Observer<Resource<List<PlayOrder>>>() {
            @Override
            public void onChanged(Resource<List<PlayOrder>> listResource) {
                // Success and error both end the refresh spinner; only the loading state leaves it
                // running.
                if (!listResource.isLoading()) {
                    mRefreshLayout.finishRefresh();
                }
                if (listResource.isSuccess()) {
                    // setNewInstance replaces the whole list instead of appending to it, which
                    // fits a refresh that always requests page 1.
                    mAdapter.setNewInstance(listResource.data);
                    // Checks the data after replacement, so an empty result shows the adapter's
                    // empty view.
                    if (mAdapter.getData().isEmpty()) {
                        mAdapter.showEmptyView();
                    }
                }
                if (listResource.isError()) {
                    showToast(listResource.message);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Both ids are tested against the clicked child view, and position indexes the
                // adapter's current data, which the next refresh may replace.
                if (view.getId() == R.id.tv_comment) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", mAdapter.getData().get(position));
                    // 10052 is the request code that onActivityResult checks before refreshing the
                    // list.
                    startActivityForResult(PlayOrderCommentActivity.class, 10052, bundle);
                }
                if (view.getId() == R.id.tv_chat) {
                    ChatInfo chatInfo = new ChatInfo();
                    // single chat
                    chatInfo.setType(1);
                    // The chat target is the order's to_accid and the chat title is its nick_name;
                    // starting from the application context needs FLAG_ACTIVITY_NEW_TASK.
                    chatInfo.setId(mAdapter.getData().get(position).getTo_accid());
                    chatInfo.setChatName(mAdapter.getData().get(position).getNick_name());
                    Intent intent = new Intent(App.getInstance(), ChatActivity.class);
                    intent.putExtra("chatInfo", chatInfo);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.getInstance().startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initView() {
        tv_bar_title.setText("我的下单");

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new LinearSpacingDecoration(RecyclerView.VERTICAL, DensityUtil.dp2px(this, 7)));
        // The top padding uses the same 7 dp passed to the spacing decoration above.
        mRecyclerView.setPadding(0, DensityUtil.dp2px(this, 7), 0, 0);
        // Every refresh, whether pulled by hand or started by autoRefresh, reloads page 1.
        mRefreshLayout.setOnRefreshListener(layout -> playOrderViewModel.getPlayOrderList(1));
        // Runs the refresh listener together with its animation, which performs the first load.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the comment screen triggers a reload; a cancelled return
        // leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == 10052) {
            mRefreshLayout.autoRefresh();
        }
    }

}
