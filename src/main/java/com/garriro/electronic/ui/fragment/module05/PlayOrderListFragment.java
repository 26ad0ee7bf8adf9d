/*
 * Shows the user's play orders as a pull-to-refresh list, and each row can open a comment screen
 * or a chat with the other party. Refresh calls getPlayOrderList(2) on PlayOrderViewModel, and the
 * observed result replaces the adapter data. While the fragment is started, it is registered on
 * the default EventBus. A sticky String event equal to "PlayOrderCommentActivity" makes it reload
 * the list.
 */
package com.garriro.electronic.ui.fragment.module05;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.garriro.common.utils.DensityUtil;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.PlayOrder1Adapter;
import com.garriro.electronic.global.App;
import com.garriro.electronic.ui.activity.module05.PlayOrderCommentActivity;
import com.garriro.electronic.ui.conversation.ChatActivity;
import com.garriro.electronic.ui.fragment.BaseFragment;
import com.garriro.electronic.ui.widget.LinearSpacingDecoration;
import com.garriro.electronic.viewmodel.PlayOrderViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 陪玩订单
 */
public class PlayOrderListFragment extends BaseFragment {
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private PlayOrderViewModel playOrderViewModel;
    private final PlayOrder1Adapter mAdapter = new PlayOrder1Adapter();

    @Override
    protected void initialize() {
        playOrderViewModel = ViewModelProviders.of(this).get(PlayOrderViewModel.class);
        // Handles each state like the other lists here. The spinner stops on any finished result,
        // success replaces all rows and shows the empty view when nothing came back, and an error
        // only shows a toast.
        playOrderViewModel.getPlayOrderResult().observe(this, resource -> {
            if (!resource.isLoading()) {
                mRefreshLayout.finishRefresh();
            }
            if (resource.isSuccess()) {
                mAdapter.setNewInstance(resource.data);
                if (mAdapter.getData().isEmpty()) {
                    mAdapter.showEmptyView();
                }
            }
            if (resource.isError()) {
                showToast(resource.message);
            }
        });
        // Adds 7 dp of padding at the top of the list, the same size as the spacing the decoration
        // puts between rows.
        mRecyclerView.setPadding(0,DensityUtil.dp2px(getContext(), 7),0,0);
        mRecyclerView.addItemDecoration(new LinearSpacingDecoration(RecyclerView.VERTICAL, DensityUtil.dp2px(getContext(), 7)));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(layout -> playOrderViewModel.getPlayOrderList(2));
        mRefreshLayout.autoRefresh();
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                //评论
                if (view.getId() == R.id.tv_comment) {
                    Intent intent = new Intent(getActivity(), PlayOrderCommentActivity.class);
                    // The whole order goes to the comment screen under "bean".
                    intent.putExtra("bean", mAdapter.getData().get(i));
                    startActivity(intent);
                }
                //点击聊天icon
                if (view.getId() == R.id.tv_chat) {
                    // Builds the chat target from the tapped order: conversation type 1, the
                    // order's accid as the peer id and its nick_name as the chat title.
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(1);
                    chatInfo.setId(mAdapter.getData().get(i).getAccid());//对方的ID
                    chatInfo.setChatName(mAdapter.getData().get(i).getNick_name());
                    // The chat screen is started from the application context rather than the
                    // fragment's activity. Android requires FLAG_ACTIVITY_NEW_TASK when starting
                    // an activity from that context.
                    Intent intent = new Intent(App.getInstance(), ChatActivity.class);
                    intent.putExtra("chatInfo", chatInfo);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.getInstance().startActivity(intent);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler_refresh;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The fragment is registered only between onStart and onStop, so it receives events only
        // while started. A sticky event posted while it is stopped is delivered at the next
        // onStart.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it drives the refresh layout. Any other String is ignored.
     * The sticky event is not removed here, so each later registration delivers it again while it
     * remains the latest sticky String.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void StickyEvent(String string) {
        if (string!=null){
            if ("PlayOrderCommentActivity".equals(string)){
                mRefreshLayout.autoRefresh();
            }
        }
    }
}
