// Stand-in for the TRTC voice-room module's VoiceRoomSeatAdapter (com.tencent.liteav.trtcvoiceroom is not served by
// any registry): one cell per seat (round avatar + name, built in code); an empty seat shows the empty text, a
// closed one "已锁定".
package com.tencent.liteav.trtcvoiceroom.ui.room;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.liteav.trtcvoiceroom.ui.base.VoiceRoomSeatEntity;
import com.tencent.liteav.trtcvoiceroom.ui.widget.RoundImageView;

import java.util.List;

public class VoiceRoomSeatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    private final Context mContext;
    private final List<VoiceRoomSeatEntity> mList;
    private String mEmptyText = "";
    private OnItemClickListener mOnItemClickListener;

    public VoiceRoomSeatAdapter(Context context, List<VoiceRoomSeatEntity> list) {
        mContext = context;
        mList = list;
    }

    public void setEmptyText(String emptyText) {
        mEmptyText = emptyText;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = mContext.getResources().getDisplayMetrics().density;
        LinearLayout cell = new LinearLayout(mContext);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(0, (int) (8 * density), 0, (int) (8 * density));
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RoundImageView avatar = new RoundImageView(mContext);
        avatar.setBackgroundColor(0x33FFFFFF);
        cell.addView(avatar, new LinearLayout.LayoutParams((int) (50 * density), (int) (50 * density)));
        TextView name = new TextView(mContext);
        name.setSingleLine(true);
        name.setGravity(Gravity.CENTER);
        cell.addView(name);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VoiceRoomSeatEntity entity = mList.get(position);
        LinearLayout cell = (LinearLayout) holder.itemView;
        RoundImageView avatar = (RoundImageView) cell.getChildAt(0);
        TextView name = (TextView) cell.getChildAt(1);
        if (entity.isUsed) {
            Glide.with(mContext).load(entity.userAvatar).into(avatar);
            String text = entity.userName != null ? entity.userName : entity.userId;
            name.setText(entity.isSeatMute ? text + "(已静音)" : text);
        } else {
            Glide.with(mContext).clear(avatar);
            name.setText(entity.isClose ? "已锁定" : mEmptyText);
        }
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }
}
