/*
 * Lists the user's groups in a ContactListView and opens a group chat when one is tapped. The list
 * is loaded in onResume through loadDataSource, so it refreshes every time the screen comes back
 * to the foreground, not only when it is created. A tap builds a ChatInfo of type 2, names it by
 * falling back from remark to nickname to the group id, and passes it to ChatActivity.
 */
package com.garriro.electronic.ui.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.garriro.electronic.R;

public class GroupListActivity extends BaseImActivity {

    private static final String TAG = GroupListActivity.class.getSimpleName();

    private ContactListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_list_activity);

        // init has to run after setContentView, otherwise findViewById cannot find the back button
        // or the list.
        init();

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume always follows onCreate, so mListView has already been assigned by init when
        // this loads.
        loadDataSource();
    }

    private void init() {
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mListView = findViewById(R.id.group_list);
        mListView.setOnItemClickListener(new ContactListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ContactItemBean contact) {
                ChatInfo chatInfo = new ChatInfo();
                // 2: group conversation
                chatInfo.setType(2);

                // The name starts as the group id and is replaced by the remark, or by the
                // nickname if the remark is empty; for example, no remark and the nickname "Team"
                // gives "Team".
                String name = contact.getId();

                if (!TextUtils.isEmpty(contact.getRemark())) {
                    name = contact.getRemark();
                } else if (!TextUtils.isEmpty(contact.getNickname())) {
                    name = contact.getNickname();
                }

                chatInfo.setChatName(name);

                chatInfo.setId(contact.getId());

                Intent intent = new Intent(GroupListActivity.this, ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    public void loadDataSource() {
        // 3: group list data source
        mListView.loadDataSource(3);
    }

    /**
     * Only calls super, so closing the screen behaves as usual.
     */
    @Override
    public void finish() {
        super.finish();
    }
}
