/*
 * Points-mall product rows that show a cover image, the product name, the points price with styled
 * text and the sales count. addHeader inflates a mall header once and sends clicks on four of its
 * views to one listener from the caller. getHeader returns that header, or null before addHeader.
 */
package com.garriro.electronic.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;
import com.garriro.electronic.model.Goods;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.utils.SpanTextBuilder;

public class IntegralMallAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

   public IntegralMallAdapter() {
      super(R.layout.item_integral_mall_recycler);
   }


   @Override
   protected void convert(BaseViewHolder holder, Goods item) {
      GlideImageLoader.loadCenterCrop(getContext(), holder.getView(R.id.iv_icon), item.getCover_pic());
      // Converts 20sp to pixels using the current display metrics, so it follows the font scale.
      // For example, with a scaled density of 2.0 it yields 40.0, cast to 40.
      float spSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getContext().getResources().getDisplayMetrics());
      // The points text is built from the integral value, passed the color 0xFFF9A70D and the
      // computed size, followed by a plain suffix span.
      holder.setText(R.id.tv_goods_name, item.getName())
            .setText(R.id.tv_integral, SpanTextBuilder.getBuilder()
                  .append(item.getIntegral(), 0xFFF9A70D, (int) spSize, 0, true)
                  .append("积分", 0, 0, 0, false).build())
            .setText(R.id.tv_sales, item.getSale());
   }

   private View header;

   /**
    * The listener is bound only on the first call. A later call with a different listener changes
    * nothing because the header already exists.
    */
   public void addHeader(Context context, View.OnClickListener onClickListener) {

      if (header == null) {
         header = LayoutInflater.from(context).inflate(R.layout.header_integral_mall, getRecyclerView(), false);

         // All four views share one listener, so the caller must tell them apart by view id.
         header.findViewById(R.id.cv_integral_detail).setOnClickListener(onClickListener);
         header.findViewById(R.id.cv_integral_history).setOnClickListener(onClickListener);

         header.findViewById(R.id.tv_click1).setOnClickListener(onClickListener);
         header.findViewById(R.id.tv_click2).setOnClickListener(onClickListener);
         setHeaderView(header);
      }
   }

   public View getHeader() {
      return header;
   }
}
