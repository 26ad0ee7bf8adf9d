/*
 * Binds each PlayComment to an item_play_comment_recycler row: avatar, nickname, text and time go
 * into fixed views, the score string picks a rating icon and label, and the picture URLs go to a
 * NineGridLayout1. The grid calls back into the imageLoader field, which builds
 * RoundAngleImageViews cells, loads each URL with Glide and makes each cell open a full-screen
 * viewer over the comment's whole picture list. The loader is created once per adapter and shared
 * by every row.
 */
package com.garriro.electronic.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.draggable.library.extension.ImageViewerHelper;
import com.garriro.common.utils.DensityUtil;
import com.garriro.electronic.R;
import com.garriro.electronic.model.PlayComment;
import com.garriro.electronic.ui.widget.NineGridLayout1;
import com.garriro.electronic.ui.widget.RoundAngleImageViews;
import com.garriro.electronic.utils.GlideImageLoader;

import java.util.List;

/**
 * 陪玩评论列表
 */

public class PlayCommentAdapter extends AbsRecyclerAdapter<PlayComment, BaseViewHolder> {
    public PlayCommentAdapter() {
        super(R.layout.item_play_comment_recycler);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayComment playComment) {
        // 头像
        GlideImageLoader.loadAvatar(getContext(), (ImageView) helper.getView(R.id.iv_avatar), playComment.getAvatar());

        helper.setText(R.id.tv_nickname, playComment.getNick_name())
                .setText(R.id.tv_comment, playComment.getContent())
                .setText(R.id.tv_time, playComment.getAddtime());

        // 1 差评 2 中评 3 好评
        if (playComment.getScore().equals("1")) {
            helper.setImageResource(R.id.iv_goos, R.drawable.good_ping_select3).setText(R.id.tv_goos, "差评");
        } else if (playComment.getScore().equals("2")) {
            helper.setImageResource(R.id.iv_goos, R.drawable.good_ping_select2).setText(R.id.tv_goos, "中评");
        } else if (playComment.getScore().equals("3")) {
            helper.setImageResource(R.id.iv_goos, R.drawable.good_ping_select1).setText(R.id.tv_goos, "好评");
        }
        // The grid gets the URL list together with imageLoader, so creating and filling the cells
        // is left to that field. The spacing is 10dp turned into pixels for the current screen
        // density.
        NineGridLayout1 ivd = helper.getView(R.id.mNineGridLayout);
        ivd.setImageUrls(playComment.getPic_list(), imageLoader);
        ivd.setSpacing(DensityUtil.dp2px(getContext(), 10));
    }

    /**
     * The sizes passed to createImageView are ignored, so every cell is a plain
     * RoundAngleImageViews; displayImage both loads the picture and sets its tap handler.
     */
    private final NineGridLayout1.ImageLoaderInterface<RoundAngleImageViews> imageLoader = new NineGridLayout1.ImageLoaderInterface<RoundAngleImageViews>() {

        @Override
        public RoundAngleImageViews createImageView(Context context, int setHeight, int renderHeight) {
            return new RoundAngleImageViews(context);
        }

        @Override
        public void displayImage(Context context, RoundAngleImageViews imageView, String url, int index, List<String> data) {
            // Loads through the adapter's context (getContext()), not the context argument passed
            // in by the grid.
            Glide.with(getContext()).load(url).into(imageView);
            // A tap opens ImageViewerHelper on the full URL list starting at this cell's index.
            // For example, tapping the third of four pictures opens the viewer at index 2.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageViewerHelper.INSTANCE.showImages(getContext(), data, index, false);

                }
            });
        }


    };
}
