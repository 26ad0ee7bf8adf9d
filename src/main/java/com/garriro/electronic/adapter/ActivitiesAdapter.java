/*
 * Shows a paged list of ImageModel pictures, one per row, with load-more inherited from
 * AbsRecyclerAdapter. Each row's image is loaded center-cropped into iv_pic through
 * GlideImageLoader; no other field of the model is bound.
 */
package com.garriro.electronic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;
import com.garriro.electronic.model.ImageModel;
import com.garriro.electronic.utils.GlideImageLoader;

import org.jetbrains.annotations.NotNull;

public class ActivitiesAdapter extends AbsRecyclerAdapter<ImageModel, BaseViewHolder>implements LoadMoreModule {

    public ActivitiesAdapter() {
        super(R.layout.item_activities_recycler);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, ImageModel imageModel) {
        ImageView iv_pic = holder.getView(R.id.iv_pic);
        GlideImageLoader.loadCenterCrop(getContext(),iv_pic,imageModel.getImage());
    }
}
