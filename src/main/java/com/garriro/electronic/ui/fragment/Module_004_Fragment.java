package com.garriro.electronic.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.garriro.electronic.R;
import com.garriro.electronic.event.EventData;
import com.garriro.electronic.ui.activity.module04.ContactActivity;
import com.garriro.electronic.ui.activity.module04.FollowActivity;
import com.garriro.electronic.ui.activity.module04.MsgOrderActivity;
import com.garriro.electronic.ui.conversation.ChatActivity;
import com.garriro.electronic.ui.conversation.SearchMainActivity;
import com.garriro.electronic.ui.conversation.StartGroupChatActivity;
import com.garriro.electronic.viewmodel.MsgViewModel;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Module_004_Fragment extends BaseFragment {
    @BindView(R.id.conversation_layout)
    ConversationLayout mConversationLayout;
    @BindView(R.id.iv_msgs2)
    TextView iv_msgs2;
    private int sysMsg;
    private int orderMsg;
    private MsgViewModel msgViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_module_004;
    }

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
    protected void initialize() {

    }

    @Override
    public void onView() {
        super.onView();
        initData();
        mConversationLayout.initDefault();
    }

    private Handler handler = new Handler();
    private Timer heartbeatTimer = new Timer();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        msgViewModel = ViewModelProviders.of(this).get(MsgViewModel.class);
        msgViewModel.getMsgCountResult().observe(this, msgResource -> {
            if (msgResource.isSuccess()) {
                if (msgResource.data.getTotal_count() > 0) {
                    iv_msgs2.setVisibility(View.VISIBLE);
                    iv_msgs2.setText((msgResource.data.getTotal_count() >= 99 ? "99" : "" + msgResource.data.getTotal_count()));
                } else iv_msgs2.setVisibility(View.GONE);
                sysMsg = msgResource.data.getSys_count();
                orderMsg = msgResource.data.getOrder_count();
            }
        });
    }

    @OnClick({R.id.ll_search})
    public void OnClickSearch() {
        startActivity(new Intent(getContext(), SearchMainActivity.class));
    }

    @OnClick({R.id.ll_msg1})
    public void onClickContacts() {
        Intent myintent = new Intent(getActivity(), ContactActivity.class);
        myintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(myintent);
    }

    @OnClick({R.id.ll_msg0})
    public void onClickFollow() {
        Intent myintent = new Intent(getActivity(), FollowActivity.class);
        myintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(myintent);
    }

    @OnClick({R.id.ll_msg2})
    public void onClickMsgOrder() {
        Intent myintent = new Intent(getActivity(), MsgOrderActivity.class);
        myintent.putExtra("msg1", sysMsg);
        myintent.putExtra("msg2", orderMsg);
        myintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(myintent);
    }

    @OnClick({R.id.rl_right})
    public void OnClickRight() {
        Intent intent = new Intent(getActivity(), StartGroupChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", 1);
        getActivity().startActivity(intent);
    }

    private void delectMsg(ConversationInfo conversationInfo) {
        ConversationManagerKit.getInstance().deleteConversation(conversationInfo.getId(), conversationInfo.isGroup());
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

    // 注册事件 在主线程
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void StickyEvent(EventData model) {
        if (model != null) {
            if ("msg_finish".equals(model.getKey())) {
                msgViewModel.getMsgCount();
            }
            if ("msgs".equals(model.getKey())) {
                if (model.getTotal_count() > 0) {
                    iv_msgs2.setVisibility(View.VISIBLE);
                    iv_msgs2.setText((model.getTotal_count() >= 99 ? "99" : "" + model.getTotal_count()));
                } else iv_msgs2.setVisibility(View.GONE);
                sysMsg = model.getSys_count();
                orderMsg = model.getOrder_count();
            }
        }
    }

    // 注册事件 在主线程
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void StickyEvent(String model) {
        if (model != null) {
            if ("update_msg".equals(model)) {
                mConversationLayout.initDefault();
            }
        }
    }
}
