/*
 * Lists followed users with avatar, nickname, their sign tags joined by commas, and a follow-state
 * button. Taps on that button and on the avatar go to the child-click listener.
 */
package com.garriro.electronic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;
import com.garriro.electronic.model.FollowList;
import com.garriro.electronic.utils.GlideImageLoader;

import org.jetbrains.annotations.NotNull;

public class FollowListAdapter extends AbsRecyclerAdapter<FollowList.ListBean, BaseViewHolder> implements LoadMoreModule {

    public FollowListAdapter() {
        super(R.layout.item_follow);
        addChildClickViewIds(R.id.tv_follow, R.id.iv_head);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, FollowList.ListBean item) {
        ImageView iv_head = holder.getView(R.id.iv_head);
        GlideImageLoader.loadCenterCrop(getContext(), iv_head, item.getAvatar());
        holder.setText(R.id.tv_name, item.getNick_name());

        // Joins the sign list with commas and no trailing comma, e.g. [a, b, c] gives "a,b,c"; an
        // empty list leaves the text empty.
        String s = "";
        for (int i = 0; i < item.getSign().size(); i++) {
            if (i == item.getSign().size() - 1) {
                s = s + item.getSign().get(i);
            } else {
                s = s + item.getSign().get(i) + ",";
            }
        }

        holder.setText(R.id.tv_content, s);

        // When is_like1 is 0, the label depends on is_like: 1 gives "互相关注" and anything else
        // "已关注". For any other is_like1, both branches show "+关注".
        if (item.getIs_like1() == 0) {
            holder.setText(R.id.tv_follow, item.getIs_like() == 1 ? "互相关注" : "已关注");
        } else {
            if (item.getIs_like() == 0) {
                holder.setText(R.id.tv_follow, "+关注");
            } else {
                holder.setText(R.id.tv_follow, "+关注");
            }
        }

    }
}
