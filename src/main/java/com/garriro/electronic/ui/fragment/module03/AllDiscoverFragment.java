/*
 * Shows a paged, pull-to-refresh feed of Discover posts under a banner header, and handles the
 * actions on each post. initialize connects three view models. DiscoverViewModel's result either
 * replaces or extends the adapter list, depending on pageIndex. AppConfigViewModel's banner result
 * fills the header built by getHeader. CommentViewModel sends the comment, like, hide and delete
 * requests. pageIndex and the shared params map hold the paging state: a refresh resets both to
 * page 1, load-more raises them, and a failed later page rolls pageIndex back. Banner clicks
 * either enter a voice room through getRoomDetailTop1 or open AboutUsActivity.
 */
package com.garriro.electronic.ui.fragment.module03;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoom;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoomDef;
import com.garriro.common.utils.DensityUtil;
import com.garriro.common.utils.ScreenUtils;
import com.garriro.common.utils.SpUtils;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.DiscoverAdapter;
import com.garriro.electronic.model.BannerModel;
import com.garriro.electronic.model.Discover;
import com.garriro.electronic.model.GameModel;
import com.garriro.electronic.model.GiftModel;
import com.garriro.electronic.ui.activity.module05.AboutUsActivity;
import com.garriro.electronic.ui.activity.module05.JuBaoActivity;
import com.garriro.electronic.ui.activity.module05.UserCenterActivity;
import com.garriro.electronic.ui.dialog.CommentDialog;
import com.garriro.electronic.ui.dialog.CommonDialog;
import com.garriro.electronic.ui.dialog.GiftDialog;
import com.garriro.electronic.ui.fragment.BaseFragment;
import com.garriro.electronic.ui.room.VoiceRoomAppAudienceActivity;
import com.garriro.electronic.ui.room.VoiceRoomAppListActivity;
import com.garriro.electronic.ui.widget.CustomPopWindow;
import com.garriro.electronic.ui.widget.LinearSpacingDecoration;
import com.garriro.electronic.ui.widget.banner.BannerAdapter;
import com.garriro.electronic.ui.widget.banner.BannerNewLayout;
import com.garriro.electronic.ui.widget.banner.BannerViewHolder;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.utils.ShareUtils;
import com.garriro.electronic.viewmodel.AppConfigViewModel;
import com.garriro.electronic.viewmodel.CommentViewModel;
import com.garriro.electronic.viewmodel.DiscoverViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AllDiscoverFragment extends BaseFragment {
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Header view inflated lazily by getHeader and reused after that; the banner observer gives it
     * its adapter once banner data arrives.
     */
    BannerNewLayout mBannerLayout;

    final DiscoverAdapter mAdapter = new DiscoverAdapter();

    /**
     * Request arguments reused for every list call: type is set once in initialize, and page is
     * overwritten before each request.
     */
    private final Map<String, Object> params = new HashMap<>();

    /**
     * Page of the most recent list request, starting at 1; the result observer compares it with 1
     * to choose between replacing and appending.
     */
    private int pageIndex = 1;
    private DiscoverViewModel discoverViewModel;
    /**
     * Binds each BannerModel to item_home_banner by loading its picture URL center-cropped into
     * iv_banner.
     */
    private final BannerAdapter<BannerModel> mBannerAdapter = new BannerAdapter<BannerModel>(R.layout.item_home_banner) {
        @Override
        protected void convert(BannerViewHolder holder, BannerModel data) {
            ImageView iv_banner = holder.getView(R.id.iv_banner);
            GlideImageLoader.loadCenterCrop(mContext, iv_banner, data.getPic_url());
        }
    };
    /**
     * Shared by the submit-comment observer and by the like, hide and delete actions in the child
     * click handler.
     */
    CommentViewModel commentViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_dtrecycler_refresh;
    }

    @Override
    protected void initialize() {

        commentViewModel = ViewModelProviders.of(this).get(CommentViewModel.class);
        // Shows a success toast only when a submission has finished and succeeded, and shows the
        // server message on error; the loading state shows nothing.
        commentViewModel.getSubmitCommentResult().observe(this, resource -> {
            if (!resource.isLoading()) {
                if (resource.isSuccess()) {
                    showToast("成功");
                }
            }
            if (resource.isError()) {
                showToast(resource.message);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Adds a 7dp vertical gap between items, converted to pixels for the current screen
        // density.
        mRecyclerView.addItemDecoration(new LinearSpacingDecoration(LinearLayoutManager.VERTICAL, DensityUtil.dp2px(getContext(), 7)));
        mAdapter.setHeaderView(getHeader());
        AppConfigViewModel model = ViewModelProviders.of(this).get(AppConfigViewModel.class);
        // On success the header gets its adapter and the new banner list. The click listener reads
        // from this same resource.data list, so a position maps directly to the clicked
        // BannerModel.
        model.getAppBannerResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                mBannerLayout.setAdapter(mBannerAdapter);
                mBannerAdapter.setNewData(resource.data);
                mBannerAdapter.setOnItemClickListener((adapter, view, position) -> {
                    BannerModel bannerModel = resource.data.get(position);
                    String path_id = bannerModel.getPath_id();
                    String title = bannerModel.getTitle();
                    String pic_url = bannerModel.getPic_url();
                    // A path_id of "2" leads into the voice room described by the banner's
                    // GameModel param. Any other value opens AboutUsActivity with the title and
                    // picture URL as extras.
                    if ("2".equals(path_id)) {
                        GameModel param = bannerModel.getParam();
                        getRoomDetailTop1(param);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", title);
                        bundle.putString("url", pic_url);
                        startActivity(AboutUsActivity.class, bundle);
                    }
                });
            }
        });
        discoverViewModel = ViewModelProviders.of(this).get(DiscoverViewModel.class);
        // finishRefresh runs for every emitted result, including errors, so the pull-to-refresh
        // indicator stops whether or not the request succeeded.
        discoverViewModel.getDiscoverResult().observe(this, resource -> {
            mRefreshLayout.finishRefresh();
            if (resource.isSuccess()) {
                List<Discover> data = resource.data;
                // Page 1 replaces the whole list and asks for the banner again, and an empty first
                // page ends load-more at once. Later pages append; an empty page ends load-more,
                // and a non-empty page reopens it for the next page.
                if (pageIndex == 1) {
                    mAdapter.setNewInstance(data);
                    model.getLocalAppBanner();
                    if (data.isEmpty()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                    }
                } else {
                    mAdapter.addData(data);
                    if (data.isEmpty()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd(false);
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                // Checks the whole adapter list, not just the latest page, so the empty view
                // appears only when nothing has loaded at all.
                if (mAdapter.getData().isEmpty()) {
                    mAdapter.showEmptyView();
                }
            } else if (resource.isError() && pageIndex > 1) {
                pageIndex--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
        // type is set once here; the refresh and load-more listeners add page before each request.
        params.put("type", 0);
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Pre-increments, so after page 1 the request asks for page 2. The observer undoes the
            // increment if that request fails.
            params.put("page", ++pageIndex);
            discoverViewModel.getDiscoverList(params);
        });
        // Handles clicks on views inside a feed item by view id. i is the adapter data position,
        // and discover is the item at that position when the click happens.
        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            Discover discover = mAdapter.getData().get(i);
            if (view.getId() == R.id.iv_avatar) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", discover.getUser_id());
                startActivity(UserCenterActivity.class, bundle);
            } else if (view.getId() == R.id.ll_msg) {
                // The dialog reports the new comment count. It is stored on the post as a string
                // and the row is rebound.
                CommentDialog commentDialog = CommentDialog.newInstance(discover.getId());
                commentDialog.setAutoRefreshListenter(new CommentDialog.AutoRefreshListenter() {
                    @Override
                    public void autoRefreshListenter(int count) {
                        discover.setComment_count(count + "");
                        mAdapter.setData(i, discover);
                    }
                });
                commentDialog.show(getChildFragmentManager(), "comment");
            } else if (view.getId() == R.id.ll_gify) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", discover.getUser_id());
                GiftDialog giftDialog = GiftDialog.newInstance(discover.getUser_id());
                giftDialog.setOnConfirmListener(new GiftDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(GiftModel.Gift gift) {
                        // The gift count is held as a string, so it is parsed, incremented and
                        // stored back; for example "4" becomes "5" after one confirmed gift.
                        discover.setGift_count(Integer.parseInt(discover.getGift_count()) + 1 + "");
                        mAdapter.setData(i, discover);
                    }
                });
                giftDialog.show(getChildFragmentManager(), "gify");
            } else if (view.getId() == R.id.tv_yc) {
                // Toggles the hidden state. A visible post (is_delete 0) sends edit code 2 and a
                // hidden one sends 3. The local flag is then flipped and the row is taken out of
                // this list.
                int isDelete = discover.getIs_delete();
                int comdt = isDelete == 0 ? 2 : 3;
                commentViewModel.editDt(comdt, Integer.parseInt(discover.getId()));
                discover.setIs_delete(discover.getIs_delete() == 0 ? 1 : 0);
                mAdapter.setData(i, discover);
                mAdapter.removeAt(i);
            } else if (view.getId() == R.id.tv_del) {
                CommonDialog.Builder builder = new CommonDialog.Builder();
                // Deletion waits for confirmation, which sends edit code 1 for the post and
                // removes its row. Touching outside the dialog does not dismiss it.
                CommonDialog dialog = builder.setTitleText("提示").setContentText("确定删除？").setCanceledOnTouchOutside(false).setOnConfirmListener(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        commentViewModel.editDt(1, Integer.parseInt(discover.getId()));
                        mAdapter.removeAt(i);
                    }
                }).create();
                dialog.show(getChildFragmentManager(), "del_dt");

            } else if (view.getId() == R.id.btn_more) {
                showPopWindows(view, mAdapter.getData().get(i));
            } else if (view.getId() == R.id.ll_like) {
                Discover discover1 = mAdapter.getData().get(i);
                // Like toggle. An is_like of "0" becomes "1", the count goes up by one and like
                // action 1 is sent; any other value becomes "0", the count goes down by one and
                // action 2 is sent. For example, like_count "10" becomes "11" when liking.
                if (discover1.getIs_like().equals("0")) {
                    discover1.setIs_like("1");
                    discover1.setLike_count(Integer.parseInt(discover1.getLike_count()) + 1 + "");
                    commentViewModel.like(1, Integer.parseInt(discover1.getId()), 1);
                } else {
                    discover1.setIs_like("0");
                    discover1.setLike_count(Integer.parseInt(discover1.getLike_count()) - 1 + "");
                    commentViewModel.like(1, Integer.parseInt(discover1.getId()), 2);
                }
                mAdapter.setData(i, discover);
            }
        });
        // Pull-to-refresh restarts paging at page 1. autoRefresh below triggers this listener for
        // the first load.
        mRefreshLayout.setOnRefreshListener(layout -> {
            pageIndex = 1;
            params.put("page", 1);
            discoverViewModel.getDiscoverList(params);
        });
        mRefreshLayout.autoRefresh();
    }

    /**
     * Inflates the banner header once and returns the same view on later calls. It is inflated
     * without a parent, so it has layout params only after it is attached. A one-shot global
     * layout listener then sizes it to full screen width at a 2:1 ratio and removes itself; for
     * example, a screen 1080px wide gives a height of 540px.
     */
    private View getHeader() {
        if (mBannerLayout == null) {
            mBannerLayout = (BannerNewLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_banner, null);
            mBannerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewGroup.LayoutParams params = mBannerLayout.getLayoutParams();
                    params.width = ScreenUtils.getScreenWidth(Objects.requireNonNull(getContext()));
                    params.height = (int) (params.width * 0.5f);
                    mBannerLayout.requestLayout();
                    mBannerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
        }
        return mBannerLayout;
    }

    CustomPopWindow popWindow;

    /**
     * Builds the more-options popup once, reuses it, and shows it below the tapped view. Its click
     * listeners are set again on every call, so share and report act on the post just tapped
     * rather than the first one.
     */
    private void showPopWindows(View view, Discover discover) {
        if (popWindow == null) {
            popWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                    .setView(R.layout.pop_jubao)
                    .setFocusable(true)//是否获取焦点，默认为ture
                    .setOutsideTouchable(true)//是否PopupWindow 以外触摸dissmiss
                    .create();
        }
        popWindow.showAsDropDown(view, 0, 0);
        View contentView = popWindow.getPopupWindow().getContentView();
        contentView.findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtils.shareDialog(getActivity());
            }
        });
        contentView.findViewById(R.id.ll_jubao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Report opens JuBaoActivity with type 2 and the post and author ids; name is sent
                // empty.
                Intent intent = new Intent(getContext(), JuBaoActivity.class);
                intent.putExtra("name", "");
                intent.putExtra("type", 2);
                intent.putExtra("id", discover.getId());
                intent.putExtra("user_id", discover.getUser_id());
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Looks up the live room state for the banner's chat_room_id, then enters the room from the
     * callback. The remark strings are joined without separators into one text. If the current
     * user's id matches the room's accid, the user enters as owner through
     * VoiceRoomAppListActivity; otherwise they join as audience.
     */
    final void getRoomDetailTop1(GameModel model) {
        List<Long> list = new ArrayList<>();
        list.add(model.chat_room_id);
        TRTCVoiceRoom.sharedInstance(getActivity()).getRoomInfoList(list, (i1, s, list1) -> {
            String game_remake = "";
            if (model.remark != null && model.remark.size() > 0) {
                for (int i = 0; i < model.remark.size(); i++) {
                    game_remake += model.remark.get(i);
                }
            }
            if (model.accid.equals(ProfileManager.getInstance().getUserId())) {
                Bundle bundle = new Bundle();
                bundle.putString("id", model.chat_room_id + "");
                // The room notice is read from local preferences under the key notice, on both the
                // owner and the audience path.
                bundle.putString("room_notice", SpUtils.getInstance(getContext()).getString("notice"));
                bundle.putString("game_mode", "10");
                bundle.putLong("room_id", model.chat_room_id);
                bundle.putString("room_name", model.name);
                bundle.putString("room_cover", model.bj_pic);
                bundle.putString("room_game_name", model.name);
                bundle.putString("room_game_id", model.game_id);
                bundle.putString("room_head", model.small_pic);
                bundle.putInt("room_game_max_people", 10);
                bundle.putString("user_avatar", model.avatar);
                bundle.putString("admin_accid", model.accid);
                bundle.putInt("room_game_dt", 1);
                bundle.putInt("room_admin_user_id", model.user_id);
                // room_new is false only when the lookup returned a room with a non-empty name; no
                // result, or an empty name, means the room is treated as new.
                if (list1.size() > 0) {
                    TRTCVoiceRoomDef.RoomInfo info = list1.get(0);
                    if (!TextUtils.isEmpty(info.roomName)) {
                        bundle.putBoolean("room_new", false);
                    } else {
                        bundle.putBoolean("room_new", true);
                    }
                } else {
                    bundle.putBoolean("room_new", true);
                }
                bundle.putString("room_game_remake", game_remake);
                bundle.putString("room_cover_pic", model.cover_pic);
                bundle.putString("room_app_id", model.id);
                startActivity(VoiceRoomAppListActivity.class, bundle);
            } else {
                VoiceRoomAppAudienceActivity.enterRooms(getActivity(), model.id, game_remake, model.cover_pic, model.small_pic, model.cover_pic, model.is_like, model.user_id, model.name, 1, 10, model.avatar, model.game_name, model.game_id, model.bj_pic, "10", SpUtils.getInstance(getContext()).getString("notice"), model.chat_room_id, model.accid, 2, model.id);

            }

        });
    }
}
