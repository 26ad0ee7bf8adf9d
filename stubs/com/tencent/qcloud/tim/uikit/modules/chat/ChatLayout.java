// Stand-in for TUIKit's ChatLayout (TUIKit is not served by any registry): the chat screen's view. Shows the title,
// the messages of one conversation of the logged-in user (live, marking them read while shown) and an input row
// whose "发送" button sends the typed text through the in-memory IM stand-in (TUIKitImpl). Views are built in code.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * Builds its views once, because initDefault returns early on later calls. Each time the unread
 * watcher fires, it reloads the whole list from TUIKitImpl and then marks the conversation read.
 * setChatInfo and onAttachedToWindow register the watcher, and onDetachedFromWindow removes it.
 */
public class ChatLayout extends LinearLayout {

    private TextView mTitle;
    private MessageLayout mMessageLayout;
    private EditText mInput;
    private ChatInfo mChatInfo;
    private final ConversationManagerKit.MessageUnreadWatcher mWatcher = count -> refresh();

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        initDefault();
    }

    public void initDefault() {
        if (mMessageLayout != null) {
            return;
        }
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mTitle = new TextView(getContext());
        mTitle.setTextSize(18);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setPadding(pad, pad, pad, pad);
        addView(mTitle, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mMessageLayout = new MessageLayout(getContext());
        addView(mMessageLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout input = new LinearLayout(getContext());
        input.setOrientation(HORIZONTAL);
        mInput = new EditText(getContext());
        mInput.setHint("请输入消息");
        input.addView(mInput, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = mInput.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                sendMessage(MessageInfoUtil.buildTextMessage(text), false);
                mInput.setText("");
            }
        });
        input.addView(send);
        addView(input, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
        mTitle.setText(chatInfo.getChatName());
        ConversationManagerKit.getInstance().addUnreadWatcher(mWatcher);
        refresh();
    }

    public ChatInfo getChatInfo() {
        return mChatInfo;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    /**
     * The retry flag is ignored, and a failed send is only reported with a toast showing its code.
     */
    public void sendMessage(MessageInfo message, boolean retry) {
        int code = TUIKitImpl.sendMessage(TUIKit.getLoginUser(), mChatInfo, message);
        if (code != 0) {
            ToastUtil.toastShortMessage("发送失败 " + code);
        }
    }

    public void exitChat() {
        ConversationManagerKit.getInstance().removeUnreadWatcher(mWatcher);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mChatInfo != null) {
            ConversationManagerKit.getInstance().addUnreadWatcher(mWatcher);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        exitChat();
    }

    private void refresh() {
        String me = TUIKit.getLoginUser();
        if (mChatInfo == null || me == null) {
            return;
        }
        mMessageLayout.setMessages(TUIKitImpl.getMessages(me, mChatInfo.getId()));
        TUIKitImpl.markRead(me, mChatInfo.getId());
    }
}
