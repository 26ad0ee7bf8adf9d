/*
 * Shows a paged two-column grid of play items loaded through PlayViewModel, topped by a header
 * that holds a banner carousel and a list of recommended items. initialize wires the result
 * observer, the grid, the click handlers and the load-more listener, then onRefresh requests page
 * 1. pageIndex is shared by onRefresh, the load-more listener and the observer: the observer reads
 * it to choose between replacing and appending, and it steps it back when a later page fails. A
 * banner tap either opens a voice room found through TRTCVoiceRoom or opens AboutUsActivity with
 * the banner's title and picture URL.
 */
package com.garriro.electronic.ui.fragment.module02;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoom;
import com.garriro.common.utils.DensityUtil;
import com.garriro.common.utils.ScreenUtils;
import com.garriro.common.utils.SpUtils;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.PlayItemAdapter;
import com.garriro.electronic.model.BannerModel;
import com.garriro.electronic.model.GameModel;
import com.garriro.electronic.model.PlayData;
import com.garriro.electronic.model.PlayItem;
import com.garriro.electronic.ui.activity.module05.AboutUsActivity;
import com.garriro.electronic.ui.activity.module05.PlayOrderDetailActivity;
import com.garriro.electronic.ui.fragment.BaseFragment;
import com.garriro.electronic.ui.room.VoiceRoomAppAudienceActivity;
import com.garriro.electronic.ui.room.VoiceRoomAppListActivity;
import com.garriro.electronic.ui.widget.banner.BannerAdapter;
import com.garriro.electronic.ui.widget.banner.BannerNewLayout;
import com.garriro.electronic.ui.widget.banner.BannerViewHolder;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.viewmodel.PlayViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class PlayGameHotFragment extends BaseFragment {

    /**
     * Assigned by PlayGameHotFragment_ViewBinding from R.id.mRecyclerView and set back to null by
     * its unbind.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private PlayViewModel playViewModel;

    private final PlayItemAdapter mHotAdapter = new PlayItemAdapter();

    /**
     * Page number of the latest request: onRefresh resets it to 1, load-more raises it before
     * asking, and a failed later page lowers it again.
     */
    private int pageIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler;
    }

    @Override
    protected void initialize() {
        playViewModel = ViewModelProviders.of(this).get(PlayViewModel.class);
        playViewModel.getPlayHotResult().observe(this, resource -> {
            // On page 1, any finished result, success or error, posts this string event so a
            // listener elsewhere can stop its refresh indicator; later pages post nothing.
            if (!resource.isLoading() && pageIndex == 1) {
                EventBus.getDefault().post("finish_refresh_module02_play_game");
            }
            if (resource.isSuccess()) {
                // The page itself is read from a separate LiveData, not from the resource, so it
                // must already be set when the success resource arrives.
                PlayData data = playViewModel.getPlayDataHotResult().getValue();
                if (data != null && data.getList() != null) {
                    if (pageIndex == 1) {
                        List<BannerModel> bannerListData = playViewModel.get_1bannerListData().getValue();
                        // Page 1 replaces everything at once: banner data, the header (built only
                        // on the first call), the grid list and the recommended list from
                        // hot_list.
                        mAdapterBannerLayoutComm.setNewData(bannerListData);
                        mHotAdapter.setHeaderView(getHeaderView());
                        mHotAdapter.setNewInstance(data.getList());
                        mCommendOrderAdapter.setNewInstance(data.getHot_list());
                        if (data.getList().isEmpty()) {
                            // An empty first page ends paging at once, so auto load-more fires no
                            // request for page 2.
                            mHotAdapter.getLoadMoreModule().loadMoreEnd(false);
                        }
                    } else {
                        // Later pages append, and an empty page marks the end of paging.
                        mHotAdapter.addData(data.getList());
                        if (data.getList().isEmpty()) {
                            mHotAdapter.getLoadMoreModule().loadMoreEnd(false);
                        } else {
                            mHotAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                    // Checked after the merge, so the empty view appears only when the grid holds
                    // no items at all.
                    if (mHotAdapter.getData().isEmpty()) {
                        mHotAdapter.showEmptyView();
                    }
                }
            } else if (resource.isError() && pageIndex > 1) {
                pageIndex--;
                mHotAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
        ItemDecoration itemDecoration = new ItemDecoration(DensityUtil.dp2px(getContext(), 26));
        // Padding is cleared so that the item decoration alone sets the gaps around cells.
        mRecyclerView.setPadding(0, 0, 0, 0);
        mRecyclerView.addItemDecoration(itemDecoration);
        // The column count here must equal ItemDecoration's spanCount of 2, or the spacing maths
        // gives uneven gaps.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.setAdapter(mHotAdapter);
        mHotAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The tapped item's id is handed to the detail screen under the key "id".
            bundle.putString("id", mHotAdapter.getData().get(position).getId());
            startActivity(PlayOrderDetailActivity.class, bundle);
        });
        mHotAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mHotAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page number is raised before the request because the observer reads it when the
            // result arrives.
            pageIndex++;
            playViewModel.loadPlayHot(pageIndex);
        });
        // The refresh event is posted before the first page is requested.
        EventBus.getDefault().post("refresh_module02_play_game");
        onRefresh();
    }

    /**
     * Starts again from page 1, so the observer replaces the current lists instead of appending to
     * them.
     */
    public void onRefresh() {
        pageIndex = 1;
        playViewModel.loadPlayHot(pageIndex);
    }

    private View header;

    /**
     * Builds the header and wires its listeners only once and caches it in header, so later page-1
     * refreshes reuse the same view and do not add the listeners again.
     */
    private View getHeaderView() {
        if (header == null) {
            header = LayoutInflater.from(getContext()).inflate(R.layout.header_recommend_pw, null);
            mBannerLayout = header.findViewById(R.id.mBannerLayout);
            rvCommendOrder = header.findViewById(R.id.rv_commend_order);
            rvCommendOrder.setAdapter(mCommendOrderAdapter);
            // A one-shot layout listener sizes the banner to the full screen width at a 2:1 ratio,
            // for example 1080 by 540 pixels, then removes itself so it runs once.
            mBannerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewGroup.LayoutParams lp = mBannerLayout.getLayoutParams();
                    lp.width = ScreenUtils.getScreenWidth(Objects.requireNonNull(getContext()));
                    lp.height = (int) (lp.width * 0.5);
                    mBannerLayout.requestLayout();
                    mBannerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
            mBannerLayout.setAdapter(mAdapterBannerLayoutComm);
            mCommendOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mCommendOrderAdapter.getData().get(position).getId());
                    startActivity(PlayOrderDetailActivity.class, bundle);
                }
            });
            mAdapterBannerLayoutComm.setOnItemClickListener((adapter, view, position) -> {

                // The banner list is read from the view model at tap time, and the tap position
                // indexes into that list.
                List<BannerModel> bannerListData = playViewModel.get_1bannerListData().getValue();

                BannerModel mBannerModel = bannerListData.get(position);
                String pathId = mBannerModel.getPath_id();
                String title = mBannerModel.getTitle();
                String picUrl = mBannerModel.getPic_url();
                // A path_id of "2" opens a voice room from the banner's param; any other value
                // opens AboutUsActivity with the title and with pic_url under the key "url".
                if ("2".equals(pathId)) {
                    getRoomDetailTop1(mBannerModel.getParam());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("url", picUrl);
                    startActivity(AboutUsActivity.class, bundle);
                }
            });

        }
        return header;
    }

    private RecyclerView rvCommendOrder;
    private BannerNewLayout mBannerLayout;
    /**
     * Each banner page loads its pic_url, center-cropped, into iv_banner.
     */
    private final BannerAdapter<BannerModel> mAdapterBannerLayoutComm = new BannerAdapter<BannerModel>(R.layout.item_home_banner) {
        @Override
        protected void convert(BannerViewHolder holder, BannerModel bannerModel) {
            GlideImageLoader.loadCenterCrop(mContext, holder.getView(R.id.iv_banner), bannerModel.getPic_url());
        }
    };

    private final BaseQuickAdapter<PlayItem, BaseViewHolder> mCommendOrderAdapter = new BaseQuickAdapter<PlayItem, BaseViewHolder>(R.layout.item_recommend_order) {
        @Override
        protected void convert(BaseViewHolder baseViewHolder, PlayItem commendOrderBean) {
            RelativeLayout rl_commend_order = baseViewHolder.getView(R.id.rl_commend_order);
            // The target is stored in the view's tag, and a finished load that no longer matches
            // the tag is dropped, so a recycled row never shows a background meant for an earlier
            // item.
            SimpleTarget simpleTarget = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (rl_commend_order.getTag(R.id.rl_commend_order) != this) {
                        return;
                    }
                    BitmapDrawable drawable = new BitmapDrawable(resource);
                    // setBackground needs API level 16, so on older devices the background is not
                    // set.
                    if (Build.VERSION.SDK_INT >= 16) {
                        rl_commend_order.setBackground(drawable);
                    }
                }
            };
            rl_commend_order.setTag(R.id.rl_commend_order, simpleTarget);
            // The background image is loaded with rounded corners of radius 20 pixels.
            Glide.with(getContext()).asBitmap().load(commendOrderBean.getBg_pic()).transform(new RoundedCorners(20)).into(simpleTarget);
            TextView tv_title = baseViewHolder.getView(R.id.tv_title);
            TextView tv_content = baseViewHolder.getView(R.id.tv_content);
            TextView tv_price = baseViewHolder.getView(R.id.tv_price);
            // Colors alternate by adapter position: position 0 gives (0+1)%2 = 1 and takes the
            // first color set, and position 1 takes the second.
            if ((baseViewHolder.getAdapterPosition() + 1) % 2 != 0) {
                tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.commend_order1));
                tv_content.setTextColor(ContextCompat.getColor(getContext(), R.color.commend_content_order1));
            } else {
                tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.commend_order2));
                tv_content.setTextColor(ContextCompat.getColor(getContext(), R.color.commend_content_order2));
            }
            tv_title.setText(commendOrderBean.getName());
            tv_content.setText(commendOrderBean.getIntro());
            tv_price.setText(commendOrderBean.getPrice());
            GlideImageLoader.loadCenterCrop(getContext(), baseViewHolder.getView(R.id.iv_img), commendOrderBean.getCover_img());
        }
    };

    /**
     * Spreads an even gap around the cells of a two-column grid and skips the header, which sits
     * at adapter position 0.
     */
    private static class ItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount = 2;
        private int spacing;

        public ItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int itemPosition = parent.getChildAdapterPosition(view);
            // the header takes no offsets
            if (itemPosition == 0) return;
            // The position is shifted down by one so that the first grid item counts as index 0.
            itemPosition--;
            int column = itemPosition % spanCount;
            // With a spacing of 26, column 0 gets left 26 and right 13 and column 1 gets left 13
            // and right 26, so both outer edges get 26 and the two halves make a gap of 26 in the
            // middle.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets top spacing, because every row already gets bottom spacing.
            if (itemPosition < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        }
    }

    /**
     * Looks up the banner's chat room through TRTCVoiceRoom, then in the callback opens the owner
     * screen if the room's accid is the logged-in user and the audience screen otherwise.
     */
    private void getRoomDetailTop1( final GameModel gameModel ) {
        final List<Long> mRoomIdList = new ArrayList<>();
        mRoomIdList.add(gameModel.chat_room_id);
        TRTCVoiceRoom.sharedInstance(getActivity()).getRoomInfoList(mRoomIdList, (code, message, roomInfoList) -> {
                String mChatRoomName = gameModel.name;
                String mBjPic = gameModel.bj_pic;
                int type = 1;
                int room_max_mic=10;
                String remarks = "";
                // Remark strings are joined with no separator, and a null or empty list gives "".
                if (gameModel.remark != null && gameModel.remark.size() >0){
                    for (int i = 0; i<gameModel.remark.size(); i++) {
                        String remark = gameModel.remark.get(i);
                        remarks+=remark;
                    }
                }

                // The owner path builds a full bundle for VoiceRoomAppListActivity, with a fixed
                // game mode of "10", 10 mic slots and a type of 1.
                if (gameModel.accid.equals(ProfileManager.getInstance().getUserId())) {

                    Bundle bundle = new Bundle();
                    bundle.putString("id",""+ gameModel.chat_room_id);
                    bundle.putString("room_notice",SpUtils.getInstance(getContext()).getString("notice"));
                    bundle.putString("game_mode","10");
                    bundle.putLong("room_id", gameModel.chat_room_id);
                    bundle.putString("room_name", mChatRoomName);
                    bundle.putString("room_cover", mBjPic);
                    bundle.putString("room_game_name", gameModel.name);
                    bundle.putString("room_game_id", gameModel.game_id);
                    bundle.putString("room_head", gameModel.small_pic);
                    bundle.putInt("room_game_max_people", room_max_mic);
                    bundle.putString("user_avatar", gameModel.avatar);
                    bundle.putString("admin_accid", gameModel.accid);
                    bundle.putInt("room_game_dt",type);
                    // The room counts as not new only when the lookup returned at least one room
                    // and the first one has a non-empty name.
                    if (roomInfoList.size() > 0 && !TextUtils.isEmpty(roomInfoList.get(0).roomName)) {
                        //不是新房间 是再次进入老的房间，老的房间有人在才为不是新房间
                        bundle.putBoolean("room_new", false);
                    } else {
                        bundle.putBoolean("room_new",true);
                    }
                    bundle.putString("room_game_remake", remarks);

                    bundle.putString("room_cover_pic", gameModel.cover_pic);
                    bundle.putInt("room_admin_user_id", gameModel.user_id);
                    bundle.putString("room_app_id",gameModel.id);
                    startActivity( VoiceRoomAppListActivity.class,bundle);
                } else {
                    // The audience path passes the room's fields along with fixed values 1, 10,
                    // "10" and 2 and the saved notice.
                    VoiceRoomAppAudienceActivity.enterRooms(getActivity(),gameModel.id,remarks,
                            gameModel.cover_pic,
                            gameModel.small_pic,
                            gameModel.cover_pic,
                            gameModel.is_like,
                            gameModel.user_id,
                            gameModel.name, 1,
                            10,
                            gameModel.avatar,
                            gameModel.game_name,
                            gameModel.game_id,
                            gameModel.bj_pic,
                            "10",SpUtils.getInstance(getContext()).getString("notice"),
                            gameModel.chat_room_id,gameModel.accid,2,gameModel.id);
                }
        });


    }
}
