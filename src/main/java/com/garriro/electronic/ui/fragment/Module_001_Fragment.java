/*
 * Shows the home screen: a banner, a tab strip with one ItemFragment page per game,
 * pull-to-refresh, and a promotional popup. initialize() wires observers on the game, user-info,
 * app-config and activities view models, then calls autoRefresh. The first refresh finds
 * gameModels empty and loads the home page. A successful home result fills the banner, rebuilds
 * the tabs and pages, saves the game list to preferences and refreshes the first page. Later
 * refreshes go to the current page's ItemFragment. Sticky EventBus strings, received between
 * onStart and onStop, start or end a refresh, and each visible change fetches activities that may
 * open the popup.
 */
package com.garriro.electronic.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.liteav.login.model.UserModel;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoom;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoomDef;
import com.garriro.common.adapter.FragmentAdapter;
import com.garriro.common.utils.GSONUtils;
import com.garriro.common.utils.ScreenUtils;
import com.garriro.common.utils.SpUtils;
import com.garriro.electronic.R;
import com.garriro.electronic.model.AppConfig;
import com.garriro.electronic.model.BannerModel;
import com.garriro.electronic.model.GameModel;
import com.garriro.electronic.model.ImageModel;
import com.garriro.electronic.model.UserInfo;
import com.garriro.electronic.ui.activity.module01.SosoRoomActivity;
import com.garriro.electronic.ui.activity.module05.AboutUsActivity;
import com.garriro.electronic.ui.activity.module05.ActivitiesCenterActivity;
import com.garriro.electronic.ui.activity.module05.JoinGameHistoryActivity;
import com.garriro.electronic.ui.dialog.OpenImgDialog;
import com.garriro.electronic.ui.dialog.SignDialog;
import com.garriro.electronic.ui.fragment.module01.ItemFragment;
import com.garriro.electronic.ui.room.VoiceRoomAppAudienceActivity;
import com.garriro.electronic.ui.room.VoiceRoomAppListActivity;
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

public class Module_001_Fragment extends BaseFragment implements OnRefreshListener {
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.root)
    CoordinatorLayout root;
    @BindView(R.id.mViewStub)
    ViewStub mViewStub;
    @BindView(R.id.mBannerLayout)
    BannerNewLayout mBannerLayout;
    @BindView(R.id.ctl_module01)
    CommonTabLayout ctl_module01;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.iv_upload_game)
    ImageView iv_upload_game;

    private FragmentAdapter mAdapter;

    private GameViewModel gameViewModel;
    UserInfoViewModel userInfoViewModel;
    ActivitiesViewModel activitiesViewModel;

    /**
     * Shared with every ItemFragment created in the home observer; an empty list makes onRefresh
     * reload the whole home page instead of one page.
     */
    private final ArrayList<GameModel> gameModels = new ArrayList<>();
    /**
     * Set from app config when its result succeeds and null until then; ItemFragments and room
     * entry read whatever value it has at that moment.
     */
    private String roomNotice;
    private int countActivity1 = 0;

    /**
     * Loads each banner's picture center-cropped into the item layout's iv_banner.
     */
    private final BannerAdapter<BannerModel> mBannerAdapter = new BannerAdapter<BannerModel>(R.layout.item_home_banner) {
        @Override
        protected void convert(BannerViewHolder holder, BannerModel data) {
            GlideImageLoader.loadCenterCrop(mContext, (ImageView) holder.getView(R.id.iv_banner), data.getPic_url());
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_module_001;
    }

    private void initPermission() {
        // Runtime permission requests only apply from API 23 up; the request result is not checked
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.permission("android.permission-group.STORAGE", "android.permission-group.MICROPHONE",
                    "android.permission-group.CAMERA").request();
        }
    }

    @Override
    protected void initialize() {

        initPermission();

        // Captured by the home-result observer, which clears and refills it on each success before
        // saving it as JSON.
        List<GameModel> gameModels_list=new ArrayList<>();
        gameViewModel = ViewModelProviders.of(this).get(GameViewModel.class);
        userInfoViewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
        // On success, the server user data is copied into the ProfileManager singleton, so later
        // room code reads the current user from there.
        userInfoViewModel.getUserInfoResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                UserModel userModel = new UserModel();
                userModel.phone = resource.data.getMobile();
                userModel.userId = resource.data.getAccid();
                userModel.userSig = resource.data.getUserSig();
                userModel.userName = resource.data.getNick_name();
                userModel.userAvatar = resource.data.getAvatar();
                ProfileManager.getInstance().setUserModel(userModel);
                // The upload icon is only ever shown here and is never hidden again in this class.
                if (resource.data.getIs_upload_result() > 0) {
                    iv_upload_game.setVisibility(View.VISIBLE);
                }
            }
            if (resource.isError()) {
                showToast(resource.message);
            }
        });
        gameViewModel.getHomeResult().observe(this, resource -> {
            // Errors end the refresh spinner here. On success it is left running;
            // onReceivedRefreshEvent stops it on a finish_refresh_module01 event.
            if (resource.isError()) {
                showToast(resource.message);
                mRefreshLayout.finishRefresh();
            }
            if (resource.isSuccess()) {
                gameModels_list.clear();
                // Each successful home load also fetches user info again.
                userInfoViewModel.getUserInfo();
                mBannerLayout.setAdapter(mBannerAdapter);
                mBannerAdapter.setNewData(gameViewModel.getBannerListData().getValue());
                gameModels.clear();
                List<GameModel> gameList = gameViewModel.getGameListData().getValue();
                // When the game list is null, gameModels stays empty and the next refresh requests
                // the home page again.
                if (gameList != null) {
                    gameModels.addAll(gameList);
                    root.setVisibility(View.VISIBLE);
                    // The adapter and all pages are rebuilt on every successful load, and every
                    // page gets roomNotice as it is at that moment.
                    mAdapter = new FragmentAdapter(getChildFragmentManager());
                    ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
                    for (int i = 0; i < gameModels.size(); i++) {
                        customTabEntities.add(new TabEntity(gameModels.get(i).name));
                        gameModels_list.add(gameModels.get(i));
                        mAdapter.addFragment(ItemFragment.newInstance(gameModels, gameModels.get(i), i,roomNotice,gameModels));
                    }
                    SpUtils.getInstance(getContext()).put("gameIdList",GSONUtils.bean2Json(gameModels_list));
                    ctl_module01.setTabData(customTabEntities);
                    mViewPager.setAdapter(mAdapter);
                    // Only the first page is refreshed after a rebuild; onRefresh later targets
                    // whichever page is current.
                    ItemFragment fragment = (ItemFragment) mAdapter.getFragment(0);
                    fragment.onRefresh();
                }
            }
        });

        // Sizes the banner to the full screen width with a 2:1 ratio. For example, a 1080-pixel
        // screen gives 1080 by 540. The listener removes itself after one pass, so this runs once.
        mBannerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams layoutParams = mBannerLayout.getLayoutParams();
                // requireNonNull throws if the fragment is not attached when layout runs.
                layoutParams.width = ScreenUtils.getScreenWidth(Objects.requireNonNull(getContext()));
                layoutParams.height = (int) (layoutParams.width * 0.5f);
                mBannerLayout.requestLayout();
                mBannerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        mBannerAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position is looked up in the view model's current banner list, which is the list
            // passed to the adapter by setNewData.
            BannerModel bannerModel = gameViewModel.getBannerListData().getValue().get(position);
            String path_id = bannerModel.getPath_id();
            String title = bannerModel.getTitle();
            String pic_url = bannerModel.getPic_url();
            // Path id "2" opens the game room carried in the banner's param. Any other id opens
            // AboutUsActivity with the banner's title and picture URL.
            if ("2".equals(path_id)) {
                getRoomDetailTop(bannerModel.getParam());
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("url", pic_url);
                startActivity(AboutUsActivity.class, bundle);
            }
        });

        // The tab strip and pager are kept in step both ways: a selected tab moves the pager
        // without animation, and a page change selects the tab.
        ctl_module01.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ctl_module01.setCurrentTab(position);
                // Tab text is 14, reapplied on every page change.
                ctl_module01.setTextsize(14);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mRefreshLayout.setOnRefreshListener(this);

        // Triggers onRefresh, and with gameModels still empty this performs the first home load.
        mRefreshLayout.autoRefresh();

        AppConfigViewModel appConfigViewModel = ViewModelProviders.of(this).get(AppConfigViewModel.class);
        appConfigViewModel.getAppConfigResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                roomNotice = resource.data.getRoom_notice();
            }
        });
        // Only the local config is requested here; its result fills roomNotice through the
        // observer above.
        appConfigViewModel.getLocalAppConfig();
        activitiesViewModel = ViewModelProviders.of(this).get(ActivitiesViewModel.class);
        activitiesViewModel.getActivitiesResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                // Only the first activity's image is shown.
                if (resource.data.size() > 0) {
                    long time1 = SpUtils.getInstance(getContext()).getLong("activity_01", 0l);
                    countActivity1 = SpUtils.getInstance(getContext()).getInt("activity_count1", 0);
                    // The popup shows while fewer than three shows are counted, or when at least
                    // 24 hours (86,400,000 ms) have passed since the last show. Counts 0, 1 and 2
                    // each show it; at 3, a show 10 hours later is skipped, but one 25 hours later
                    // shows it and raises the count to 4.
                    if (countActivity1 < 3 || (System.currentTimeMillis() - time1 >= 24 * 3600 * 1000)) {
                        SpUtils.getInstance(getContext()).put("activity_01", System.currentTimeMillis());
                        countActivity1++;
                        SpUtils.getInstance(getContext()).put("activity_count1", countActivity1);
                        new OpenImgDialog.Builder().setCanceledOnTouchOutside(false)
                                .setImgUrl(resource.data.get(0).getImage())
                                .setOnConfirmListener(() -> {
                                    startActivity(ActivitiesCenterActivity.class);
                                    // Confirming sets the count to 3, so after that only the
                                    // 24-hour rule can show the popup again.
                                    countActivity1 = 3;
                                    SpUtils.getInstance(getContext()).put("activity_count1", countActivity1);
                                }).create().show(getChildFragmentManager(), "dialog_mode");
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // An empty gameModels means no successful home load has filled it yet, so the whole page
        // is requested instead of one tab.
        if (gameModels.isEmpty()) {
            gameViewModel.loadHomePage();
        } else {
            ItemFragment fragment = (ItemFragment) mAdapter.getFragment(mViewPager.getCurrentItem());
            fragment.onRefresh();
        }
    }

    private void updateActivity() {
        // activitiesViewModel is non-null here: this is only reached with a true hint, and
        // safeInit calls initialize() first in that case.
        activitiesViewModel.getActivities1(0, 1);
    }

    @OnClick(R.id.btn_right)
    public void onClickBtnRight() {
        SignDialog signDialog = new SignDialog();
        signDialog.show(getChildFragmentManager(), "sign");
    }

    /**
     * Looks up the game's chat room through TRTCVoiceRoom, then enters it as owner or audience.
     * The callback ignores code and message and uses only the returned list.
     */
    private void getRoomDetailTop(GameModel gameModel) {
        List roomIdList = new ArrayList();
        roomIdList.add(gameModel.chat_room_id);
        TRTCVoiceRoom.sharedInstance(getActivity()).getRoomInfoList(roomIdList, (int code, String message, List<TRTCVoiceRoomDef.RoomInfo> roomInfoList) -> {
            String game_remark = "";
            if (gameModel.remark != null && gameModel.remark.size() > 0) {
                for (int i = 0; i < gameModel.remark.size(); i++) {
                    // Remarks are joined with no separator, so ["a", "b"] becomes "ab".
                    game_remark = game_remark + gameModel.remark.get(i);
                }
            }
            // When the game's accid matches the current user id from ProfileManager, the user
            // opens the room through VoiceRoomAppListActivity; anyone else joins through
            // VoiceRoomAppAudienceActivity.
            if (gameModel.accid.equals(ProfileManager.getInstance().getUserId())) {
                Bundle bundle = new Bundle();
                bundle.putString("id", gameModel.chat_room_id + "");
                bundle.putString("room_notice", roomNotice);
                bundle.putString("game_mode", "10");
                bundle.putLong("room_id", gameModel.chat_room_id);
                bundle.putString("room_cover_pic", gameModel.cover_pic);
                bundle.putString("room_name", gameModel.name);
                bundle.putString("room_cover", gameModel.bj_pic);
                bundle.putString("room_game_name", gameModel.name);
                bundle.putString("room_game_id", gameModel.game_id);
                bundle.putString("room_head", gameModel.small_pic);
                bundle.putInt("room_game_max_people", 10);
                bundle.putString("user_avatar", gameModel.avatar);
                bundle.putString("admin_accid", gameModel.accid);
                bundle.putString("room_game_image", gameModel.cover_pic);
                bundle.putInt("room_admin_user_id", gameModel.user_id);
                bundle.putInt("room_game_dt", 1);
                // An empty result, or a first entry with an empty roomName, marks the room as new.
                if (roomInfoList.size() > 0 && !TextUtils.isEmpty(roomInfoList.get(0).roomName)) {
                    bundle.putBoolean("room_new", false);//不是第一次创建用户
                } else {
                    bundle.putBoolean("room_new", true);//第一次创建用户，用于创建房间
                }
                bundle.putString("room_game_remake", game_remark);
                bundle.putString("room_app_id", gameModel.id);
                startActivity(VoiceRoomAppListActivity.class, bundle);
            } else {
                VoiceRoomAppAudienceActivity.enterRooms(getActivity(), gameModel.id, game_remark, gameModel.cover_pic, gameModel.small_pic, gameModel.cover_pic, gameModel.is_like, gameModel.user_id, gameModel.name, 1, 10, gameModel.avatar, gameModel.name, gameModel.game_id, gameModel.bj_pic, "10", roomNotice, gameModel.chat_room_id, gameModel.accid, 2, gameModel.id);
            }
        });
    }

    @OnClick(R.id.iv_upload_game)
    public void onClickUploadGame() {
        startActivity(JoinGameHistoryActivity.class);
    }

    @OnClick(R.id.et_search)
    public void onClickEnterSearch() {
        startActivity(SosoRoomActivity.class);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the register in onStart, so events arrive only while the fragment is
        // started.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Sticky delivery means the last sticky String posted is received again on each register in
     * onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceivedRefreshEvent(String refreshEvent) {
        if (TextUtils.equals("refresh_module01", refreshEvent) || TextUtils.equals("update_Module_01_Fragment", refreshEvent)) {
            // Refreshes go through autoRefresh, so onRefresh decides between a full reload and a
            // page refresh. Creating a room or signing up posts "update_Module_01_Fragment".
            mRefreshLayout.autoRefresh();
        }
        // An "is_like" event also starts a refresh through the same onRefresh path.
        if ("is_like".equals(refreshEvent)) {
            mRefreshLayout.autoRefresh();
        }
        if (TextUtils.equals("finish_refresh_module01", refreshEvent)) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // The getActivity() check skips the request when the fragment is detached.
        if (isVisible && getActivity() != null) {
            updateActivity();
        }
    }
}
