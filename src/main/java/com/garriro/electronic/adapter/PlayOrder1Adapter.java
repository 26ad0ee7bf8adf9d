/*
 * Renders PlayOrder rows in item_play_order_recycler with the game name, the prefixed order time,
 * the paid amount and the quantity.
 */
package com.garriro.electronic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;
import com.garriro.electronic.model.PlayOrder;
import com.garriro.electronic.utils.GlideImageLoader;

/**
 * 约约陪玩订单列表
 */

public class PlayOrder1Adapter extends AbsRecyclerAdapter<PlayOrder, BaseViewHolder> {
    public PlayOrder1Adapter() {
        super(R.layout.item_play_order_recycler);
        // Taps on tv_chat and tv_comment go to the adapter's child-click listener. Because convert
        // always hides tv_comment, only tv_chat can be tapped in this list.
        addChildClickViewIds(R.id.tv_chat, R.id.tv_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayOrder playOrder) {
        GlideImageLoader.loadCenterCrop(getContext(), (ImageView) helper.getView(R.id.iv_pic), "");
        // Each label is built by string concatenation, so a price of 30 shows "已支付：30金币".
        helper.setText(R.id.tv_game_name, playOrder.getName())
                .setText(R.id.tv_date, "订单时间：" + playOrder.getCreate_time())
                .setText(R.id.tv_pay, "已支付：" + playOrder.getPrice() + "金币")
                .setText(R.id.tv_count, "x" + playOrder.getNum());
        // The comment button is always hidden in this list. Num 3 shows "x3".
        helper.setGone(R.id.tv_comment, true);
    }
}
