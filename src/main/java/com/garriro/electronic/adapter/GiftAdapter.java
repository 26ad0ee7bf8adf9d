/*
 * Binds each GiftModel.Gift as a row with its name, its price text and a center-cropped cover
 * picture. It uses the shared AbsRecyclerAdapter base and has no click or selection handling of
 * its own.
 */
package com.garriro.electronic.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;
import com.garriro.electronic.model.GiftModel;
import com.garriro.electronic.utils.GlideImageLoader;

public class GiftAdapter extends AbsRecyclerAdapter<GiftModel.Gift, BaseViewHolder> {

   public GiftAdapter() {
      super(R.layout.item_gift_recycler);
   }


   @Override
   protected void convert(BaseViewHolder holder, GiftModel.Gift item) {
      // Calls are chained because setText returns the holder. The price is passed straight through
      // as the text to show.
      holder.setText(R.id.tv_name, item.getName())
            .setText(R.id.tv_price, item.getPrice());
      GlideImageLoader.loadCenterCrop(getContext(), holder.getView(R.id.iv_pic), item.getCover_pic());
   }


}
