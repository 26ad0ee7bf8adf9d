/*
 * Category chips built from AllSelectBean.ResponseBean.DataBean. Each chip shows the item's name,
 * and its selected state mirrors the item's enable flag. The constructor also stores the list and
 * a type string.
 */
package com.garriro.electronic.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;
import com.garriro.electronic.model.AllSelectBean;

import java.util.List;

public class MyCategorysAdapter extends BaseQuickAdapter<AllSelectBean.ResponseBean.DataBean, BaseViewHolder> {

   private String type;
   private List<AllSelectBean.ResponseBean.DataBean> data;

   public MyCategorysAdapter(List<AllSelectBean.ResponseBean.DataBean> data, String type) {
      super(R.layout.item_my_catygory, data);
      this.type = type;
      this.data = data;
   }

   @Override
   protected void convert(BaseViewHolder helper, AllSelectBean.ResponseBean.DataBean item) {


      TextView tv_title = helper.getView(R.id.tv_title);


      helper.setText(R.id.tv_title, item.getName());


      // Selected state is set on both branches, so a recycled view never keeps the state of the
      // item it showed before.
      if (item.isIs_enable()) {


         tv_title.setSelected(true);


      } else {


         tv_title.setSelected(false);


      }


   }
}
