/*
 * Drives MainActivity under Robolectric against the replacement server, covering tab taps, the
 * youth-mode password gate, unread counters, forced logout from the IM side, routing from
 * task-centre rows, a camera photo uploaded to the server, the double-back exit and the share
 * sheet. Most tests register a fresh mobile with the ServerTest helpers and log in through the
 * entrance. They then act on views found by id and wait with idleUntil for asynchronous results.
 * The IM side is driven directly through TUIKitImpl calls, and toasts are checked by ShadowToast's
 * latest text.
 */
package com.garriro.electronic.ui.activity;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garriro.common.utils.SpUtils;
import com.garriro.electronic.R;
import com.garriro.electronic.ServerTest;
import com.garriro.electronic.cache.UserCache;
import com.garriro.electronic.model.Task;
import com.garriro.electronic.ui.activity.module02.OpenLiaoTianShiActivity;
import com.garriro.electronic.ui.activity.module05.TaskCenterActivity;
import com.garriro.electronic.ui.entrance.EntranceActivity;
import com.garriro.electronic.ui.fragment.Module_002_Fragment;
import com.garriro.electronic.ui.fragment.module02.PlayGame1Fragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app shell — tabs, youth gate, unread counts, forced logout, task routing, photos, leaving, sharing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest extends ServerTest {

    @After
    public void clearDevice() {
        // The share test sets this system property, and clearing it after every test keeps it from
        // leaking into later tests.
        System.clearProperty("device.wechat.uid");
    }

    /**
     * Logs in over plain HTTP with an empty code, without the UI, and returns the response's data
     * object, from which the tests read token and accid.
     */
    private static JsonObject loginOverHttp(String mobile, String pwd) throws Exception {
        return callOk(null, "api_users/user_accounts/login", "{\"mobile\":\"" + mobile + "\",\"password\":\"" + pwd + "\",\"code\":\"\"}").getAsJsonObject("data");
    }

    /**
     * The page the ViewPager shows, used to check where a tab tap or a task row routed.
     */
    private static int page(MainActivity main) {
        return ((ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem();
    }

    @Test
    public void otherTabWithoutLoginOpensLogin() throws Exception {
        // Nothing is registered or logged in, so tapping the tab at index 2 must lead to
        // EntranceActivity.
        MainActivity main = launch();
        tapTab(main, 2);
        next(main, EntranceActivity.class);
    }

    @Test
    public void loggedInTabsSwitchPages() throws Exception {
        register("13900000001", "secret1");
        MainActivity main = loginWithPassword("13900000001", "secret1");
        tapTab(main, 4);
        assertEquals(4, ((ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());
    }

    @Test
    public void youthGateAtStartCannotBeSkippedAndItsCancelLeavesTheApp() throws Exception {
        register("13707100001", "secret1");
        // Sets a youth-mode password on the account over HTTP before the app logs in, so the login
        // below receives it with the user info.
        callOk(loginOverHttp("13707100001", "secret1").get("token").getAsString(), "api_users/users/edit", "{\"young_password\":\"135246\"}");
        MainActivity first = loginWithPassword("13707100001", "secret1");
        // The gate depends on UserCache holding the youth password, so wait for that before
        // launching a second MainActivity.
        idleUntil(() -> new UserCache(RuntimeEnvironment.getApplication()).getUserInfo().getYoung_password() != null);
        MainActivity main = launch();
        DialogFragment gate = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("valid_young_mode");
        assertNotNull("no password asked at start", gate);
        // Back is swallowed and the gate dialog stays showing. Only its cancel button ends it, and
        // that finishes both the new MainActivity and the one from login.
        gate.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(gate.getDialog().isShowing());
        gate.requireView().findViewById(R.id.tv_cancel).performClick();
        assertTrue(main.isFinishing());
        assertTrue(first.isFinishing());
    }

    @Test
    public void unreadCountsAndTheMessagesBadge() throws Exception {
        register("13707100002", "secret2");
        register("13707100003", "secret3");
        // The friend's accid comes from its own HTTP login and is used as the sender of the IM
        // messages below.
        String friend = loginOverHttp("13707100003", "secret3").get("accid").getAsString();
        MainActivity main = loginWithPassword("13707100002", "secret2");
        TextView counter = main.findViewById(R.id.iv_msgs2);
        idleUntil(counter::isShown);
        // The counter already shows 1 right after login, before any chat message is sent.
        assertEquals("1", counter.getText().toString());
        // The chat badge is the second child of the bottom bar's fourth item (index 3), and it
        // stays hidden until messages arrive.
        TextView badge = (TextView) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.mBottomBar)).getChildAt(3)).getChildAt(1);
        assertFalse(badge.isShown());
        ChatInfo me = new ChatInfo();
        me.setId(new UserCache(RuntimeEnvironment.getApplication()).getLoginResult().getAccid());
        me.setType(1);
        // Two text messages from the friend to this user make the badge show 2.
        TUIKitImpl.sendMessage(friend, me, MessageInfoUtil.buildTextMessage("在吗"));
        TUIKitImpl.sendMessage(friend, me, MessageInfoUtil.buildTextMessage("开黑"));
        idleUntil(badge::isShown);
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void forcedOfflineOrExpiredSessionReturnsToLogin() throws Exception {
        register("13707100004", "secret4");
        MainActivity main = loginWithPassword("13707100004", "secret4");
        String accid = new UserCache(RuntimeEnvironment.getApplication()).getLoginResult().getAccid();
        // Simulates the IM account logging in on another device: MainActivity must finish, show
        // that toast, start the entrance and turn auto-login off.
        TUIKitImpl.loginFromOtherDevice(accid);
        idleUntil(main::isFinishing);
        assertEquals("您的帐号已在其它终端登录", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        next(main, EntranceActivity.class);
        assertFalse(new UserCache(RuntimeEnvironment.getApplication()).isAutoLogin());

        MainActivity again = loginWithPassword("13707100004", "secret4");
        // After a fresh login, an expired user signature leads to the same return to the entrance,
        // with a different toast.
        TUIKitImpl.expireUserSig();
        idleUntil(again::isFinishing);
        assertEquals("账号已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        next(again, EntranceActivity.class);
    }

    /** Opens the task centre from 我的 and taps the button of the task with this name. */
    private static void doTask(MainActivity main, String name) throws InterruptedException {
        // The last bottom-bar item is the 我的 tab; its index follows the tab count, which is 4 or 5
        // in these tests.
        tapTab(main, ((ViewGroup) main.findViewById(R.id.mBottomBar)).getChildCount() - 1);
        main.findViewById(R.id.fl_task_center).performClick();
        TaskCenterActivity tasks = next(main, TaskCenterActivity.class);
        RecyclerView list = tasks.findViewById(R.id.mRecyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits until the adapter holds at least two rows before searching them by content.
        idleUntil(() -> adapter.getData().size() > 1);
        for (int i = 0; i < adapter.getData().size(); i++) {
            Object row = adapter.getData().get(i);
            if (row instanceof Task && name.equals(((Task) row).getContent())) {
                // Invokes the adapter's item-child listener directly with a new View carrying the
                // tv_task_state id, so no row has to be laid out; the task centre must then
                // finish.
                View button = new View(tasks);
                button.setId(R.id.tv_task_state);
                adapter.getOnItemChildClickListener().onItemChildClick(adapter, button, i);
                assertTrue(tasks.isFinishing());
                return;
            }
        }
        // Reached only when no Task row has content equal to name.
        throw new AssertionError("no task " + name);
    }

    @Test
    public void taskCentreTasksOpenTheirTab() throws Exception {
        register("13707100005", "secret5");
        MainActivity main = loginWithPassword("13707100005", "secret5");
        doTask(main, "发布动态");
        // With the default tab bar, the post-publishing task routes to page 2 and the chat-room
        // task to page 1.
        assertEquals(2, page(main));
        doTask(main, "进入聊天室");
        assertEquals(1, page(main));
    }

    @Test
    public void taskCentreFindsDiscoverWithFourTabs() throws Exception {
        // Setting is_open to 1 before login gives a four-tab bar. The same post task then routes
        // to page 1, and the chat-room task has no tab, leaving the pager on 我的 at 3.
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).put("is_open", 1);
        register("13707100006", "secret6");
        MainActivity main = loginWithPassword("13707100006", "secret6");
        assertEquals(4, ((ViewGroup) main.findViewById(R.id.mBottomBar)).getChildCount());
        doTask(main, "发布动态");
        assertEquals(1, page(main));
        doTask(main, "进入聊天室");
        assertEquals("no chat-room tab: stays on 我的", 3, page(main));
    }

    @Test
    public void photoTakenShowsUploadedOnTheScreen() throws Exception {
        register("13707100007", "secret7");
        MainActivity main = loginWithPassword("13707100007", "secret7");
        tapTab(main, 1);
        // Finds the tab's Module_002_Fragment, then its PlayGame1Fragment child, and taps the
        // create-room button there.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (!(tab instanceof Module_002_Fragment)) continue;
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (f instanceof PlayGame1Fragment) f.requireView().findViewById(R.id.tv_create_room).performClick();
            }
        }
        OpenLiaoTianShiActivity open = next(main, OpenLiaoTianShiActivity.class);
        RecyclerView grid = open.findViewById(R.id.mRecyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        // Tapping the first grid cell opens the picture dialog tagged pic.
        adapter.getOnItemClickListener().onItemClick(adapter, grid, 0);
        idleUntil(() -> false, 100);
        DialogFragment picker = (DialogFragment) open.getSupportFragmentManager().findFragmentByTag("pic");
        picker.requireView().findViewById(R.id.tv_take_photo).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(open).getNextStartedActivityForResult();
        // Take photo must start an activity for result with request code 909.
        assertEquals(909, camera.requestCode);
        File photo = File.createTempFile("photo", ".jpg");
        // A few bytes in a temporary .jpg file serve as the taken photo, and the picker result
        // wrapping it comes back as the camera's RESULT_OK.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        List<LocalMedia> taken = new ArrayList<>();
        taken.add(media);
        shadowOf(open).receiveResult(camera.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(taken));
        // The first grid cell starts as an empty string and must become the uploaded file's URL
        // under the server's files/ path.
        idleUntil(() -> !"".equals(adapter.getData().get(0)));
        assertTrue(String.valueOf(adapter.getData().get(0)).startsWith(server.baseUrl() + "files/"));
    }

    @Test
    public void backTwiceLeavesTheApp() throws Exception {
        MainActivity main = launch();
        // The first back only shows the toast and keeps the activity, and a second back right
        // after finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void shareSheetSharesThroughAnInstalledApp() throws Exception {
        register("13707100008", "secret8");
        MainActivity main = loginWithPassword("13707100008", "secret8");
        tapTab(main, 1);
        // On the first pass no property is set, so the share fails with the not-installed toast.
        // The second pass sets device.wechat.uid and the share succeeds; clearDevice removes the
        // property afterwards.
        for (String installed : new String[]{null, "wx-7108"}) {
            if (installed != null) System.setProperty("device.wechat.uid", installed);
            main.findViewById(R.id.btn_share).performClick();
            idleUntil(() -> false, 100);
            DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("share");
            sheet.requireView().findViewById(R.id.btnWeChat).performClick();
            idleUntil(() -> false, 100);
            assertEquals(installed == null ? "分享失败：没有安装应用" : "分享成功", ShadowToast.getTextOfLatestToast());
        }
    }
}
