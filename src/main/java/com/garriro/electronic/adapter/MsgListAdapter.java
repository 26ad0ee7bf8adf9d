/*
 * Binds each message item to one row of the item layout, filling in its title, content and
 * creation time; the load-more interface adds paging support from the adapter library.
 */
package com.garriro.electronic.adapter;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;
import com.garriro.electronic.model.MsgBean;

/**
 * System notices or order messages: title, text and time of each message.
 */
public class MsgListAdapter extends AbsRecyclerAdapter<MsgBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public MsgListAdapter() {
        // Every row uses this one layout resource, which is passed to the base adapter.
        super(R.layout.item_msg_recycler);
    }

    @Override
    protected void convert(BaseViewHolder holder, MsgBean.ListBean item) {
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getCreate_time());
    }
}
