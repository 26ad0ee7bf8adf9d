package com.garriro.electronic.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.heytap.msp.push.HeytapPushManager;
import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.liteav.login.model.UserModel;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoom;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.garriro.common.ActivityManager;
import com.garriro.common.adapter.FragmentAdapter;
import com.garriro.common.utils.SpUtils;
import com.garriro.common.widget.bottomnavigation.BottomNavigationBar;
import com.garriro.common.widget.bottomnavigation.BottomNavigationItem;
import com.garriro.common.widget.bottomnavigation.TextBadgeItem;
import com.garriro.electronic.R;
import com.garriro.electronic.event.EventData;
import com.garriro.electronic.event.EventTask;
import com.garriro.electronic.global.App;
import com.garriro.electronic.push.OPPOPushImpl;
import com.garriro.electronic.ui.activity.module05.BindGameAccountActivity;
import com.garriro.electronic.ui.activity.module05.InviteUserActivity;
import com.garriro.electronic.ui.activity.module05.RechargeActivity;
import com.garriro.electronic.ui.activity.module05.UserCenterActivity;
import com.garriro.electronic.ui.activity.module05.VerifyActivity;
import com.garriro.electronic.ui.dialog.YoungPwdDialog;
import com.garriro.electronic.ui.entrance.EntranceActivity;
import com.garriro.electronic.ui.fragment.Module_001_Fragment;
import com.garriro.electronic.ui.fragment.Module_002_Fragment;
import com.garriro.electronic.ui.fragment.Module_03_Fragment;
import com.garriro.electronic.ui.fragment.Module_04_Fragment;
import com.garriro.electronic.ui.fragment.Module_05_Fragment;
import com.garriro.electronic.utils.PackageUtils;
import com.garriro.electronic.viewmodel.MsgViewModel;
import com.garriro.electronic.viewmodel.SplashViewModel;
import com.garriro.electronic.viewmodel.UserInfoViewModel;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tabbed home screen. Each bottom-bar position selects the ViewPager page with the same index, so
 * pages and tabs must be added in the same order and number.
 */
public class MainActivity extends BaseActivity {
    public static final int REQUEST_CODE_SETTINGS = 100;
    // 腾讯云 TRTC SDKAppID
    private static final int SDK_APP_ID = 0;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mBottomBar)
    BottomNavigationBar mBottomBar;
    private TextBadgeItem msgBadge;
    private FragmentAdapter mAdapter;
    private int is_open;
    private String version;

    public static void startActivity() {
        Intent intent = new Intent(App.getInstance().getApplicationContext(), MainActivity.class);
        // NEW_TASK is needed because the start comes from the application context, not an
        // activity. CLEAR_TOP brings an existing instance forward and closes the screens above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().getApplicationContext().startActivity(intent);
    }
    private TRTCVoiceRoom mTRTCVoiceRoom;
    @Override
    protected void onStart() {
        super.onStart();
        // Logs in to the voice room on every start, including each return from another screen.
        startVoiceRoom();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void initData() {
        // Created here because initView, which runs next, observes them.
        splashViewModel = ViewModelProviders.of(this).get(SplashViewModel.class);
        userInfoViewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
    }
    @Override
    protected void initView() {
        is_open = SpUtils.getInstance(activity).getInt("is_open", 0);
        version = SpUtils.getInstance(activity).getString("version");
        mAdapter = new FragmentAdapter(getSupportFragmentManager());
        mAdapter.addFragment(new Module_001_Fragment());
        // The second page is dropped when is_open is 1 or the stored version equals the installed
        // version name. The same test below, where the bottom bar is built, makes a four-tab bar,
        // so pages and tabs are four in that case and five otherwise.
        if (is_open == 1 || PackageUtils.getAppVersionName(activity).equals(version)) {

        } else {
            mAdapter.addFragment(new Module_002_Fragment());
        }
        mAdapter.addFragment(new Module_03_Fragment());
        mAdapter.addFragment(new Module_04_Fragment());
        mAdapter.addFragment(new Module_05_Fragment());
        mViewPager.setAdapter(mAdapter);
        // The limit equals the page count, so every fragment stays alive off screen.
        mViewPager.setOffscreenPageLimit(mAdapter.getCount());
        msgBadge = new TextBadgeItem()
                .setBackgroundColor(Color.RED)
                .setBorderColor(Color.WHITE)
                .setBorderWidth(2)
                .setTextColor(Color.WHITE)
                .setText("")
                .hide();
        if (is_open == 1 || PackageUtils.getAppVersionName(activity).equals(version)) {
            mBottomBar.addItem(
                            new BottomNavigationItem(R.drawable.ic_tab01_selected, getString(R.string.main_tab01))
                                    .setInactiveIconResource(R.drawable.ic_tab01_normal)
                                    .setActiveColorResource(R.color.text_selected))
                    .addItem(
                            new BottomNavigationItem(R.drawable.ic_tab03_selected, getString(R.string.main_tab03))
                                    .setInactiveIconResource(R.drawable.ic_tab03_normal)
                                    .setActiveColorResource(R.color.text_selected))
                    .addItem(
                            new BottomNavigationItem(R.drawable.ic_tab04_selected, getString(R.string.main_tab04))
                                    .setInactiveIconResource(R.drawable.ic_tab04_normal)
                                    .setActiveColorResource(R.color.text_selected)
                                    .setBadgeItem(msgBadge))
                    .addItem(
                            new BottomNavigationItem(R.drawable.ic_mine_selected, getString(R.string.main_tab05))
                                    .setInactiveIconResource(R.drawable.ic_mine_normal)
                                    .setActiveColorResource(R.color.text_selected)
                    )
                    .setFirstSelectedPosition(0)
                    .initialise();
        } else {
            mBottomBar.addItem(
                            new BottomNavigationItem(R.drawable.ic_tab01_selected, getString(R.string.main_tab01))
                                    .setInactiveIconResource(R.drawable.ic_tab01_normal)
                                    .setActiveColorResource(R.color.text_selected))
                    .addItem(
                            new BottomNavigationItem(R.drawable.ic_game_selected, getString(R.string.main_tab02))
                                    .setInactiveIconResource(R.drawable.ic_game_normal)
                                    .setActiveColorResource(R.color.text_selected))
                    .addItem(
                            new BottomNavigationItem(R.drawable.ic_tab03_selected, getString(R.string.main_tab03))
                                    .setInactiveIconResource(R.drawable.ic_tab03_normal)
                                    .setActiveColorResource(R.color.text_selected))
                    .addItem(
                            new BottomNavigationItem(R.drawable.ic_tab04_selected, getString(R.string.main_tab04))
                                    .setInactiveIconResource(R.drawable.ic_tab04_normal)
                                    .setActiveColorResource(R.color.text_selected)
                                    .setBadgeItem(msgBadge))
                    .addItem(
                            new BottomNavigationItem(R.drawable.ic_mine_selected, getString(R.string.main_tab05))
                                    .setInactiveIconResource(R.drawable.ic_mine_normal)
                                    .setActiveColorResource(R.color.text_selected)
                    )
                    .setFirstSelectedPosition(0)
                    .initialise();
        }
        mBottomBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // Tab 0 always opens. Other tabs open only when the auto result is true. A null
                // value, meaning not yet loaded, or false opens the entrance screen instead.
                Boolean data = splashViewModel.getAutoResult().getValue();

                if (position == 0) {
                    mViewPager.setCurrentItem(position, false);
                } else {
                    if (data != null && data) {
                        mViewPager.setCurrentItem(position, false);
                    }else{
                        startActivity(EntranceActivity.class);
                    }
                }
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
        // With young mode on, a password dialog is shown that touching outside cannot dismiss. Its
        // cancel button exits the whole app.
        userInfoViewModel.getYoungModeResult().observe(this, (open) -> {
            if (open) {
                new YoungPwdDialog.Builder()
                        .setTitleText("验证密码")
                        .setHintText("输入密码")
                        .setCheckEmpty(true)
                        .setEmptyPrompt("还没有输入密码")
                        .setCanceledOnTouchOutside(false)
                        .setCancelText("退出")
                        .setOnCancelListener(() -> {
                            ActivityManager.getAppManager().AppExit(this);
                        })
                        .setOnConfirmListener((pwd) -> {

                        })
                        .create()
                        .show(getSupportFragmentManager(), "valid_young_mode");
            }
        });
        ConversationManagerKit.getInstance().addUnreadWatcher(new ConversationManagerKit.MessageUnreadWatcher() {
            @Override
            public void updateUnread(int count) {
                if (count > 0) {
                    msgBadge.show();
                } else {
                    msgBadge.hide();
                }
                // Counts above 99 show as "99+". For example, 150 gives "99+" and 42 gives "42".
                String text = "" + count;
                if (count > 99) {
                    text = "99+";
                }
                msgBadge.setText(text);
            }
        });
        msgBadge.hide();
//        注册推送
        if (HeytapPushManager.isSupportPush()) {
            OPPOPushImpl oppoPush = new OPPOPushImpl();
            oppoPush.createNotificationChannel(this);
            HeytapPushManager.register(this, "", "", oppoPush);
        }
        msgViewModel = ViewModelProviders.of(this).get(MsgViewModel.class);
        msgViewModel.getMsgCountResult().observe(this, (result) -> {
            // On success, stores the support account under "xzs" and posts a sticky "msgs" event.
            // Because it is sticky, subscribers that register later still get the latest counts.
            if (result.isSuccess()) {
                SpUtils.getInstance(activity).put("xzs", result.data.getKefu_accid());
                EventData fdata = new EventData();
                fdata.setKey("msgs");
                fdata.setValue("1");
                fdata.setOrder_count(result.data.getOrder_count());
                fdata.setSys_count(result.data.getSys_count());
                fdata.setTotal_count(result.data.getTotal_count());
                EventBus.getDefault().postSticky(fdata);
            }
        });
        // The first run is after 3000 ms, then one every 3000 ms. The task runs on the timer
        // thread, so the request is posted to the main-thread handler.
        heartbeatTimer.schedule(new TimerTask() {//每3秒轮询一次

            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
//                        获取消息数量
                        msgViewModel.getMsgCount();
                    }
                });

            }
        }, 3000, 3000);

    }

    /**
     * Built during construction on the main thread, so it posts to the main looper.
     */
    private Handler handler = new Handler();
    private Timer heartbeatTimer = new Timer();//设置定时器
    private UserInfoViewModel userInfoViewModel;
    private MsgViewModel msgViewModel;
    private SplashViewModel splashViewModel;
    private int mUnreadTotal;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Returning from settings with RESULT_OK goes back to the first tab.
            if (requestCode == REQUEST_CODE_SETTINGS) {
                mBottomBar.selectTab(0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedLoginInvalid(String key) {
        // Only the "login_invalid" string is acted on. It resets to the first tab, then opens the
        // entrance screen.
        if (TextUtils.equals(key, "login_invalid")) {
            mBottomBar.selectTab(0);
            startActivity(EntranceActivity.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedEventTask(EventTask eventTask) {
        // Destination codes map to tabs or screens. selectTab takes a bottom-bar position, and the
        // bar has four tabs (no 陪玩 tab) or five, so the tab a code names is counted from the page
        // count. Unlisted codes do nothing.
        switch (eventTask.getDestination()) {
            default:
                break;
            case 1://返回首页
                mBottomBar.selectTab(0);
                break;
            case 3://游戏更多
                mBottomBar.selectTab(mAdapter.getCount() - 3);
                break;
            case 6://邀请有奖
                startActivity(InviteUserActivity.class);
                break;
            case 7://绑定游戏账号
                startActivity(BindGameAccountActivity.class);
                break;
            case 8://绑定手机号
            case 9://绑定微信
                startActivity(UserCenterActivity.class);
                break;
            case 11://认证年龄
                startActivity(VerifyActivity.class);
                break;
            case 12://充值
                startActivity(RechargeActivity.class);
                break;
            case 101://父任务
            case 102://子任务
                if (mAdapter.getCount() == 5) mBottomBar.selectTab(1);
                break;
        }
    }

    private void startVoiceRoom() {
        UserModel userModel = ProfileManager.getInstance().getUserModel();
        mTRTCVoiceRoom = TRTCVoiceRoom.sharedInstance(this);
        // Expects the profile to hold a logged-in user. Name and avatar are set only when login
        // returns code 0, and other codes are ignored.
        mTRTCVoiceRoom.login(SDK_APP_ID, userModel.userId, userModel.userSig, (code, msg) -> {
            if (code == 0) {
                mTRTCVoiceRoom.setSelfProfile(userModel.userName, userModel.userAvatar,
                        (code2, msg2) -> {
                        });
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    long lastExistClickTime = 0;


    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms close the screen. Any other press shows the prompt and
        // restarts the window. Since lastExistClickTime starts at 0, the first press always
        // prompts.
        long nowTime = System.currentTimeMillis();
        if ((nowTime - lastExistClickTime) > 2000) {
            lastExistClickTime = nowTime;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        } else {
            // 退出程序
            finish();
        }
    }

    private void createRoom() {
    }
}
