// Stand-in for TUIKit's ConversationListAdapter (TUIKit is not served by any registry). Row 0 is the search header
// (its item is null), then one row per conversation: title, last message, unread count. Views are built in code.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.base.TUIConversationControllerListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.TUIKitListenerManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

public class ConversationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IConversationAdapter {

    private static final int HEADER_COUNT = 1;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;

    private ConversationProvider mProvider;
    ConversationListLayout.OnItemClickListener mOnItemClickListener;
    ConversationListLayout.OnItemLongClickListener mOnItemLongClickListener;

    @Override
    public void setDataProvider(ConversationProvider provider) {
        mProvider = provider;
        if (provider != null) {
            provider.setAdapter(this);
        }
        notifyDataSetChanged();
    }

    public ConversationInfo getItem(int position) {
        if (position < HEADER_COUNT || mProvider == null) {
            return null;
        }
        return mProvider.getDataSource().get(position - HEADER_COUNT);
    }

    @Override
    public int getItemCount() {
        return HEADER_COUNT + (mProvider == null ? 0 : mProvider.getDataSource().size());
    }

    @Override
    public int getItemViewType(int position) {
        return position < HEADER_COUNT ? TYPE_HEADER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout texts = new LinearLayout(parent.getContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView title = new TextView(parent.getContext());
        title.setTextSize(16);
        texts.addView(title);
        if (viewType == TYPE_HEADER) {
            title.setText("搜索");
            title.setTextColor(Color.GRAY);
        } else {
            TextView message = new TextView(parent.getContext());
            message.setTextColor(Color.GRAY);
            message.setSingleLine(true);
            texts.addView(message);
            TextView unread = new TextView(parent.getContext());
            unread.setTextColor(Color.RED);
            row.addView(unread);
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ConversationInfo info = getItem(position);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition(), getItem(holder.getAdapterPosition()));
            }
        });
        if (info == null) {
            return;
        }
        holder.itemView.setOnLongClickListener(v -> {
            if (mOnItemLongClickListener != null) {
                mOnItemLongClickListener.OnItemLongClick(v, holder.getAdapterPosition(), getItem(holder.getAdapterPosition()));
            }
            return true;
        });
        LinearLayout row = (LinearLayout) holder.itemView;
        LinearLayout texts = (LinearLayout) row.getChildAt(0);
        ((TextView) texts.getChildAt(0)).setText(info.getTitle());
        ((TextView) texts.getChildAt(1)).setText(displayText(info.getLastMessage()));
        ((TextView) row.getChildAt(1)).setText(info.getUnRead() > 0 ? String.valueOf(info.getUnRead()) : "");
    }

    private CharSequence displayText(MessageInfo message) {
        if (message == null) {
            return "";
        }
        if (message.getMsgType() != MessageInfo.MSG_TYPE_CUSTOM) {
            return message.getExtra();
        }
        List<TUIConversationControllerListener> listeners = TUIKitListenerManager.getInstance().getConversationListeners();
        for (TUIConversationControllerListener listener : listeners) {
            CharSequence text = listener.getConversationDisplayString(message);
            if (text != null) {
                return text;
            }
        }
        return "[自定义消息]";
    }
}
