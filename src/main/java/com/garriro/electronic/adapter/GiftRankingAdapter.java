/*
 * Rows of a gift ranking, each showing the rank number, nickname, money amount and avatar. The
 * rank is not a model field; it is computed from the row's layout position.
 */
package com.garriro.electronic.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;
import com.garriro.electronic.model.GiftRankingModel;
import com.garriro.electronic.utils.GlideImageLoader;

/**
 * @className GiftRankingAdapter
 * @packageName com.garriro.electronic.adapter
 * @description 打赏排名
 */
public class GiftRankingAdapter extends AbsRecyclerAdapter<GiftRankingModel, BaseViewHolder> {

   public GiftRankingAdapter() {
      super(R.layout.item_gift_ranking_recycler);
   }


   @Override
   protected void convert(BaseViewHolder holder, GiftRankingModel item) {
      // Rank label is the layout position plus one followed by a dot. For example, position 0
      // shows "1." and position 4 shows "5.".
      holder
            .setText(R.id.tv_serial, (holder.getLayoutPosition() + 1) + ".")
            .setText(R.id.tv_nickname, item.getNickname())
            .setText(R.id.tv_money, item.getMoney());
      // Avatar is center-cropped into iv_avatar on every bind.
      GlideImageLoader.loadCenterCrop(getContext(), holder.getView(R.id.iv_avatar), item.getAvatar());
   }
}
