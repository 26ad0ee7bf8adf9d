/*
 * Binds each PlayRecommend.Recommend row by reading its public fields directly: cover_img and
 * small_pic become center-cropped images, and price becomes the same orange coin-priced span that
 * PlayItemAdapter builds.
 */
package com.garriro.electronic.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.common.utils.DensityUtil;
import com.garriro.electronic.R;
import com.garriro.electronic.model.PlayRecommend;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.utils.SpanTextBuilder;

/**
 * 陪玩推荐列表
 */

public class PlayRecommendAdapter extends AbsRecyclerAdapter<PlayRecommend.Recommend, BaseViewHolder> {
    public PlayRecommendAdapter() {
        super(R.layout.item_recommend_recycler);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayRecommend.Recommend recommend) {
        GlideImageLoader.loadCenterCrop(getContext(), (ImageView) helper.getView(R.id.iv_pic), recommend.cover_img);
        GlideImageLoader.loadCenterCrop(getContext(), (ImageView) helper.getView(R.id.iv_game_type), recommend.small_pic);
        // Both tv_name and tv_game_name get recommend.name.
        helper.setText(R.id.tv_name, recommend.name)
                .setText(R.id.tv_game_name, recommend.name)
                .setText(R.id.tv_price, SpanTextBuilder.getBuilder()
                        .append(recommend.price, 0xFFF9A70D,DensityUtil.sp2px(getContext(),14),0,true)
                        .append("币/局")
                        .append(getContext(), R.drawable.ic_coin, DensityUtil.dp2px(getContext(), 11.5f), 0, 0)
                        .build());
    }
}
