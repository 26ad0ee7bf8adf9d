// Stand-in for TUIKit's FriendProfileLayout (TUIKit is not served by any registry): name and id of a contact with
// "发送消息" and "删除好友" buttons, built in code. Deleting removes the one-to-one conversation with that user from
// the in-memory IM stand-in (its contact list is made of those conversations).
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class FriendProfileLayout extends LinearLayout {

    public interface OnButtonClickListener {
        void onStartConversationClick(ContactItemBean contact);

        void onDeleteFriendClick(String id);
    }

    private final TextView mName;
    private final TextView mId;
    private ContactItemBean mContact = new ContactItemBean();
    private OnButtonClickListener mListener;

    public FriendProfileLayout(Context context) {
        this(context, null);
    }

    public FriendProfileLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mName = new TextView(context);
        mName.setTextSize(20);
        addView(mName);
        mId = new TextView(context);
        addView(mId);
        Button chat = new Button(context);
        chat.setText("发送消息");
        chat.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onStartConversationClick(mContact);
            }
        });
        addView(chat);
        Button delete = new Button(context);
        delete.setText("删除好友");
        // The listener is told straight after the in-memory delete, with no result checked;
        // TUIKit's layout reports the deletion only once the IM SDK's delete call succeeds.
        delete.setOnClickListener(v -> {
            TUIKitImpl.deleteConversation(TUIKit.getLoginUser(), mContact.getId());
            if (mListener != null) {
                mListener.onDeleteFriendClick(mContact.getId());
            }
        });
        addView(delete);
    }

    public void initData(Object data) {
        if (data instanceof ContactItemBean) {
            mContact = (ContactItemBean) data;
        } else if (data instanceof ChatInfo) {
            mContact = new ContactItemBean();
            mContact.setId(((ChatInfo) data).getId());
            mContact.setNickname(((ChatInfo) data).getChatName());
        } else if (data instanceof String) {
            mContact = new ContactItemBean();
            mContact.setId((String) data);
        }
        String name = mContact.getRemark() != null ? mContact.getRemark() : mContact.getNickname();
        mName.setText(name != null ? name : mContact.getId());
        mId.setText("ID:" + mContact.getId());
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }
}
