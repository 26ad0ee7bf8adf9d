/*
 * Binds a played-game item into a row with its cover image, name, an order-count line and a price
 * line assembled by SpanTextBuilder from the price, the text 币/局 and a coin drawable. The order
 * button is registered as a child click view, so taps on it go to the adapter's child-click
 * listener.
 */
package com.garriro.electronic.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.common.utils.DensityUtil;
import com.garriro.electronic.R;
import com.garriro.electronic.model.PlayItem;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.utils.SpanTextBuilder;

public class UserPlayItemAdapter extends AbsRecyclerAdapter<PlayItem, BaseViewHolder> {

    public UserPlayItemAdapter() {
        super(R.layout.item_user_play_game_recycler);
        addChildClickViewIds(R.id.tv_order);
    }

    @Override
    protected void convert(BaseViewHolder holder, PlayItem item) {
        GlideImageLoader.loadCenterCrop(getContext(), holder.getView(R.id.iv_pic), item.getCover_img());
        // Sizes are converted from sp and dp to pixels here so the spans come out the same across
        // screen densities.
        holder.setText(R.id.tv_game_name, item.getName())
                .setText(R.id.tv_order_member, String.format("共有%s人下单", item.getOrder_count()))
                .setText(R.id.tv_coin_amount, SpanTextBuilder.getBuilder()
                        .append(item.getPrice(), 0xFFF9A70D, DensityUtil.sp2px(getContext(), 14f), 0, true)
                        .append("币/局")
                        .append(getContext(), R.drawable.ic_coin, DensityUtil.dp2px(getContext(), 11.5f)
                                , DensityUtil.dp2px(getContext(), 3f), 0)
                        .build());
    }
}
