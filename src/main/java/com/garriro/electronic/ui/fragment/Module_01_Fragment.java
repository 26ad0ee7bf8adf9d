/*
 * Home screen fragment that shows a banner carousel, one tab per game, a header card for the
 * selected game and a paged list of game rooms below it. A pull-to-refresh resets paging and
 * reloads the home data. The home result rebuilds the banner and tabs, caches the game list,
 * fetches user info and requests the first room page for the selected tab. Tapping a room, a
 * banner or the header card asks TRTCVoiceRoom for the room's info and then opens an owner or an
 * audience screen, depending on whether the logged-in user's id matches the room's accid. The
 * shared state is index (the selected tab), page, gameModels and roomNotice, and every handler
 * reads these.
 */
package com.garriro.electronic.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.liteav.login.model.UserModel;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoom;
import com.garriro.common.utils.DensityUtil;
import com.garriro.common.utils.GSONUtils;
import com.garriro.common.utils.ScreenUtils;
import com.garriro.common.utils.SpUtils;
import com.garriro.common.widget.shape.ShapeConstraintLayout;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.adapter.AbsRecyclerAdapter;
import com.garriro.electronic.model.BannerModel;
import com.garriro.electronic.model.GameModel;
import com.garriro.electronic.model.GameRoomModel;
import com.garriro.electronic.model.UserInfo;
import com.garriro.electronic.ui.activity.module01.CreateRoomActivity;
import com.garriro.electronic.ui.activity.module01.JoinGameRoomActivity;
import com.garriro.electronic.ui.activity.module01.SosoRoomActivity;
import com.garriro.electronic.ui.activity.module05.AboutUsActivity;
import com.garriro.electronic.ui.activity.module05.ActivitiesCenterActivity;
import com.garriro.electronic.ui.activity.module05.JoinGameHistoryActivity;
import com.garriro.electronic.ui.dialog.OpenImgDialog;
import com.garriro.electronic.ui.dialog.SignDialog;
import com.garriro.electronic.ui.room.VoiceRoomAppAudienceActivity;
import com.garriro.electronic.ui.room.VoiceRoomAppListActivity;
import com.garriro.electronic.ui.widget.LinearSpacingDecoration;
import com.garriro.electronic.ui.widget.TabEntity;
import com.garriro.electronic.ui.widget.banner.BannerAdapter;
import com.garriro.electronic.ui.widget.banner.BannerNewLayout;
import com.garriro.electronic.ui.widget.banner.BannerViewHolder;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.viewmodel.ActivitiesViewModel;
import com.garriro.electronic.viewmodel.AppConfigViewModel;
import com.garriro.electronic.viewmodel.GameViewModel;
import com.garriro.electronic.viewmodel.UserInfoViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Module_01_Fragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Filled in initialize; the popup observer and updateActivity both rely on it having been
     * created first.
     */
    ActivitiesViewModel activitiesViewModel;
    GameViewModel gameViewModel;
    UserInfoViewModel userInfoViewModel;
    private String categoryId = "";

    @BindView(R.id.ctl_module01)
    CommonTabLayout ctl_module01;
    @BindView(R.id.root)
    CoordinatorLayout root;
    @BindView(R.id.mViewStub)
    ViewStub mViewStub;
    @BindView(R.id.cv_member)
    ComplexView cv_member;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.iv_upload_game)
    ImageView iv_upload_game;
    @BindView(R.id.tv_room_name)
    TextView tv_room_name;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_remake)
    TextView tv_remake;
    @BindView(R.id.mBannerLayout)
    BannerNewLayout mBannerLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Snapshot of the game list from the last successful home load; tab positions map one-to-one
     * onto its entries, so index is a valid position in it.
     */
    private final ArrayList<GameModel> gameModels = new ArrayList<>();
    /**
     * Selected tab position, used against both gameModels and the view model's game list to pick
     * the game whose rooms are loaded.
     */
    int index = 0;
    /**
     * One-based room-list page: 1 makes the observer replace the list, any higher value makes it
     * append.
     */
    int page = 1;
    /**
     * Runs the delayed next-page request; its pending callbacks are cleared in onDestroyView.
     */
    private final Handler mHandler = new Handler();
    @BindView(R.id.scl_enter_game_room)
    ShapeConstraintLayout scl_enter_game_room;

    /**
     * Requests location, storage, microphone and camera at runtime only on API 23 and above; on
     * older versions nothing is requested here.
     */
    private void initPermission() {
        // android 6.0 以上动态权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // No callback is attached, so the outcome of the request does not change anything else
            // in this class.
            PermissionUtils.permission(PermissionConstants.LOCATION, PermissionConstants.STORAGE, PermissionConstants.MICROPHONE, PermissionConstants.CAMERA).request();
        }
    }

    @Override
    protected void initialize() {
        initPermission();
        // Captured by the home observer and reused on every load; it is cleared first, so the
        // stored JSON holds only the latest game list.
        List<GameModel> listgame = new ArrayList<>();
        gameViewModel = ViewModelProviders.of(this).get(GameViewModel.class);
        // Room-list results: page decides between replacing and appending, and failures are
        // ignored.
        gameViewModel.getGameRoomListResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                if (page == 1) {
                    // A first page replaces everything; if the server returns no rooms, the
                    // adapter's empty view is shown.
                    mAdapter.setNewInstance(resource.data.getList());
                    if (mAdapter.getData().isEmpty()) {
                        mAdapter.showEmptyView();
                    }
                } else {
                    // A later page is always appended after the earlier pages.
                    for (int i = 0; i < resource.data.getList().size(); i++) {
                        mAdapter.addData(resource.data.getList().get(i));
                    }
                }

                // When the response's count is at least its page_count, another page is requested
                // 1000 ms later without any user action.
                if (resource.data.getCount() >= resource.data.getPage_count()) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // page is incremented when the runnable runs, not when it is posted,
                            // so it advances from whatever value page holds after the delay, e.g.
                            // 1 becomes 2.
                            page++;
                            // index is also read at run time, so a tab switched during the delay
                            // changes which game's rooms are fetched.
                            gameViewModel.getGameRoomList(page, gameViewModel.getGameListData().getValue().get(index).id);
                        }
                    }, 1000);
                }
            }
        });

        userInfoViewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
        // Copies the profile into ProfileManager; getRoomDetail and getRoomDetailTop later compare
        // a room's accid against its getUserId to decide owner or audience.
        userInfoViewModel.getUserInfoResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                UserInfo userInfo = resource.data;
                UserModel userModel = new UserModel();
                userModel.phone = userInfo.getMobile();
                userModel.userId = userInfo.getAccid();
                userModel.userSig = userInfo.getUserSig();
                userModel.userName = userInfo.getNick_name();
                userModel.userAvatar = userInfo.getAvatar();
                ProfileManager.getInstance().setUserModel(userModel);
                // The upload button is only ever made visible here; nothing in this class hides it
                // again.
                if (resource.data.getIs_upload_result() > 0) {
                    iv_upload_game.setVisibility(View.VISIBLE);
                }
            }
            // Checked independently of success, so an error result only shows its message as a
            // toast.
            if (resource.isError()) {
                showToast(resource.message);
            }
        });

        gameViewModel.getHomeResult().observe(this, resource -> {
            // Called before the success check, so the refresh spinner stops on failure as well.
            mRefreshLayout.finishRefresh();
            if (resource.isSuccess()) {
                listgame.clear();
                // User info is re-fetched after every successful home load, which keeps
                // ProfileManager current before rooms can be tapped.
                userInfoViewModel.getUserInfo();
                mBannerLayout.setAdapter(mBannerAdapter);
                mBannerAdapter.setNewData(gameViewModel.getBannerListData().getValue());
                gameModels.clear();
                gameModels.addAll(gameViewModel.getGameListData().getValue());
                // The content root becomes visible only once a home load has succeeded.
                root.setVisibility(View.VISIBLE);
                ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
                for (GameModel model : gameModels) {
                    tabEntities.add(new TabEntity(model.name));
                    listgame.add(model);
                }
                // The full game list is stored as JSON under "gameIdList" each time it loads.
                SpUtils.getInstance(getContext()).put("gameIdList", GSONUtils.bean2Json(listgame));
                ctl_module01.setTabData(tabEntities);
                // page is already 1 here because onRefresh reset it, so this request replaces the
                // room list for the selected tab.
                gameViewModel.getGameRoomList(page, gameViewModel.getGameListData().getValue().get(index).id);
                // Runs after gameModels is refilled, because the header reads gameModels at the
                // current index.
                getHeader();
            }

        });

        // Size the banner to the screen width with a 2:1 aspect ratio
        mBannerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams lp = mBannerLayout.getLayoutParams();
                lp.width = ScreenUtils.getScreenWidth(Objects.requireNonNull(getContext()));
                // Half the width, e.g. a 1080 px wide screen gives a 540 px tall banner.
                lp.height = (int) ((float) lp.width * 0.5f);
                mBannerLayout.requestLayout();
                // Removed after the first pass so the size is set once and later layouts do not
                // re-trigger it.
                mBannerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        mBannerAdapter.setOnItemClickListener(new BannerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BannerAdapter adapter, View view, int position) {
                // position indexes the view model's banner list, which matches the adapter only
                // because the same list was handed to setNewData.
                BannerModel bannerModel = gameViewModel.getBannerListData().getValue().get(position);
                String path_id = bannerModel.getPath_id();
                String title = bannerModel.getTitle();
                String appname = bannerModel.getPic_url();
                // path_id "2" opens the game room described by the banner's param; any other value
                // opens a web-style page with the banner title and its pic_url passed as "url".
                if ("2".equals(path_id)) {
                    // This local variable hides the gameModels field inside this block.
                    GameModel gameModels = bannerModel.getParam();
                    getRoomDetailTop(gameModels);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("url", appname);
                    startActivity(AboutUsActivity.class, bundle);
                }
            }
        });
        ctl_module01.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ctl_module01.setTextsize(14f);
                // index must be updated before the header texts and the refresh below, since both
                // read it.
                index = position;
                // Header texts change only when the game has at least three remark entries;
                // otherwise the previous game's texts stay.
                if (gameModels.get(index).remark.size() >= 3) {
                    tv_room_name.setText(gameModels.get(index).remark.get(0));
                    tv_remake.setText(gameModels.get(index).remark.get(1));
                    tv_type.setText(gameModels.get(index).remark.get(2));
                }
                cv_member.setText(gameModels.get(index).num + "");
                // Goes through onRefresh, so page returns to 1 and the home data and this tab's
                // rooms are reloaded.
                mRefreshLayout.autoRefresh();


            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mRecyclerView.setAdapter(mAdapter);
        // Adds 15 dp of vertical spacing between room cards.
        mRecyclerView.addItemDecoration(new LinearSpacingDecoration(LinearLayoutManager.VERTICAL, DensityUtil.dp2px(getContext(), 15)));
        mAdapter.setOnItemClickListener((adapter1, view, position) -> {
            GameRoomModel dataBean = mAdapter.getData().get(position);
            getRoomDetail(dataBean);
        });

        mRefreshLayout.setOnRefreshListener(this);
        // Starts the first load; it calls onRefresh because this fragment was registered as the
        // refresh listener just above.
        mRefreshLayout.autoRefresh();

        AppConfigViewModel appConfigViewModel = ViewModelProviders.of(this).get(AppConfigViewModel.class);
        appConfigViewModel.getAppConfigResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                // roomNotice stays null until the config arrives, and room screens opened before
                // then receive null for it.
                roomNotice = resource.data.getRoom_notice();
            }
        });
        appConfigViewModel.getLocalAppConfig();


        // Activity popup: shown while it has been shown fewer than 3 times, otherwise at most once a day
        activitiesViewModel = ViewModelProviders.of(this).get(ActivitiesViewModel.class);
        activitiesViewModel.getActivitiesResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                if (resource.data.size() > 0) {
                    // Example: a stored count of 2 shows the popup and saves 3; with count 3 and
                    // the last showing 10 hours ago it is skipped, after 25 hours it shows again
                    // and the count becomes 4.
                    long activity01 = SpUtils.getInstance(getContext()).getLong("activity_01", 0);
                    countActivity1 = SpUtils.getInstance(getContext()).getInt("activity_count1", 0);
                    // 24 * 60 * 60 * 1000 is 86,400,000 ms, which fits in an int before being
                    // compared with the long difference.
                    if (countActivity1 < 3 || System.currentTimeMillis() - activity01 >= 24 * 60 * 60 * 1000) {
                        // Timestamp and count are saved before the dialog appears, so a dismissed
                        // popup still counts as shown.
                        SpUtils.getInstance(getContext()).put("activity_01", System.currentTimeMillis());
                        countActivity1 = countActivity1 + 1;
                        SpUtils.getInstance(getContext()).put("activity_count1", countActivity1);
                        new OpenImgDialog.Builder()
                                .setCanceledOnTouchOutside(false)
                                .setImgUrl(resource.data.get(0).getImage())
                                .setOnConfirmListener(new OpenImgDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        startActivity(ActivitiesCenterActivity.class);
                                        // Confirming sets the count to 3, so from then on only the
                                        // once-a-day rule decides whether it appears.
                                        countActivity1 = 3;
                                        SpUtils.getInstance(getContext()).put("activity_count1", countActivity1);
                                    }
                                })
                                .create()
                                .show(getChildFragmentManager(), "dialog_mode");
                    }
                }
            }
        });

    }


    /**
     * Created as a field initializer, so it already exists when initialize attaches it and its
     * click listener.
     */
    private final AbsRecyclerAdapter<GameRoomModel, BaseViewHolder> mAdapter = new AbsRecyclerAdapter<GameRoomModel, BaseViewHolder>(R.layout.item_module01_recycler) {
        @Override
        protected void convert(BaseViewHolder helper, GameRoomModel item) {
            GlideImageLoader.loadCenterCrop(getContext(), helper.getView(R.id.iv_icon), item.getCover_pic());
            GlideImageLoader.loadCenterCrop(getContext(), helper.getView(R.id.iv_games), item.getSmall_pic());

            // Joins remarks with "|" and no trailing separator, e.g. ["a","b","c"] gives "a|b|c";
            // an empty list gives "".
            String remake = "";
            for (int i = 0; i < item.getRemark().size(); i++) {
                if (i == item.getRemark().size() - 1) {
                    remake = remake + item.getRemark().get(i);
                } else {
                    remake = remake + item.getRemark().get(i) + "|";
                }
            }

            helper.setText(R.id.tv_room_name, item.getName())
                    .setText(R.id.cv_member_statues, item.getStatus() == 0 ? "\u672a\u5f00\u59cb" : item.getStatus() == 1 ? "\u8fdb\u884c\u4e2d" : item.getStatus() == 2 ? "\u5df2\u7ed3\u675f" : "\u62a5\u540d\u4e2d")
                    .setText(R.id.cv_member, "\u548c\u5e73\u7cbe\u82f1".equals(item.getGame_name()) ? item.getJoin_num() : item.getNum())
                    .setText(R.id.tv_remake, remake);
        }
    };

    private String roomNotice;

    /**
     * Looks up the room's chat room id in TRTCVoiceRoom, then picks the screen inside the
     * callback; code and message are not examined, and list is used only on the owner path.
     */
    private void getRoomDetail(GameRoomModel dataBean) {
        ArrayList<Long> roomId = new ArrayList<>();
        roomId.add(dataBean.getChat_room_id());
        TRTCVoiceRoom.sharedInstance(getActivity()).getRoomInfoList(roomId, (code, message, list) -> {
            // Defaults to 1 when num is empty; Integer.parseInt throws NumberFormatException if
            // num is not a whole number.
            int numpeople = 1;
            if (!TextUtils.isEmpty(dataBean.getNum())) {
                numpeople = Integer.parseInt(dataBean.getNum());
            }
            // Remarks are joined with no separator here, unlike the list card, e.g. ["a","b"]
            // gives "ab".
            String remarks = "";
            if (dataBean.getRemark() != null && dataBean.getRemark().size() > 0) {
                for (int i = 0; i < dataBean.getRemark().size(); i++) {
                    remarks = remarks + dataBean.getRemark().get(i);
                }
            }
            // The user is not the room's owner: the bundle built here feeds the join screen.
            if (!ProfileManager.getInstance().getUserId().equals(dataBean.getAccid())) {
                Bundle bundle = new Bundle();
                bundle.putString("id", dataBean.getId());
                bundle.putString("room_id", dataBean.getChat_room_id() + "");
                bundle.putString("game_id", dataBean.getGame_id());
                bundle.putString("num", dataBean.getNum());
                bundle.putString("room_notice", roomNotice);
                bundle.putString("game_name", dataBean.getGame_name());
                bundle.putString("img_url", dataBean.getBj_pic());
                bundle.putInt("statues", dataBean.getStatus());
                bundle.putInt("room_game_max_people", numpeople);
                bundle.putString("room_head", dataBean.getSmall_pic());
                // A user already signed up (is_baoming 1) enters the voice room as audience unless
                // status is 2; otherwise the join screen opens.
                if (dataBean.getIs_baoming() == 1&&dataBean.getStatus()!=2) {
                    VoiceRoomAppAudienceActivity.enterRooms(getActivity(),
                            dataBean.getId(),
                            remarks,
                            dataBean.getCover_pic(),
                            dataBean.getSmall_pic(),
                            dataBean.getCover_pic(),
                            dataBean.getIs_like(),
                            dataBean.getUser_id(),
                            dataBean.getName(),
                            0,
                            numpeople,
                            dataBean.getAvatar(),
                            dataBean.getGame_name(),
                            dataBean.getGame_id(),
                            dataBean.getBj_pic(),
                            dataBean.getNum(),
                            roomNotice,
                            dataBean.getChat_room_id(),
                            dataBean.getAccid(),
                            2,
                            dataBean.getGame_id());
                } else {
                    startActivity(JoinGameRoomActivity.class, bundle);

                }
            } else {
                // Owner path: this bundle is for the owner's voice room screen, while bundle1
                // below carries the same fields as the non-owner join bundle.
                Bundle bundle = new Bundle();
                bundle.putString("id", dataBean.getChat_room_id() + "");
                bundle.putString("room_notice", roomNotice);
                bundle.putString("game_mode", dataBean.getNum());
                bundle.putLong("room_id", dataBean.getChat_room_id());
                bundle.putString("room_name", dataBean.getName());
                bundle.putString("room_cover", dataBean.getBj_pic());
                bundle.putString("room_cover_pic", dataBean.getCover_pic());
                bundle.putString("room_game_name", dataBean.getGame_name());
                bundle.putString("room_game_id", dataBean.getGame_id());
                bundle.putString("room_head", dataBean.getSmall_pic());
                bundle.putInt("room_game_max_people", numpeople);
                bundle.putString("user_avatar", dataBean.getAvatar());
                bundle.putString("admin_accid", dataBean.getAccid());
                bundle.putInt("room_admin_user_id", dataBean.getUser_id());
                bundle.putString("room_game_remake", remarks);
                // room_new is false only when TRTC returned at least one room with a non-empty
                // roomName.
                if (list.size() > 0 && !TextUtils.isEmpty(list.get(0).roomName)) {
                    bundle.putBoolean("room_new", false);
                } else {
                    bundle.putBoolean("room_new", true);
                }
                bundle.putString("room_cover_pic", dataBean.getCover_pic());
                bundle.putString("room_app_id", dataBean.getId());

                Bundle bundle1 = new Bundle();
                bundle1.putString("id", dataBean.getId());
                bundle1.putString("room_id", dataBean.getChat_room_id() + "");
                bundle1.putString("game_id", dataBean.getGame_id());
                bundle1.putString("num", dataBean.getNum());
                bundle1.putString("room_notice", roomNotice);
                bundle1.putString("game_name", dataBean.getGame_name());

                bundle1.putString("img_url", dataBean.getBj_pic());
                bundle1.putInt("statues", dataBean.getStatus());
                bundle1.putInt("room_game_max_people", numpeople);
                bundle1.putString("room_head", dataBean.getSmall_pic());
                // The owner opens the voice room unless status is 2, in which case the join screen
                // gets bundle1.
                if (dataBean.getStatus() != 2) {
                    startActivity(VoiceRoomAppListActivity.class, bundle);
                } else {
                    startActivity(JoinGameRoomActivity.class, bundle1);

                }
            }
        });
    }

    /**
     * In-memory copy of the "activity_count1" preference, reloaded by the popup observer on each
     * result.
     */
    int countActivity1 = 0;

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        gameViewModel.loadHomePage();

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        refreshLayout.finishLoadMore();
        gameViewModel.getGameRoomList(page, gameViewModel.getGameListData().getValue().get(index).id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_module_01;
    }

    private void updateActivity() {
        // The result reaches the activities observer, which applies the popup rules.
        activitiesViewModel.getActivities1(0, 1);
    }

    @OnClick(R.id.btn_right)
    public void onClickBtnRight() {
        SignDialog signDialog = new SignDialog();
        signDialog.show(getChildFragmentManager(), "sign");
    }

    /**
     * Banner pages only load each model's pic_url; clicks are handled by the listener set in
     * initialize.
     */
    private final BannerAdapter<BannerModel> mBannerAdapter = new BannerAdapter<BannerModel>(R.layout.item_home_banner) {
        @Override
        protected void convert(BannerViewHolder holder, BannerModel data) {
            GlideImageLoader.loadCenterCrop(mContext, (ImageView) holder.getView(R.id.iv_banner), data.getPic_url());
        }
    };

    /**
     * Does nothing until gameModels has entries; otherwise loads the selected game's cover and its
     * rounded background, and fills the header texts.
     */
    private void getHeader() {
        if (gameModels.size() > 0) {
            GlideImageLoader.loadCenterCrop(getContext(), iv_icon, gameModels.get(index).cover_pic);
            SimpleTarget simpleTarget = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                    // setBackground needs API 16, so on older versions the background is left
                    // unchanged.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        scl_enter_game_room.setBackground(bitmapDrawable);
                    }
                }
            };
            // The background image is rounded by 20 px before it is handed to the target.
            Glide.with(getContext()).asBitmap().load(gameModels.get(index).bg_pic).transform(new RoundedCorners(20)).into(simpleTarget);
            if (gameModels.get(index).remark.size() >= 3) {
                tv_room_name.setText(gameModels.get(index).remark.get(0));
                tv_remake.setText(gameModels.get(index).remark.get(1));
                tv_type.setText(gameModels.get(index).remark.get(2));
            }
            cv_member.setText(gameModels.get(index).num + "");
        }
    }

    @OnClick(R.id.iv_upload_game)
    public void onClickUpladGame() {
        Bundle bundle = new Bundle();
        // The user id is read from preferences rather than from the loaded profile.
        bundle.putString("user_id", SpUtils.getInstance(getContext()).getString("user_id"));
        startActivity(JoinGameHistoryActivity.class, bundle);
    }

    @OnClick(R.id.scl_enter_game_room)
    public void onClickEnterGameRoom() {
        // Relies on gameModels holding a game at index, which is true only after a home load has
        // succeeded.
        getRoomDetailTop(gameModels.get(index));
    }

    /**
     * Same owner-or-audience decision as getRoomDetail, but for a GameModel, with the mode and max
     * people fixed at 10 and no status check.
     */
    private void getRoomDetailTop(GameModel dataBean) {
        ArrayList<Long> roomId = new ArrayList<>();
        roomId.add(dataBean.chat_room_id);
        TRTCVoiceRoom.sharedInstance(getActivity()).getRoomInfoList(roomId, (code, message, list) -> {
            String remarks = "";
            if (dataBean.remark != null && dataBean.remark.size() > 0) {
                for (int i = 0; i < dataBean.remark.size(); i++) {
                    remarks = remarks + dataBean.remark.get(i);
                }
            }
            // The comparison is made on dataBean.accid, so the game model must carry an accid.
            if (dataBean.accid.equals(ProfileManager.getInstance().getUserId())) {
                Bundle bundle = new Bundle();
                bundle.putString("id", dataBean.chat_room_id + "");
                bundle.putString("room_notice", roomNotice);
                bundle.putString("game_mode", "10");
                bundle.putLong("room_id", dataBean.chat_room_id);
                bundle.putString("room_cover_pic", dataBean.cover_pic);
                bundle.putString("room_name", dataBean.name);
                bundle.putString("room_cover", dataBean.bj_pic);
                bundle.putString("room_game_name", dataBean.name);
                bundle.putString("room_game_id", dataBean.game_id);
                bundle.putString("room_head", dataBean.small_pic);
                bundle.putInt("room_game_max_people", 10);
                bundle.putString("user_avatar", dataBean.avatar);
                bundle.putString("admin_accid", dataBean.accid);
                bundle.putString("room_game_image", dataBean.cover_pic);
                bundle.putInt("room_admin_user_id", dataBean.user_id);
                // Only this header path puts room_game_dt into the owner bundle.
                bundle.putInt("room_game_dt", 1);
                if (list.size() > 0 && !TextUtils.isEmpty(list.get(0).roomName)) {
                    bundle.putBoolean("room_new", false);
                } else {
                    bundle.putBoolean("room_new", true);
                }
                bundle.putString("room_game_remake", remarks);
                bundle.putString("room_app_id", dataBean.id);
                startActivity(VoiceRoomAppListActivity.class, bundle);
            } else {
                // Non-owners enter as audience directly; there is no join-screen fallback on this
                // path.
                VoiceRoomAppAudienceActivity.enterRooms(getActivity(),
                        dataBean.id,
                        remarks,
                        dataBean.cover_pic,
                        dataBean.small_pic,
                        dataBean.cover_pic,
                        dataBean.is_like,
                        dataBean.user_id,
                        dataBean.name,
                        1,
                        10,
                        dataBean.avatar,
                        dataBean.game_name,
                        dataBean.game_id,
                        dataBean.bj_pic,
                        "10",
                        roomNotice,
                        dataBean.chat_room_id,
                        dataBean.accid,
                        2,
                        dataBean.id);
            }
        });

    }

    @OnClick(R.id.btn_left)
    public void onClickEnterSoso() {
        startActivity(SosoRoomActivity.class);
    }

    @OnClick(R.id.btn_mid)
    public void onClickCreateRoom() {
        // Passes the whole game list with the selected index and game id, so the create screen can
        // start on the current tab.
        Bundle bundle = new Bundle();
        bundle.putSerializable("games", gameModels);
        bundle.putString("room_notice", roomNotice);
        bundle.putString("game_id", gameModels.get(index).id);
        bundle.putInt("index", index);
        startActivity(CreateRoomActivity.class, bundle);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Registration follows onStart and onStop, so sticky events posted while stopped are
        // delivered on the next start.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Drops any pending next-page request so it cannot run after the views are gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void StickyEvent(String refresh) {
        if (refresh != null) {
            EventBus.getDefault().removeStickyEvent(refresh);
            if ("update_Module_01_Fragment".equals(refresh)) {
                mRefreshLayout.autoRefresh();
            }
            if ("is_like".equals(refresh)) {
                mRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Each time the fragment becomes visible it re-fetches activities, so the popup rules are
        // checked again.
        if (isVisible && getActivity() != null) {
            updateActivity();
        }
    }


}
