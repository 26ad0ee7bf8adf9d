/*
 * Drives the youth-mode flow end to end under Robolectric on a fixed 360x640 dp screen. A
 * logged-in user opens the youth-mode screen from settings and sets a six-digit password, and each
 * step is checked on screen, in toasts and in the password the test server stores. A fresh main
 * activity must then show the gate fragment until the right password is typed. Clearing the
 * password must empty it on the server and stop the gate from appearing at the next launch.
 */
package com.garriro.electronic.ui.settings;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garriro.electronic.R;
import com.garriro.electronic.ui.activity.MainActivity;
import com.garriro.electronic.ui.activity.module05.SettingsActivity;
import com.garriro.electronic.ui.activity.module05.YoungPasswordSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Youth mode — set its password in settings, the gate at the next start asks for it, then clear it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class YoungModeTest extends SettingsBase {

    /**
     * Taps the settings row by its visible text and returns the youth-mode activity it starts.
     * Both tests keep the settings activity and later reach the turn-off flow from it again.
     */
    private static YoungPasswordSetActivity openYoungMode(SettingsActivity settings) throws InterruptedException {
        tapText(settings, "青少年模式");
        return next(settings, YoungPasswordSetActivity.class);
    }

    /**
     * Taps the confirm button, then idles with a condition that is always false, so the wait can
     * only end on its bound of 100 and no state is awaited.
     */
    private static void confirm(Activity a) throws InterruptedException {
        tap(a.findViewById(R.id.confirm));
        idleUntil(() -> false, 100);
    }

    /**
     * Fills the password field and its repeat field, then confirms. The mismatch and length cases
     * in the second test go through here with different pairs.
     */
    private static void setPassword(YoungPasswordSetActivity young, String pwd, String again) throws InterruptedException {
        type(young, R.id.et_password, pwd);
        type(young, R.id.et_password_, again);
        confirm(young);
    }

    /**
     * Gives null both when no fragment has the gate's tag and when one is found but is no longer
     * added, so a dismissed gate reads the same as one never shown.
     */
    private static View gate(MainActivity main) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("valid_young_mode");
        return f == null || !f.isAdded() ? null : f.requireView();
    }

    @Test
    public void setPasswordGateAsksForItThenClear() throws Exception {
        register("13713000011", "secret1");
        MainActivity main = loginWithPassword("13713000011", "secret1");
        SettingsActivity settings = openSettings(main);
        YoungPasswordSetActivity young = openYoungMode(settings);
        assertEquals("开启青少年模式", text(young, R.id.confirm));
        // The first confirm does not switch the mode on; it turns the same activity into the
        // password form, as the title check proves.
        confirm(young);
        assertEquals("设置密码", text(young, R.id.tv_bar_title));
        setPassword(young, "246810", "246810");
        idleUntil(() -> "青少年模式开启成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关闭青少年模式", text(young, R.id.confirm));
        assertEquals("246810", serverUser("13713000011").get("young_password"));

        // A fresh main activity stands for the next app start, and the gate must already be there
        // without any tap.
        MainActivity restarted = launch();
        View gate = gate(restarted);
        assertNotNull("no password asked at start", gate);
        // A wrong password gives a toast and leaves the gate added, so the same gate view is
        // reused for the second try.
        type(gate, R.id.et_input_text, "135790");
        tap(gate.findViewById(R.id.confirm));
        assertEquals("密码不正确", ShadowToast.getTextOfLatestToast());
        assertNotNull(gate(restarted));
        type(gate, R.id.et_input_text, "246810");
        tap(gate.findViewById(R.id.confirm));
        idleUntil(() -> gate(restarted) == null);
        assertNull(gate(restarted));

        // With a password set, confirm leads to the close form, which takes the password only in
        // the repeat field.
        YoungPasswordSetActivity off = openYoungMode(settings);
        confirm(off);
        assertEquals("关闭青少年模式", text(off, R.id.tv_bar_title));
        type(off, R.id.et_password_, "246810");
        confirm(off);
        idleUntil(off::isFinishing);
        assertEquals("青少年模式关闭成功", ShadowToast.getTextOfLatestToast());
        // Clearing stores an empty string rather than removing the value, and the next launch then
        // shows no gate.
        assertEquals("", serverUser("13713000011").get("young_password"));
        assertNull(gate(launch()));
    }

    @Test
    public void passwordRulesAndOneAnswerPerTap() throws Exception {
        register("13713000012", "secret2");
        MainActivity main = loginWithPassword("13713000012", "secret2");
        SettingsActivity settings = openSettings(main);
        YoungPasswordSetActivity young = openYoungMode(settings);
        confirm(young);
        // Both entries have six digits but differ, so the mismatch message appears. The next pair
        // agrees but has five digits, so only the length rule applies.
        setPassword(young, "123456", "654321");
        assertEquals("当前输入密码不一致", ShadowToast.getTextOfLatestToast());
        setPassword(young, "12345", "12345");
        assertEquals("请输入长度为6的密码", ShadowToast.getTextOfLatestToast());
        setPassword(young, "123456", "123456");
        idleUntil(() -> "青少年模式开启成功".equals(ShadowToast.getTextOfLatestToast()));
        confirm(young);
        assertFalse("完成 needs the password typed again", young.findViewById(R.id.confirm).isEnabled());

        YoungPasswordSetActivity off = openYoungMode(settings);
        confirm(off);
        int toasts = ShadowToast.shownToastCount();
        // Tap 2, for example, types 654322, and the toast count must have grown by exactly 2 since
        // the loop began, so a tap that shows two toasts or none fails at once.
        for (int tap = 1; tap <= 3; tap++) {
            type(off, R.id.et_password_, "65432" + tap);
            confirm(off);
            assertEquals("密码不正确", ShadowToast.getTextOfLatestToast());
            assertEquals("one answer per tap", toasts + tap, ShadowToast.shownToastCount());
        }
        // After the failed tries, the stored password and the start gate are both unchanged.
        assertEquals("123456", serverUser("13713000012").get("young_password"));
        assertNotNull(gate(launch()));
    }
}
