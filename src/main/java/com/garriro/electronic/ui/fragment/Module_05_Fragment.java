/*
 * Drives the profile tab. initialize loads the user's profile and the app configuration through
 * two view models, fills the header views and caches values in SpUtils preferences. It also hides
 * the order, apply-play and mine02 entries when the stored is_open flag is 1 or the stored version
 * equals the installed one. The click handlers open detail screens, and several of them pass the
 * loaded UserInfo or a cached id. While started, the fragment listens on EventBus for sticky
 * String events and re-runs initialize for the names it knows, which refreshes the page after
 * changes made elsewhere.
 */
package com.garriro.electronic.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.liteav.login.model.UserModel;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.garriro.common.ActivityManager;
import com.garriro.common.utils.GSONUtils;
import com.garriro.common.utils.SpUtils;
import com.garriro.common.widget.AvatarImageView;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.global.App;
import com.garriro.electronic.model.UserInfo;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.activity.MainActivity;
import com.garriro.electronic.ui.activity.module05.ActivitiesCenterActivity;
import com.garriro.electronic.ui.activity.module05.BindGameAccountActivity;
import com.garriro.electronic.ui.activity.module05.IntegralMallActivity;
import com.garriro.electronic.ui.activity.module05.InviteUserActivity;
import com.garriro.electronic.ui.activity.module05.JoinGameHistoryActivity;
import com.garriro.electronic.ui.activity.module05.JoinVipActivity;
import com.garriro.electronic.ui.activity.module05.PlayOrderListActivity;
import com.garriro.electronic.ui.activity.module05.RankingActivity;
import com.garriro.electronic.ui.activity.module05.SettingsActivity;
import com.garriro.electronic.ui.activity.module05.TaskCenterActivity;
import com.garriro.electronic.ui.activity.module05.TicketActivity;
import com.garriro.electronic.ui.activity.module05.UserCenterActivity;
import com.garriro.electronic.ui.activity.module05.VerifyActivity;
import com.garriro.electronic.ui.activity.module05.WalletActivity;
import com.garriro.electronic.ui.activity.module05.WithdrawalsActivity;
import com.garriro.electronic.ui.conversation.ChatActivity;
import com.garriro.electronic.ui.dialog.CommonDialog;
import com.garriro.electronic.ui.entrance.EntranceActivity;
import com.garriro.electronic.ui.room.RoomPeopleActivity;
import com.garriro.electronic.ui.widget.banner.BannerAdapter;
import com.garriro.electronic.ui.widget.banner.BannerViewHolder;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.utils.PackageUtils;
import com.garriro.electronic.viewmodel.AppConfigViewModel;
import com.garriro.electronic.viewmodel.UserInfoViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Module_05_Fragment extends BaseFragment {
    @BindView(R.id.tv_join_vip)
    ComplexView tv_join_vip;
    @BindView(R.id.iv_avatar)
    AvatarImageView iv_avatar;
    @BindView(R.id.fl_look_destory)
    View fl_look_destory;
    @BindView(R.id.fl_mine_order)
    View fl_mine_order;
    @BindView(R.id.fl_apply_play)
    View fl_apply_play;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_user_id)
    TextView tv_user_id;
    @BindView(R.id.btn_mine02)
     View btn_mine02;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.iv_vips)
    ImageView iv_vips;
    @BindView(R.id.tv_vips)
    TextView tv_vips;

    /**
     * Latest profile from a successful load; it stays null until then, and several click handlers
     * check for that.
     */
    private UserInfo info;
    private UserInfoViewModel userInfoViewModel;
    private AppConfigViewModel appConfigViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_module_05;
    }

    /**
     * Renders each banner string into the tv_content view of item_mine_banner.
     */
    private BannerAdapter<String> mAdapter = new BannerAdapter<String>(R.layout.item_mine_banner) {

        @Override
        protected void convert(BannerViewHolder holder, String data) {
            holder.setText(R.id.tv_content, data);
        }

    };

    @Override
    protected void initialize() {
        // is_open falls back to 0 when unset, so only a stored 1 or a matching version hides the
        // three entries. The installed version is the receiver of equals, so a missing stored
        // version simply compares unequal.
        int is_open = SpUtils.getInstance(getActivity()).getInt("is_open",0);
        String versions = SpUtils.getInstance(getActivity()).getString("version");
        String version = PackageUtils.getAppVersionName(getActivity());
        if (is_open==1 || version.equals(versions)) {
            fl_mine_order.setVisibility(View.GONE);
            fl_apply_play.setVisibility(View.GONE);
            btn_mine02.setVisibility(View.GONE);
        }else {
            fl_mine_order.setVisibility(View.VISIBLE);
            fl_apply_play.setVisibility(View.VISIBLE);
            btn_mine02.setVisibility(View.VISIBLE);
        }

        // ViewModelProviders scopes the view model to this fragment, so repeated initialize calls
        // get the same instance and the same LiveData.
        userInfoViewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
        // Removing this fragment's observers first stops re-runs of initialize from stacking a
        // second observer, which would apply each result twice.
        userInfoViewModel.getUserInfoResult().removeObservers(this);
        userInfoViewModel.getUserInfoResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                info = resource.data;

                // Copies the login identity and profile into a UserModel for ProfileManager, so
                // later reads from it get the refreshed nickname, avatar and userSig.
                UserModel model = new UserModel();
                model.phone = info.getMobile();
                model.userId = info.getAccid();
                model.userSig = info.getUserSig();
                model.userName = info.getNick_name();
                model.userAvatar = info.getAvatar();

                ProfileManager.getInstance().setUserModel(model);

                tv_join_vip.setText(info.isVip() ? "已开通" : "立即开通");
                iv_vip.setVisibility(info.isVip() ? View.VISIBLE : View.GONE);
                tv_nickname.setText(info.getNick_name());
                tv_user_id.setText("ID:" + info.getId());
                fl_look_destory.setVisibility(info.isVip() ? View.VISIBLE : View.VISIBLE);

                GlideImageLoader.loadAvatar(getContext(), iv_avatar, info.getAvatar());
                // game_account is stored as JSON and user_id as the id string; onClickMine01 reads
                // user_id back from here.
                SpUtils.getInstance(getActivity()).put("game_account", GSONUtils.bean2Json(info.getGame_account()));
                SpUtils.getInstance(getActivity()).put("user_id", info.getId());
            }

            if (resource.isError()) {
                showToast(resource.message);
            }
        });
        // Triggers the profile load; the result arrives through the observer above.
        userInfoViewModel.getUserInfo();

        appConfigViewModel = ViewModelProviders.of(this).get(AppConfigViewModel.class);
        appConfigViewModel.getAppConfigResult().removeObservers(this);
        appConfigViewModel.getAppConfigResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                // The config values are cached under fixed preference keys; only member_desc is
                // also shown directly here, in tv_vips.
                SpUtils.getInstance(getActivity()).put("notice", resource.data.getRoom_notice());
                SpUtils.getInstance(getActivity()).put("share_title", resource.data.getShare_title());
                SpUtils.getInstance(getActivity()).put("share_url", resource.data.getShare_url());
                SpUtils.getInstance(getActivity()).put("share_img", resource.data.getShare_img());
                SpUtils.getInstance(getActivity()).put("share_desc", resource.data.getShare_desc());
                SpUtils.getInstance(getActivity()).put("member_desc", resource.data.getMember_desc());
                SpUtils.getInstance(getActivity()).put("user_url", resource.data.getUser_url());
                SpUtils.getInstance(getActivity()).put("private_url", resource.data.getPrivate_url());
                tv_vips.setText(resource.data.getMember_desc());
            }
        });
        // A zero delay still posts the config request to the current thread's looper queue, so it
        // runs after initialize returns rather than inline.
        new Handler().postDelayed(() -> {
            appConfigViewModel.getAppConfig();
        }, 0);
    }

    /**
     * Starting through the host BaseActivity sends the result back to that activity under
     * MainActivity.REQUEST_CODE_SETTINGS; the cast assumes the host is a BaseActivity.
     */
    @OnClick(R.id.btn_settings)
    public void onClickSettings() {
        ((BaseActivity) getActivity()).startActivityForResult(SettingsActivity.class, MainActivity.REQUEST_CODE_SETTINGS);
    }

    @OnClick(R.id.cv_user_center)
    public void onClickUserCenter() {
        // Ignores the tap until the profile has loaded, because the user id comes from info.
        if (info == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("userId", info.getId());
        startActivity(UserCenterActivity.class, bundle);
    }

    @OnClick(R.id.tv_join_vip)
    public void onClickJoinVip() {
        startActivity(JoinVipActivity.class);
    }

    @OnClick(R.id.btn_mine01)
    public void onClickMine01() {
        Bundle bundle = new Bundle();
        // The id comes from preferences rather than info, so it carries the value from the last
        // successful load, even one from an earlier run.
        bundle.putString("user_id", SpUtils.getInstance(getContext()).getString("user_id"));
        startActivity(JoinGameHistoryActivity.class, bundle);
    }

    @OnClick(R.id.btn_mine02)
    public void onClickMine02() {
        startActivity(TicketActivity.class);
    }

    @OnClick(R.id.btn_mine03)
    public void onClickMine03() {
        Bundle bundle = new Bundle();
        // info is passed as it is, which is null if the profile has not loaded yet.
        bundle.putSerializable("info", info);
        bundle.putInt("type", 1);
        startActivity(WithdrawalsActivity.class, bundle);
    }
    @OnClick(R.id.btn_mine04)
    public void onClickBtnMine04() {
        // Without a loaded profile the tap returns to EntranceActivity and finishes every other
        // activity; otherwise the wallet opens with the profile.
        if (info==null){
            startActivity(EntranceActivity.class);
            ActivityManager.getAppManager().finishAllExcept(EntranceActivity.class);
        }else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", info);
            startActivity(WalletActivity.class, bundle);
        }
    }

    @OnClick(R.id.fl_bind_game)
    public void onClickBindGame() {
        startActivity(BindGameAccountActivity.class);
    }

    @OnClick(R.id.fl_mine_spread)
    public void onClickMineSpread() {
        startActivity(InviteUserActivity.class);
    }

    @OnClick(R.id.fl_apply_play)
    public void onClickApplyPlay() {
        startActivity(VerifyActivity.class);
    }

    @OnClick(R.id.fl_mine_order)
    public void onClickMineOrder() {
        startActivity(PlayOrderListActivity.class);
    }

    @OnClick(R.id.fl_integral_mall)
    public void onClickIntegralMall() {
        startActivity(IntegralMallActivity.class);
    }

    @OnClick(R.id.fl_integral_ranking)
    public void onClickIntegral_ranking() {
        startActivity(RankingActivity.class);
    }

    @OnClick(R.id.fl_task_center)
    public void onClickTaskCenter() {
        startActivity(TaskCenterActivity.class);
    }

    @OnClick(R.id.iv_kf)
    public void onClickKeifu() {
        // Both the chat id and its displayed name come from the same xzs preference value.
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(1);
        chatInfo.setId(SpUtils.getInstance(getActivity()).getString("xzs"));
        chatInfo.setChatName(SpUtils.getInstance(getActivity()).getString("xzs"));

        // Starting from the application context instead of an activity is what requires
        // FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(App.getInstance(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);
    }

    @OnClick(R.id.fl_active_center)
    public void onClickActiveCenter() {
        startActivity(ActivitiesCenterActivity.class);
    }

    @OnClick(R.id.fl_look_destory)
    public void onClicklookSestory() {
        // The same bundle serves both destinations, so JoinVipActivity also receives the title.
        Bundle bundle = new Bundle();
        bundle.putString("title", "访客记录");
        if (info == null) {
            return;
        }
        // Non-members get a non-dismissable confirm dialog, shown through the child fragment
        // manager, that leads to JoinVipActivity; members go straight to RoomPeopleActivity.
        if (!info.isVip()) {
            new CommonDialog.Builder()
                    .setTitleText("您还没有开通会员")
                    .setContentText("去开通会员？")
                    .setCanceledOnTouchOutside(false)
                    .setOnConfirmListener(() -> {
                        startActivity(JoinVipActivity.class, bundle);
                    }).create().show(getChildFragmentManager(), "ll_destory1");
        }else {
            startActivity(RoomPeopleActivity.class, bundle);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is tied to the started state, so events are not received while the fragment
        // is stopped. On register, EventBus delivers the latest sticky String, so a pending
        // refresh name runs initialize at the next start.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Balances the register in onStart; EventBus rejects registering the same subscriber
        // twice.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the page when a sticky refresh event arrives.
     *
     * @param event name of the event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void StickyEvent(String event) {
        if (event != null) {
            if ("JoinVip".equals(event)) {
                initialize();
            }
            if ("wx_pays1".equals(event)) {
                initialize();
            }
            if ("UserCenterActivityHead".equals(event)) {
                initialize();
            }
            if ("buy_mp".equals(event)) {
                initialize();
            }
            // Posting update_msg replaces the stored sticky String. This registered subscriber
            // receives it too, but it matches none of the names above, so initialize does not run
            // again in a loop.
            if ("user_info".equals(event)) {
                initialize();
                EventBus.getDefault().postSticky("update_msg");
            }

        }
    }
}
