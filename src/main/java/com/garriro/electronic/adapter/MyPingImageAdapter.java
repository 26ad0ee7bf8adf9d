/*
 * Grid or list of images from a list of strings, each passed as the image source to
 * GlideImageLoader. Each image is center-cropped into iv_01. The list may be null, as the
 * annotation allows.
 */
package com.garriro.electronic.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;
import com.garriro.electronic.utils.GlideImageLoader;

import java.util.List;

public class MyPingImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
   public MyPingImageAdapter(@Nullable List<String> data) {

      super(R.layout.item_images, data);

   }


   @Override
   protected void convert(BaseViewHolder helper, String item) {
      // Each bind loads the image for the current string, replacing what the recycled view showed
      // before.
      GlideImageLoader.loadCenterCrop(getContext(), helper.getView(R.id.iv_01), item);
   }
}
