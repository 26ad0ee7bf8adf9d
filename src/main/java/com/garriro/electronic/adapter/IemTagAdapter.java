/*
 * Single-choice list of tag strings using the mode-select row layout. A tap stores the position,
 * refreshes every row so only the tapped one is highlighted, and forwards the position to the
 * optional listener. getSelectData returns the stored tag, or the first tag before any tap.
 */
package com.garriro.electronic.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;

public class IemTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

   /**
    * Selected index, 0 by default and kept across data changes.
    */
   private int select;

   private OnClickItemListenter onClickItemListenter;

   public void setOnClickItemListenter(OnClickItemListenter onClickItemListenter) {
      this.onClickItemListenter = onClickItemListenter;
   }

   /**
    * Call only when the list holds at least select + 1 items, or List.get throws
    * IndexOutOfBoundsException.
    */
   public String getSelectData() {
      return getData().get(select);
   }

   public IemTagAdapter() {
      super(R.layout.item_mode_select_recycler);
      setOnItemClickListener((adapter, view, i) -> {
         select = i;
         // Every row rebinds so the old selection is cleared visually.
         notifyDataSetChanged();
         if (onClickItemListenter != null) {
            onClickItemListenter.OnClickItemListen(i);
         }
      });
   }

   @Override
   protected void convert(BaseViewHolder holder, String item) {
      ComplexView view = holder.getView(R.id.tv_game_mode);
      view.setText(item );
      // Highlight is decided from the holder position on each bind.
      view.setSelected(holder.getAdapterPosition() == select);
   }

   public interface OnClickItemListenter {
      void OnClickItemListen(int position);
   }
}
