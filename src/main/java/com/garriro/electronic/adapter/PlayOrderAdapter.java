/*
 * Renders PlayOrder rows in item_play_order_recycler with the cover, game name, order time, paid
 * amount and quantity. The comment button shows or hides per order, and clicks on the chat and
 * comment buttons are passed to the caller.
 */
package com.garriro.electronic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;
import com.garriro.electronic.model.PlayOrder;
import com.garriro.electronic.utils.GlideImageLoader;

/**
 * 订单列表
 */

public class PlayOrderAdapter extends AbsRecyclerAdapter<PlayOrder, BaseViewHolder> {
    public PlayOrderAdapter() {
        super(R.layout.item_play_order_recycler);
        // Taps on tv_chat and tv_comment go to the adapter's child-click listener, which can then
        // act on the row's order.
        addChildClickViewIds(R.id.tv_chat, R.id.tv_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayOrder playOrder) {
        GlideImageLoader.loadCenterCrop(getContext(), (ImageView) helper.getView(R.id.iv_pic), playOrder.getCover_img());
        helper.setText(R.id.tv_game_name, playOrder.getName())
                .setText(R.id.tv_date, "订单时间：" + playOrder.getCreate_time())
                .setText(R.id.tv_pay, "已支付：" + playOrder.getPrice() + "金币")
                .setText(R.id.tv_count, "x" + playOrder.getNum());
        // tv_comment is hidden when is_comment is positive and shown when it is zero or below. For
        // example, an order with is_comment 1 shows only the chat button.
        helper.setGone(R.id.tv_comment, playOrder.getIs_comment() > 0 ? true : false);
    }
}
