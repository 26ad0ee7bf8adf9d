/*
 * Lists past redemptions from Order items. Each row shows a cover image and one sentence built
 * from the order date and item name, and the list pages through the load-more module.
 */
package com.garriro.electronic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;
import com.garriro.electronic.model.Order;
import com.garriro.electronic.utils.GlideImageLoader;

import org.jetbrains.annotations.NotNull;

public class ExchangeHistoryAdapter extends AbsRecyclerAdapter<Order, BaseViewHolder> implements LoadMoreModule {

    public ExchangeHistoryAdapter() {
        super(R.layout.item_exchange_history_recycler);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, Order item) {
        ImageView iv_goods_pic = holder.getView(R.id.iv_goods_pic);
        GlideImageLoader.loadCenterCrop(getContext(),iv_goods_pic,item.getCover_pic());
        // The date fills the first %s and the item name the second.
        holder.setText(R.id.tv_content,String.format("您于 %s 兑换 %s 一个", item.getDate(), item.getName()));
    }
}
