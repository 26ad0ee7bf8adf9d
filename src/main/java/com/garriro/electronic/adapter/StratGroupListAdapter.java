/*
 * Lists followed users for inviting to a group: each row shows an avatar, a nickname and a
 * checkbox image that reflects the item's isSelect flag. LoadMoreModule adds paging support.
 */
package com.garriro.electronic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;
import com.garriro.electronic.model.FollowList;
import com.garriro.electronic.utils.GlideImageLoader;

/**
 * 电竞派对-》关注列表(邀请)
 */

public class StratGroupListAdapter extends AbsRecyclerAdapter<FollowList.ListBean, BaseViewHolder> implements LoadMoreModule {

    public StratGroupListAdapter() {
        super(R.layout.item_group_start);
        // Checkbox taps reach the child-click listener; this adapter never changes isSelect
        // itself.
        addChildClickViewIds(R.id.iv_select);

    }

    @Override
    protected void convert(BaseViewHolder helper, FollowList.ListBean item) {
        GlideImageLoader.loadCenterCrop(getContext(), (ImageView) helper.getView(R.id.iv_head), item.getAvatar());
        helper.setText(R.id.tv_name, item.getNick_name());
        // The checkbox icon is read from isSelect on each bind, so after the flag changes the row
        // must be rebound to show it.
        helper.setImageResource(R.id.iv_select, item.isSelect() ? R.drawable.check_box_selected : R.drawable.check_box_unselected);
    }

}
