package com.garriro.electronic.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.ILoadConversationCallback;
import com.garriro.electronic.R;
import com.garriro.electronic.event.EventData;
import com.garriro.electronic.model.MyNewMessage;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.ui.activity.module04.ContactActivity;
import com.garriro.electronic.ui.activity.module04.FollowActivity;
import com.garriro.electronic.ui.activity.module04.MsgOrderActivity;
import com.garriro.electronic.ui.conversation.ChatActivity;
import com.garriro.electronic.ui.conversation.SearchMainActivity;
import com.garriro.electronic.ui.conversation.StartGroupChatActivity;
import com.garriro.electronic.ui.dialog.CommonDialog;
import com.garriro.electronic.utils.ToastUtil;
import com.garriro.electronic.viewmodel.MsgViewModel;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Module_04_Fragment extends BaseFragment {

    @BindView(R.id.iv_msgs2)
    TextView iv_msgs2;
    private IConversationAdapter mAdapter;
    @BindView(R.id.conversation_list)
    ConversationListLayout mConversationList;
    private MsgViewModel msgViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_module_04;
    }

    @Override
    protected void initialize() {
    }

    private Handler handler = new Handler();
    private Timer heartbeatTimer = new Timer();


    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onView() {
        super.onView();

        initData();
        loadConversations();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        mAdapter = new ConversationListAdapter();
        mConversationList.setAdapter((ConversationListAdapter) mAdapter);
        mConversationList.setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                if (position == 0) {
                    Intent intent = new Intent(getContext(), SearchMainActivity.class);
                    startActivity(intent);
                } else
                    startChatActivity(messageInfo);
            }
        });
        mConversationList.setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo messageInfo) {
                CommonDialog dialog = new CommonDialog.Builder()
                        .setTitleText("提示")
                        .setContentText("确定删除该聊天吗?")
                        .setCancelText("取消")
                        .setConfirmText("确定")
                        .setOnConfirmListener(() -> {
                            delectMsg(messageInfo);
                        }).create();
                dialog.show(getChildFragmentManager(), "retry");
            }
        });

        msgViewModel = ViewModelProviders.of(this).get(MsgViewModel.class);

        msgViewModel.getMsgCountResult().observe(this, (Resource<MyNewMessage> resource) -> {
            if (resource.isSuccess()) {
                if (resource.data.getTotal_count() > 0) {
                    iv_msgs2.setVisibility(View.VISIBLE);
                    iv_msgs2.setText(resource.data.getTotal_count() >= 99 ? "99" : "" + resource.data.getTotal_count());
                } else {
                    iv_msgs2.setVisibility(View.GONE);
                }
                sysMsg = resource.data.getSys_count();
                orderMsg = resource.data.getOrder_count();
            }
        });
    }

    @OnClick(R.id.tv_serach)
    public void OnClickSearch() {
        startActivity(new Intent(getContext(), SearchMainActivity.class));
    }

    @OnClick(R.id.tv_01)
    public void onClickContacts() {
        Intent intent = new Intent(getActivity(), ContactActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.tv_00)
    public void onClickFollow() {
        Intent intent = new Intent(getActivity(), FollowActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
    }

    private int sysMsg, orderMsg;

    @OnClick(R.id.tv_02)
    public void onClickMsgOrder() {
        Intent intent = new Intent(getActivity(), MsgOrderActivity.class);
        intent.putExtra("msg1", sysMsg);
        intent.putExtra("msg2", orderMsg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
    }


    @OnClick(R.id.img_right)
    public void OnClickRight() {
        Intent intent = new Intent(getActivity(), StartGroupChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", 1);
        getActivity().startActivity(intent);
    }

    protected void loadConversations() {
        ConversationManagerKit.getInstance().loadConversation(0, new ILoadConversationCallback() {
            @Override
            public void onSuccess(final ConversationProvider dataSource, boolean isEnd, long nextSeq) {
                Log.d("Module04", "ConversationManagerKit" + dataSource.getDataSource());
                mAdapter.setDataProvider(dataSource);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.showToast(errMsg);
            }
        });
    }


    private void delectMsg(ConversationInfo messageInfo) {
        ConversationManagerKit.getInstance().deleteConversation(messageInfo.getId(), messageInfo.isGroup());
    }

    private void startChatActivity(ConversationInfo conversationInfo) {
        ChatInfo chatInfo = new ChatInfo();
        // 2 = group chat, 1 = one-to-one chat
        chatInfo.setType(conversationInfo.isGroup() ? 2 : 1);
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)//订阅
    public void StickyEvent(EventData data) {
        if (data != null) {
            if ("msg_finish".equals(data.getKey())) {
                msgViewModel.getMsgCount();
            }
            if ("update_msg".equals(data.getKey())) {
                loadConversations();
            }
            if ("msgs".equals(data.getKey())) {
                if (data.getTotal_count() > 0) {
                    iv_msgs2.setVisibility(View.VISIBLE);
                    iv_msgs2.setText(data.getTotal_count() >= 99 ? "99" : "" + data.getTotal_count());
                } else {
                    iv_msgs2.setVisibility(View.GONE);
                }
                sysMsg = data.getSys_count();
                orderMsg = data.getOrder_count();
            }

        }
    }
}
