/*
 * Lists chat rooms with load-more paging; each row shows text from a PlayChatRoom and its image,
 * loaded center-cropped.
 */
package com.garriro.electronic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;
import com.garriro.electronic.model.PlayChatRoom;
import com.garriro.electronic.utils.GlideImageLoader;

import org.jetbrains.annotations.NotNull;

public class ChatRoomAdapter extends AbsRecyclerAdapter<PlayChatRoom, BaseViewHolder> implements LoadMoreModule {

    public ChatRoomAdapter() {
        super(R.layout.item_chatroom_recycler);
    }


    /**
     * The user-name view is filled from getDescription and the description view from getName, with
     * getSum going to the member-count view.
     */
    @Override
    protected void convert(@NotNull BaseViewHolder holder, PlayChatRoom item) {
        holder.setText(R.id.tv_user_name, item.getDescription())
                .setText(R.id.tv_member_count, item.getSum())
              .setText(R.id.tv_description, item.getName());
        ImageView iv_pic = holder.getView(R.id.iv_pic);
        GlideImageLoader.loadCenterCrop(getContext(),iv_pic,item.getImg());
    }
}
