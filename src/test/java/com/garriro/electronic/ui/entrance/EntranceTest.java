/*
 * Drives the real entrance screens under Robolectric against the test server. Each test opens the
 * login gate from the home tabs or from a Settings row, types into whichever entrance page is
 * visible and taps confirm. It then checks the toast and the stored session. sendCode goes through
 * the UI and reads the resulting code back from the server. home waits for the entrance to finish
 * and returns the MainActivity it started. assertSignedIn checks that the cached session, the
 * voice room profile and the IM login all carry the same account. Device identities for one-click,
 * WeChat and QQ login come from system properties, which are cleared after each test.
 */
package com.garriro.electronic.ui.entrance;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.garriro.common.utils.SpUtils;
import com.garriro.electronic.R;
import com.garriro.electronic.ServerTest;
import com.garriro.electronic.cache.UserCache;
import com.garriro.electronic.model.LoginResult;
import com.garriro.electronic.ui.activity.MainActivity;
import com.garriro.electronic.ui.activity.module05.AboutUsActivity;
import com.garriro.electronic.ui.activity.module05.SettingsActivity;
import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.qcloud.tim.uikit.TUIKit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The entrance pages, from the login gate of the home tabs or from Settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EntranceTest extends ServerTest {

    @After
    public void clearDevice() {
        // Tests set these properties to make the device report a phone number or a WeChat or QQ
        // identity; clearing them after each test keeps one test's identity out of the next.
        for (String p : new String[]{"device.phone", "device.wechat.uid", "device.qq.uid", "device.qq.name", "device.qq.gender"}) {
            System.clearProperty(p);
        }
    }

    private static EntranceActivity openLogin() throws InterruptedException {
        MainActivity main = launch();
        // While signed out, tab 3 acts as the login gate: tapping it starts the entrance, which
        // next returns.
        tapTab(main, 3);
        return next(main, EntranceActivity.class);
    }

    /** The entrance page on show (the others stay added but hidden). */
    private static View page(EntranceActivity entrance) {
        // Entrance pages are switched by hiding fragments, not removing them. The visible one is
        // therefore the current page, and a hidden page's views would still be found by
        // findViewById.
        for (Fragment f : entrance.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f.requireView();
        }
        throw new AssertionError("no page shown");
    }

    /** A tap, then the moment a finger takes before the next one. */
    private static void tap(View page, int id) {
        page.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, such as a page switch, before the
        // test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the phone, taps 获取验证码 and returns the code the server sent to it. */
    private static String sendCode(View page, int phoneField, String phone) throws InterruptedException {
        // The last toast is cleared so that the wait below can only see the toast from this send.
        ShadowToast.reset();
        type(page, phoneField, phone);
        tap(page, R.id.cv_send_code);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // A disabled send button shows that the resend countdown has begun;
        // settingsChangesThePhoneNumber waits for it to end before a second send.
        assertFalse(page.findViewById(R.id.cv_send_code).isEnabled());
        // The code is taken from the server's record for this phone, so no test relies on a fixed
        // code.
        return server.lastCode(phone);
    }

    private static void agree(View page) {
        ((CompoundButton) page.findViewById(R.id.register_cb_agree)).setChecked(true);
    }

    private static void confirm(View page) {
        // Asserting first gives a clear failure when a required field or the agreement box is
        // missing; otherwise a click on the disabled button would simply do nothing.
        assertTrue("确定 is not enabled", page.findViewById(R.id.confirm).isEnabled());
        // The reset makes latestToast wait for the toast this confirm produces, not an older one.
        ShadowToast.reset();
        tap(page, R.id.confirm);
    }

    private static MainActivity home(EntranceActivity entrance) throws InterruptedException {
        // The entrance finishes once sign-in succeeds, and the activity it started is the new
        // home.
        idleUntil(entrance::isFinishing);
        return next(entrance, MainActivity.class);
    }

    private static LoginResult session() {
        // The session is read from the cache afresh on each call; null means nobody is signed in,
        // as after a login-password or phone change.
        return new UserCache(RuntimeEnvironment.getApplication()).getLoginResult();
    }

    /** The app is signed in as the server's user with this mobile, for the API, voice room and IM alike. */
    private static void assertSignedIn(String mobile) {
        LoginResult s = session();
        assertNotNull("no session", s);
        assertEquals(server.userIdOf(mobile), s.getUser_id());
        // The voice room profile and the IM kit are logged in with the accid, not the user id, so
        // both must equal the session's accid.
        assertEquals(s.getAccid(), ProfileManager.getInstance().getUserId());
        assertEquals(s.getAccid(), TUIKit.getLoginUser());
    }

    private static String latestToast() throws InterruptedException {
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void oneClickLoginSignsInTheDevicesNumber() throws Exception {
        // With a device number set, opening the gate signs in by itself, without typing or
        // tapping.
        System.setProperty("device.phone", "13707000001");
        EntranceActivity entrance = openLogin();
        MainActivity home = home(entrance);
        // Any second started activity would mean the entrance opened home twice.
        assertNull("home opened twice", shadowOf(entrance).getNextStartedActivity());
        assertSignedIn("13707000001");
        // Once signed in, tab 3 stays selected instead of opening the gate again.
        tapTab(home, 3);
        assertEquals(3, ((ViewPager) home.findViewById(R.id.mViewPager)).getCurrentItem());
    }

    @Test
    public void passwordLoginNeedsTheAgreementAndTheRightPassword() throws Exception {
        register("13707000002", "secret2");
        EntranceActivity entrance = openLogin();
        View login = page(entrance);
        type(login, R.id.et_phone_number, "13707000002");
        type(login, R.id.et_password, "wrong22");
        // With phone and password typed but the agreement unchecked, confirm is still disabled.
        assertFalse(login.findViewById(R.id.confirm).isEnabled());
        agree(login);
        confirm(login);
        assertEquals("账号或密码错误", latestToast());
        type(login, R.id.et_password, "secret2");
        confirm(login);
        home(entrance);
        assertSignedIn("13707000002");
        // A successful sign-in leaves the index flag set to true in preferences.
        assertTrue(SpUtils.getInstance(entrance).getBoolean("index", false));
    }

    @Test
    public void smsCodeLogin() throws Exception {
        register("13707000003", "secret3");
        EntranceActivity entrance = openLogin();
        // page returns whichever page is visible, so finding et_valid_code proves the switch to
        // the code page happened.
        tap(page(entrance), R.id.btn_code_login);
        View byCode = page(entrance);
        assertNotNull(byCode.findViewById(R.id.et_valid_code));
        String code = sendCode(byCode, R.id.et_phone_number, "13707000003");
        type(byCode, R.id.et_valid_code, code);
        agree(byCode);
        confirm(byCode);
        home(entrance);
        assertSignedIn("13707000003");
        assertTrue(SpUtils.getInstance(entrance).getBoolean("index", false));
    }

    @Test
    public void weChatLoginOfABoundAccount() throws Exception {
        register("13707000004", "secret4");
        // The type 4 request supplies the code that bind_third accepts. Binding the WeChat open id
        // to this mobile gives the later WeChat login an existing account to find.
        post("api_systems/helper/send_code", "{\"mobile\":\"13707000004\",\"type\":4}");
        post("api_users/user_accounts/bind_third", "{\"open_id\":\"wx-7004\",\"type\":1,\"mobile\":\"13707000004\",\"code\":\""
                + server.lastCode("13707000004") + "\"}");
        System.setProperty("device.wechat.uid", "wx-7004");
        EntranceActivity entrance = openLogin();
        View login = page(entrance);
        tap(login, R.id.fl_wx);
        // Without the agreement, the WeChat tap only shows a toast; tap has already idled the
        // looper, so the toast is read without waiting.
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        agree(login);
        tap(login, R.id.fl_wx);
        home(entrance);
        assertSignedIn("13707000004");
        // WeChat answers the app through this activity, so its name and export must stay.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(new android.content.ComponentName(
                "com.garriro.electronic", "com.garriro.electronic.wxapi.WXEntryActivity"), 0).exported);
    }

    @Test
    public void qqLoginOfANewAccountBindsAPhone() throws Exception {
        System.setProperty("device.qq.uid", "qq-7005");
        System.setProperty("device.qq.name", "七号玩家");
        System.setProperty("device.qq.gender", "女");
        EntranceActivity entrance = openLogin();
        agree(page(entrance));
        tap(page(entrance), R.id.fl_qq);
        // The QQ identity is new, so the entrance moves on to a bind page; once fl_qq is gone, the
        // login page is no longer the one shown.
        idleUntil(() -> page(entrance).findViewById(R.id.fl_qq) == null);
        View bind = page(entrance);
        String code = sendCode(bind, R.id.et_phone_number, "13707000005");
        type(bind, R.id.et_valid_code, code);
        // The bind page is confirmed without ticking an agreement on it, after the one ticked on
        // the login page before the QQ tap.
        confirm(bind);
        home(entrance);
        assertSignedIn("13707000005");
        // The session's nick name comes from the device.qq.name property set above.
        assertEquals("七号玩家", session().getNick_name());
    }

    @Test
    public void registerSignsInForTheVoiceRoomAndMessages() throws Exception {
        EntranceActivity entrance = openLogin();
        tap(page(entrance), R.id.btn_register_now);
        View reg = page(entrance);
        String code = sendCode(reg, R.id.et_phone_number, "13707000006");
        type(reg, R.id.et_valid_code, code);
        type(reg, R.id.et_password, "secret6");
        agree(reg);
        confirm(reg);
        home(entrance);
        assertSignedIn("13707000006");
        assertTrue(SpUtils.getInstance(entrance).getBoolean("index", false));
    }

    @Test
    public void forgotPasswordSetsANewOneAndReturnsToLogin() throws Exception {
        register("13707000007", "secret7");
        EntranceActivity entrance = openLogin();
        tap(page(entrance), R.id.btn_reset_password);
        View reset = page(entrance);
        String code = sendCode(reset, R.id.et_phone_number, "13707000007");
        type(reset, R.id.et_password, "newpass7");
        // The wrong code typed here is sure to differ from the one sent: 111111 when the real code
        // is 000000, otherwise 000000.
        type(reset, R.id.et_valid_code, "000000".equals(code) ? "111111" : "000000");
        confirm(reset);
        assertEquals("验证码错误", latestToast());
        type(reset, R.id.et_valid_code, code);
        confirm(reset);
        // After the reset, the entrance finishes and opens a fresh entrance on its login page,
        // where the new password must then work.
        idleUntil(entrance::isFinishing);
        EntranceActivity login = next(entrance, EntranceActivity.class);
        View again = page(login);
        type(again, R.id.et_phone_number, "13707000007");
        type(again, R.id.et_password, "newpass7");
        agree(again);
        confirm(again);
        home(login);
        assertSignedIn("13707000007");
    }

    private static SettingsActivity settings(MainActivity main) throws InterruptedException {
        tapTab(main, 4);
        // The always-false condition just idles for the given span, so the tab settles before its
        // settings button is tapped.
        idleUntil(() -> false, 300);
        main.findViewById(R.id.btn_settings).performClick();
        return next(main, SettingsActivity.class);
    }

    private static EntranceActivity settingsRow(SettingsActivity settings, String text) throws InterruptedException {
        // The label found by its text may not be clickable itself, so the loop climbs to its
        // nearest clickable ancestor and taps that.
        View row = find(settings.getWindow().getDecorView(), text);
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        return next(settings, EntranceActivity.class);
    }

    private static View find(View v, String text) {
        // The search is depth-first, so the first match in layout order wins; it returns null when
        // no text view under v has this text.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void settingsChangesTheLoginPassword() throws Exception {
        register("13707000008", "secret8");
        SettingsActivity settings = settings(loginWithPassword("13707000008", "secret8"));
        EntranceActivity entrance = settingsRow(settings, "修改登录密码");
        View reset = page(entrance);
        // Opened from Settings, the page is already filled with the signed-in user's number.
        assertEquals("13707000008", ((TextView) reset.findViewById(R.id.et_phone_number)).getText().toString());
        String code = sendCode(reset, R.id.et_phone_number, "13707000008");
        type(reset, R.id.et_valid_code, code);
        type(reset, R.id.et_password, "newpass8");
        confirm(reset);
        idleUntil(entrance::isFinishing);
        next(entrance, EntranceActivity.class);
        // Changing the login password signs the user out, leaving no cached session.
        assertNull("still signed in", session());
    }

    @Test
    public void settingsSetsThePayPassword() throws Exception {
        register("13707000009", "secret9");
        MainActivity main = loginWithPassword("13707000009", "secret9");
        EntranceActivity entrance = settingsRow(settings(main), "设置支付密码");
        View pay = page(entrance);
        String code = sendCode(pay, R.id.et_phone_number, "13707000009");
        type(pay, R.id.et_valid_code, code);
        type(pay, R.id.et_password, "24680");
        // A 5-digit pay password is refused on confirm; the second attempt with 6 digits passes.
        confirm(pay);
        assertEquals("失败，支付密码为6位数字", latestToast());
        type(pay, R.id.et_password, "246802");
        confirm(pay);
        idleUntil(entrance::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // Unlike the login-password change, setting a pay password keeps the user signed in.
        assertEquals(server.userIdOf("13707000009"), session().getUser_id());
    }

    @Test
    public void settingsChangesThePhoneNumber() throws Exception {
        register("13707000010", "secret10");
        register("13707000011", "secret11");
        MainActivity main = loginWithPassword("13707000010", "secret10");
        String id = server.userIdOf("13707000010");
        EntranceActivity entrance = settingsRow(settings(main), "更换手机号");
        View change = page(entrance);
        assertEquals("13707000010", ((TextView) change.findViewById(R.id.et_phone_number)).getText().toString());
        // On this page the new number goes into et_password, because et_phone_number holds the
        // current one; 13707000011 is already registered, so this confirm is refused.
        type(change, R.id.et_valid_code, sendCode(change, R.id.et_password, "13707000011"));
        confirm(change);
        assertEquals("该手机号已被注册", latestToast());
        // The looper is run 60 seconds ahead so the resend countdown ends and the button shows its
        // idle text again; the second sendCode needs the button enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", ((TextView) change.findViewById(R.id.cv_send_code)).getText().toString());
        type(change, R.id.et_valid_code, sendCode(change, R.id.et_password, "13707000012"));
        confirm(change);
        idleUntil(entrance::isFinishing);
        next(entrance, EntranceActivity.class);
        // The account keeps its user id under the new number, and the old number no longer maps to
        // any user.
        assertEquals(id, server.userIdOf("13707000012"));
        assertNull(server.userIdOf("13707000010"));
        assertNull("still signed in", session());
    }

    @Test
    public void agreementsOpenFromLoginAndRegister() throws Exception {
        EntranceActivity entrance = openLogin();
        // The agreement pages are checked against server URLs, so the test waits until private_url
        // has been stored in preferences before tapping a link.
        idleUntil(() -> !SpUtils.getInstance(entrance).getString("private_url").isEmpty());
        tap(page(entrance), R.id.login_license);
        assertPage(entrance, "用户协议", "pages/user");
        tap(page(entrance), R.id.btn_register_now);
        // The privacy link is tapped on the register page, which the previous tap opened.
        tap(page(entrance), R.id.register_text_license2);
        assertPage(entrance, "隐私政策", "pages/private");
    }

    private static void assertPage(Activity from, String title, String path) throws InterruptedException {
        AboutUsActivity about = next(from, AboutUsActivity.class);
        assertEquals(title, ((TextView) about.findViewById(R.id.tv_bar_title)).getText().toString());
        // The WebView must have loaded the server's base URL followed by this path.
        assertEquals(server.baseUrl() + path, shadowOf((WebView) about.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }
}
