/*
 * Binds the discovery feed: each post shows author, text, location, counters, like state and
 * media, with load-more paging. In convert, media takes one of three forms. A video or multi-image
 * post goes through NineGridLayout and the shared imageLoader. A single picture tall enough at its
 * scaled size is shown large, sized by setImage from width and height read off its URL query. A
 * post with no images shows nothing. Hide and delete buttons appear only on the viewer's own
 * posts, matched by the user id stored in SpUtils.
 */
package com.garriro.electronic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.draggable.library.extension.ImageViewerHelper;
import com.garriro.common.utils.DensityUtil;
import com.garriro.common.utils.ScreenUtils;
import com.garriro.common.utils.SpUtils;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.global.App;
import com.garriro.electronic.model.Discover;
import com.garriro.electronic.ui.activity.module03.VideoPlayActivity;
import com.garriro.electronic.ui.widget.NineGridLayout;
import com.garriro.electronic.ui.widget.RoundAngleImageViews;
import com.garriro.electronic.utils.GlideImageLoader;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class DiscoverAdapter extends AbsRecyclerAdapter<Discover, BaseViewHolder> implements LoadMoreModule {

    /**
     * Taps on avatar, more, hide, delete, ll_msg, ll_like and ll_gify are routed to the
     * child-click listener instead of the row click.
     */
    public DiscoverAdapter() {
        super(R.layout.item_discover_recycler);
        addChildClickViewIds(R.id.iv_avatar);
        addChildClickViewIds(R.id.btn_more);
        addChildClickViewIds(R.id.tv_yc,R.id.tv_del);

        addChildClickViewIds(R.id.ll_msg,R.id.ll_like,R.id.ll_gify);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder holder, Discover item) {
        holder.setText(R.id.tv_nickname, item.getNick_name())
                .setText(R.id.tv_date, item.getCreate_time())
                .setText(R.id.tv_content, item.getTitle())
                .setText(R.id.tv_location, item.getAddress())
                .setText(R.id.tv_like, item.getLike_count())
                .setText(R.id.tv_comment, item.getComment_count())
                .setText(R.id.tv_gift, item.getGift_count());
        // Like state arrives as a string: exactly "0" shows the unliked icon, and any other value
        // shows the selected icon.
        holder.setImageResource(R.id.iv_like, item.getIs_like().equals("0") ? R.drawable.ic_like : R.drawable.ic_like_select);


        ImageView iv_avatar = holder.getView(R.id.iv_avatar);
        GlideImageLoader.loadAvatar(getContext(), iv_avatar, item.getAvatar());


        NineGridLayout mNineGridLayout = holder.getView(R.id.mNineGridLayout);
        ComplexView tv_like = holder.getView(R.id.tv_like);

        // The grid gets the full image list on every bind; the branches below decide whether it is
        // actually visible.
        mNineGridLayout.setImageUrls(item.getImage(), imageLoader);
        mNineGridLayout.setSpacing(DensityUtil.dp2px(getContext(), 10));

        // The hide and delete buttons show only when the post's user_id equals the user_id saved
        // in preferences.
        SpUtils spUtils = SpUtils.getInstance(getContext());
        String user_id = spUtils.getString("user_id", "");
        holder.setVisible(R.id.tv_yc, item.getUser_id().equals(user_id));
        holder.setVisible(R.id.iv_vip, item.getIs_vip() == 1);
        holder.setVisible(R.id.tv_del, item.getUser_id().equals(user_id));

        // is_delete 0 gives the hide label; any other value gives the show label.
        holder.setText(R.id.tv_yc, item.getIs_delete().intValue() == 0 ? "隐藏" : "显示");


        RoundAngleImageViews ivOne = holder.getView(R.id.iv_one);

        // Here setGone(id, true) hides a view. With no images, both grid containers and ivOne are
        // hidden. A video shows both grid containers. Only a single image with a readable size
        // that scales tall enough uses ivOne; every other case uses mNineGridLayout.
        if (item.getImage().size() > 0) {

            // A video is recognised only by the substring mp4 in the first URL. It is drawn
            // through the grid, where imageLoader turns the cell into a player launcher.
            if (item.getImage().get(0).contains("mp4")) {
                ivOne.setVisibility(View.GONE);
                holder.setGone(R.id.mIvNineGridLayout, false);
                holder.setGone(R.id.mNineGridLayout, false);
            }else {
                if (item.getImage().size() == 1) {
                    String url = item.getImage().get(0);
                    String width = "";
                    String height = "";
                    // The size is read from a query expected as width then height, e.g.
                    // "?width=1000&height=800" gives 1000 and 800. A URL without a query or
                    // without & falls back to the grid.
                    if (url.contains("?")) {
                        String query = url.split("\\?")[1];
                        if (!TextUtils.isEmpty(query) && query.contains("&")) {
                            String[] split = query.split("&");
                            width = split[0].replaceAll("width=", "");
                            height = split[1].replaceAll("height=", "");

                            //如果长度或高度为空  按照原先的走
                            int w = 0;
                            int h = 0;
                            // Values are parsed as doubles and truncated, so 1000.5 becomes 1000;
                            // any parse failure resets both sides to 0.
                            try {
                                if (!TextUtils.isEmpty(width)) {
                                    w = (int) Double.parseDouble(width);
                                }

                                if (!TextUtils.isEmpty(height)) {
                                    h = (int) Double.parseDouble(height);
                                }
                            } catch (NumberFormatException e) {
                                w = 0;
                                h = 0;
                            }

                            // Scales the image to 60% of screen width and takes the resulting
                            // height. On a 1080px screen the target width is 648, so 1000x800
                            // gives 800 / (1000/648) ≈ 518. When both sides are 0 the result is
                            // NaN, which casts to 0.
                            double scaledHeight = 1.0 * h / (float) (1.0 * w / (1.0 * (int) (ScreenUtils.getScreenWidth(getContext()) * 0.6)));
                            int scaledHeightPx = (int) scaledHeight;
                            // A picture shorter than 400px at that width goes to the grid instead
                            // of the single large view.
                            if (scaledHeightPx < 400) {
                                ivOne.setVisibility(View.GONE);
                                holder.setGone(R.id.mIvNineGridLayout, true);
                                holder.setGone(R.id.mNineGridLayout, false);
                            } else {
                                // setImage repeats the same scaling but caps the height at 1200,
                                // and the view gets those params before Glide loads the picture
                                // into it.
                                ivOne.setLayoutParams(setImage(ivOne, w, h));
                                Glide.with(getContext()).load(url).into(ivOne);
                                ivOne.setVisibility(View.VISIBLE);
                                holder.setGone(R.id.mNineGridLayout, true);
                                holder.setGone(R.id.mIvNineGridLayout, true);

                                ivOne.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Opens the full-screen viewer on the post's images,
                                        // starting at the first.
                                        ImageViewerHelper.INSTANCE.showImages(getContext(), item.getImage(), 0, false);
                                    }
                                });


                            }

                        } else {
                            ivOne.setVisibility(View.GONE);
                            holder.setGone(R.id.mIvNineGridLayout, true);
                            holder.setGone(R.id.mNineGridLayout, false);
                        }
                    } else {
                        ivOne.setVisibility(View.GONE);
                        holder.setGone(R.id.mIvNineGridLayout, true);
                        holder.setGone(R.id.mNineGridLayout, false);
                    }

                } else {
                    ivOne.setVisibility(View.GONE);
                    holder.setGone(R.id.mIvNineGridLayout, true);
                    holder.setGone(R.id.mNineGridLayout, false);
                }
            }

        } else {
            ivOne.setVisibility(View.GONE);
            holder.setGone(R.id.mIvNineGridLayout, true);
            holder.setGone(R.id.mNineGridLayout, true);
        }


    }


    /**
     * Changes the image view's current params in place and returns the same object, so the view
     * must sit in a RelativeLayout for the cast to hold. Example: on a 1080px screen, a 600x2000
     * image gives width 648 and height 2160, which is capped to 1200.
     */
    @SuppressLint("CheckResult")
    private RelativeLayout.LayoutParams setImage(ImageView imageView, int imageWidth, int imageHeight) {
        double targetWidth = (1.0 * (int) (ScreenUtils.getScreenWidth(getContext()) * 0.6));
        int height = (int) (1.0 * imageHeight / (float) (1.0 * imageWidth / targetWidth));
        int width = (int) targetWidth;
        height = height > 1200 ? 1200 : height;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                imageView.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        return layoutParams;
    }


    /**
     * One instance serves all rows. For each cell the grid calls createImageView to make it and
     * displayImage to fill it, passing the cell index and the full list.
     */
    private final NineGridLayout.ImageLoaderInterface imageLoader = new NineGridLayout.ImageLoaderInterface() {
        @Override
        public RoundAngleImageViews createImageView(Context context, int width, int height) {
            return new RoundAngleImageViews(context);
        }

        @Override
        public void displayImage(Context context, RoundAngleImageViews imageView, String url, final int index, final List<String> list) {

            // For a video post every cell loads the first URL, whatever url is passed in, and a
            // tap opens VideoPlayActivity with it. FLAG_ACTIVITY_NEW_TASK is required because the
            // start goes through the application context rather than an activity.
            if (list.size() > 0 && list.get(0).contains("mp4")) {
                Glide.with(getContext()).load(list.get(0)).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(App.getInstance(), VideoPlayActivity.class);
                        intent.putExtra("url", list.get(0));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        App.getInstance().startActivity(intent);
                    }
                });
            } else {
                // Each image cell opens the viewer at its own index, so the user can swipe across
                // the whole list.
                Glide.with(getContext()).load(url).into(imageView);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (list.size() > 0) {
                            ImageViewerHelper.INSTANCE.showImages(getContext(), list, index, false);
                        }
                    }
                });
            }
        }
    };

    /**
     * Builds an ACTION_VIEW intent for the given URI and MIME type. On Android N and later it also
     * grants read and write URI permissions so the receiving app can open a content URI.
     */
    @SuppressLint("QueryPermissionsNeeded")
    private void toPlayVideo(View view, Uri mVideoUri, String mMimeType) {
        Context context = view.getContext();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(mVideoUri, mMimeType);
        context.startActivity(intent);
    }


}
