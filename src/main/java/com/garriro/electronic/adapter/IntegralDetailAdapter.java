/*
 * Points-detail rows built from IntegralDetail, drawn with the income history row layout, with
 * load-more paging through LoadMoreModule. Each row shows the title, the register time and the
 * points value. A withdrawal-style header can be added once.
 */
package com.garriro.electronic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;
import com.garriro.electronic.model.IntegralDetail;

/**
 * @className IntegralDetailAdapter
 */
public class IntegralDetailAdapter extends AbsRecyclerAdapter<IntegralDetail, BaseViewHolder> implements LoadMoreModule {

   public IntegralDetailAdapter() {
      super(R.layout.item_income_history_recycler);
   }


   @Override
   protected void convert(BaseViewHolder holder, IntegralDetail item) {
      // The balance line of the shared layout is not touched here, so its visibility is whatever
      // the layout defines.
      holder.setText(R.id.tv_title, item.getTitle())
            .setText(R.id.tv_date, item.getRegister_time())
            .setText(R.id.tv_withdrawal_amount, item.getIntegral());
   }

   private View header;

   /**
    * Inflates and attaches the header only when none exists yet. There is no getter, so callers
    * cannot reach the header view afterward.
    */
   public void addHeader(Context context) {
      if (header == null) {
         header = LayoutInflater.from(context).inflate(R.layout.header_withdrawal_recycler, getRecyclerView(), false);
         setHeaderView(header);
      }
   }
}
