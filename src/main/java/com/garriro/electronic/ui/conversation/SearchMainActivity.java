/*
 * Loads the conversation list into mAll and filters it on every text change into mResult and the
 * adapter's labels. The two stay index-aligned, so a tapped row maps back to its ConversationInfo.
 * A tapped result becomes a ChatInfo for ChatActivity. search also runs when loading finishes, so
 * text typed before the list arrives still gets results.
 */
package com.garriro.electronic.ui.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.ILoadConversationCallback;
import com.garriro.electronic.R;
import com.garriro.electronic.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索会话（联系人、群聊），按名称或 ID 匹配，点结果进入聊天
 */
public class SearchMainActivity extends BaseImActivity {

    /**
     * Full list from loadConversation; each success replaces it rather than appending.
     */
    private final List<ConversationInfo> mAll = new ArrayList<>();
    /**
     * Same order as the adapter rows: row i in the ListView is mResult.get(i).
     */
    private final List<ConversationInfo> mResult = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private EditText mSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_main);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        mSearch = findViewById(R.id.et_search);
        ListView listView = findViewById(R.id.lv_search);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> startChat(mResult.get(position)));
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search();
            }
        });
        // A single load from sequence 0; isEnd and nextSeq are not used.
        ConversationManagerKit.getInstance().loadConversation(0, new ILoadConversationCallback() {
            @Override
            public void onSuccess(ConversationProvider provider, boolean isEnd, long nextSeq) {
                mAll.clear();
                mAll.addAll(provider.getDataSource());
                search();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.showToast(errMsg);
            }
        });
    }

    private void search() {
        // Trimmed and lowercased, so " ABC " matches the title "abc" or an ID containing "abc" in
        // any case.
        String key = mSearch.getText().toString().trim().toLowerCase();
        mResult.clear();
        mAdapter.clear();
        // Blank input leaves an empty list rather than listing everything.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        for (ConversationInfo info : mAll) {
            // A null title counts as empty, so the entry can still match by ID.
            String title = info.getTitle() == null ? "" : info.getTitle();
            if (title.toLowerCase().contains(key) || (info.getId() != null && info.getId().toLowerCase().contains(key))) {
                mResult.add(info);
                // The [群聊] prefix is added only to the label, after matching, so it is never
                // searched.
                mAdapter.add(info.isGroup() ? "[群聊] " + title : title);
            }
        }
    }

    private void startChat(ConversationInfo info) {
        ChatInfo chatInfo = new ChatInfo();
        // 2 for a group and 1 for one-to-one, the type values ChatActivity's ChatInfo uses.
        chatInfo.setType(info.isGroup() ? 2 : 1);
        chatInfo.setId(info.getId());
        chatInfo.setChatName(info.getTitle());
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra(Constants.CHAT_INFO, chatInfo);
        startActivity(intent);
    }
}
