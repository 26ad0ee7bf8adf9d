/*
 * Binds each GameModel as a row that shows the game's name over a background image loaded from
 * chose_pic. The image is center-cropped into iv_bg through GlideImageLoader using the adapter's
 * context.
 */
package com.garriro.electronic.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;
import com.garriro.electronic.model.GameModel;
import com.garriro.electronic.utils.GlideImageLoader;

public class GameTypeAdapter extends BaseQuickAdapter<GameModel, BaseViewHolder> {

   public GameTypeAdapter() {
      super(R.layout.item_game_type_recycler);
   }


   @Override
   protected void convert(BaseViewHolder holder, GameModel item) {
      holder.setText(R.id.tv_game_name, item.name);

      // Each bind starts a new load for this holder's image view, so a recycled row shows the
      // image for its current item.
      GlideImageLoader.loadCenterCrop(getContext(), holder.getView(R.id.iv_bg), item.chose_pic);
   }


}
