/*
 * Shows a friend's profile and turns its two buttons into navigation: starting a conversation
 * opens ChatActivity for a one-to-one chat, and deleting the friend goes to MainActivity. The
 * profile data comes from the Serializable "content" extra and is passed to
 * FriendProfileLayout.initData as it is.
 */
package com.garriro.electronic.ui.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.FriendProfileLayout;
import com.garriro.electronic.R;
import com.garriro.electronic.global.App;
import com.garriro.electronic.ui.activity.MainActivity;

public class FriendProfileActivity extends BaseImActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_friend_profile_activity);
        FriendProfileLayout layout = findViewById(R.id.friend_profile);
        Object obj = getIntent().getSerializableExtra("content");
        layout.initData(obj);

        layout.setOnButtonClickListener(new FriendProfileLayout.OnButtonClickListener() {
            @Override
            public void onStartConversationClick(ContactItemBean contact) {
                ChatInfo chatInfo = new ChatInfo();
                // 1: one-to-one conversation
                chatInfo.setType(1);

                chatInfo.setId(contact.getId());

                // The chat name falls back from remark to nickname to the raw id; for example, an
                // empty remark with the nickname "Amy" gives "Amy", and if both are empty the id
                // is used.
                String name = contact.getId();
                if (!TextUtils.isEmpty(contact.getRemark())) {
                    name = contact.getRemark();
                } else if (!TextUtils.isEmpty(contact.getNickname())) {
                    name = contact.getNickname();
                }


                chatInfo.setChatName(name);

                // Started from the application context rather than the activity, so
                // FLAG_ACTIVITY_NEW_TASK is needed for the launch to succeed.
                Intent intent = new Intent(App.getInstance(), ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getInstance().startActivity(intent);
            }

            @Override
            public void onDeleteFriendClick(final String id) {
                // Unlike the chat button, this starts MainActivity from the activity's own
                // context, so no task flag is set.
                Intent intent = new Intent(App.getInstance(), MainActivity.class);
                startActivity(intent);
            }


        });
    }
}
