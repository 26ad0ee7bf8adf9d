/*
 * Fills each item_pw_recycler row from a PlayItem: the cover and game icon are center-cropped
 * images, the nickname and game name are plain text, and the price is a styled span. Implementing
 * LoadMoreModule gives the adapter the list library's load-more paging support.
 */
package com.garriro.electronic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.common.utils.DensityUtil;
import com.garriro.electronic.R;
import com.garriro.electronic.model.PlayItem;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.utils.SpanTextBuilder;

/**
 * 陪玩列表模型
 */

public class PlayItemAdapter extends AbsRecyclerAdapter<PlayItem, BaseViewHolder> implements LoadMoreModule {
    public PlayItemAdapter() {
        super(R.layout.item_pw_recycler);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayItem playItem) {
        GlideImageLoader.loadCenterCrop(getContext(), (ImageView) helper.getView(R.id.iv_pic), playItem.getCover_img());
        GlideImageLoader.loadCenterCrop(getContext(), (ImageView) helper.getView(R.id.iv_game_type), playItem.getSmall_pic());
        helper.setText(R.id.tv_name, playItem.getNick_name())
                .setText(R.id.tv_game_name,playItem.getName())
                .setText(R.id.tv_price, SpanTextBuilder.getBuilder()
                        .append(playItem.getPrice(), 0xFFF9A70D,DensityUtil.sp2px(getContext(),14),0,true)
                        .append("币/局")
                        .append(getContext(), R.drawable.ic_coin, DensityUtil.dp2px(getContext(), 11.5f), 0, 0)
                        .build());
    }
}
