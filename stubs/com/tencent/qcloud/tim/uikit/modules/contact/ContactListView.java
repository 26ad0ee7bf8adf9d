// Stand-in for TUIKit's ContactListView (TUIKit is not served by any registry): a list built in code from the
// in-memory IM stand-in. loadDataSource(3) lists the logged-in user's groups; any other source lists the people the
// user has one-to-one conversations with (the stand-in keeps no separate friend list).
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactListView extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(int position, ContactItemBean contact);
    }

    private static final int GROUP_LIST = 3;

    private final List<ContactItemBean> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public ContactListView(Context context) {
        this(context, null);
    }

    public ContactListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new ContactAdapter());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Fills the list synchronously from in-memory data and leaves it empty when no one is logged
     * in; TUIKit's list is loaded asynchronously through the IM SDK.
     */
    public void loadDataSource(int dataSource) {
        String me = TUIKit.getLoginUser();
        mData.clear();
        if (me != null && dataSource == GROUP_LIST) {
            for (GroupInfo group : TUIKitImpl.getGroups(me)) {
                ContactItemBean bean = new ContactItemBean();
                bean.setId(group.getId());
                bean.setNickname(group.getGroupName());
                bean.setGroup(true);
                mData.add(bean);
            }
        } else if (me != null) {
            for (ConversationInfo info : TUIKitImpl.getConversations(me)) {
                if (!info.isGroup()) {
                    ContactItemBean bean = new ContactItemBean();
                    bean.setId(info.getId());
                    bean.setNickname(info.getTitle());
                    mData.add(bean);
                }
            }
        }
        getAdapter().notifyDataSetChanged();
    }

    private class ContactAdapter extends Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            TextView row = new TextView(parent.getContext());
            row.setTextSize(16);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ContactItemBean bean = mData.get(position);
            ((TextView) holder.itemView).setText(bean.getNickname() != null ? bean.getNickname() : bean.getId());
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    int index = holder.getAdapterPosition();
                    mOnItemClickListener.onItemClick(index, mData.get(index));
                }
            });
        }
    }
}
