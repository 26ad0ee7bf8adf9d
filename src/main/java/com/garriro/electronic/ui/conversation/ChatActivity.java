/*
 * Opens a conversation from the ChatInfo in the intent. With no ChatInfo it shows a toast and
 * finishes before any layout is set. Otherwise it inflates the chat layout, applies the default
 * setup and then the chat info.
 */
package com.garriro.electronic.ui.conversation;

import android.os.Bundle;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.garriro.electronic.R;
import com.garriro.electronic.utils.ToastUtil;

/**
 * 聊天页。Intent 附带 Constants.CHAT_INFO（"chatInfo"）：ChatInfo，type 1 单聊 / 2 群聊
 */
public class ChatActivity extends BaseImActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChatInfo chatInfo = (ChatInfo) getIntent().getSerializableExtra(Constants.CHAT_INFO);
        if (chatInfo == null) {
            ToastUtil.showToast("会话信息为空");
            finish();
            // The return keeps a finishing activity from inflating the layout and touching
            // chat_layout.
            return;
        }
        setContentView(R.layout.activity_chat);
        ChatLayout chatLayout = findViewById(R.id.chat_layout);
        // Default setup is applied before the conversation is set.
        chatLayout.initDefault();
        chatLayout.setChatInfo(chatInfo);
    }
}
