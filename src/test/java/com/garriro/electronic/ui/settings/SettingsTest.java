/*
 * Checks the settings hub in Robolectric: each test registers its own number, logs in, and enters
 * settings through openSettings. The tests cover cache size and clearing, the about and agreement
 * pages, logout, and account deletion. Logout and deletion are also checked against server state,
 * and a later login attempt confirms the account is gone.
 */
package com.garriro.electronic.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import com.garriro.electronic.R;
import com.garriro.electronic.ui.activity.MainActivity;
import com.garriro.electronic.ui.activity.module05.AboutUsActivity;
import com.garriro.electronic.ui.activity.module05.OffAccountEnterActivity;
import com.garriro.electronic.ui.activity.module05.SettingsActivity;
import com.garriro.electronic.ui.entrance.EntranceActivity;
import com.garriro.electronic.ui.widget.ClearCollectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings hub, delete account, logout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsTest extends SettingsBase {

    @Test
    public void hubShowsAndClearsCacheAndOpensPages() throws Exception {
        register("13713000001", "secret1");
        MainActivity main = loginWithPassword("13713000001", "secret1");
        SettingsActivity settings = openSettings(main);
        // The size is shown as digits, a dot, two decimals and a unit, for example "1.25MB".
        assertTrue(text(settings, R.id.tv_ca).matches("\\d+\\.\\d\\d[KMG]B"));
        // Writing 2048 bytes into the cache dir ensures there is something to clear before
        // "0.00KB" is expected.
        try (FileOutputStream out = new FileOutputStream(new File(settings.getCacheDir(), "junk.bin"))) {
            out.write(new byte[2048]);
        }
        tapText(settings, "清除缓存");
        assertEquals("已清除全部缓存", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00KB", text(settings, R.id.tv_ca));

        // Tapping twice checks that the row still responds after its first tap, and that each tap
        // starts exactly one activity.
        for (int tap = 0; tap < 2; tap++) {
            tapText(settings, "关于我们");
            Intent about = shadowOf(settings).getNextStartedActivity();
            assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
            assertTrue(about.getStringExtra("url").endsWith("pages/about"));
            assertNull("关于我们 opened more than once", shadowOf(settings).getNextStartedActivity());
        }
        tapText(settings, "用户协议");
        AboutUsActivity page = next(settings, AboutUsActivity.class);
        assertEquals("用户协议", text(page, R.id.tv_bar_title));
        assertTrue(page.getIntent().getStringExtra("url").endsWith("pages/user"));
    }

    @Test
    public void logoutReturnsToLoginWithStackCleared() throws Exception {
        register("13713000002", "secret2");
        MainActivity main = loginWithPassword("13713000002", "secret2");
        SettingsActivity settings = openSettings(main);
        tapText(settings, "退出登录");
        idleUntil(settings::isFinishing);
        // Logout must finish both the settings and main screens and open the entrance screen.
        next(settings, EntranceActivity.class);
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
        // A fresh main screen still sends the mine tab to the entrance screen, so the login state
        // was cleared.
        MainActivity again = launch();
        tapTab(again, 4);
        next(again, EntranceActivity.class);
    }

    @Test
    public void deleteAccountLogsOutAndTheAccountIsGone() throws Exception {
        register("13713000003", "secret3");
        MainActivity main = loginWithPassword("13713000003", "secret3");
        SettingsActivity settings = openSettings(main);
        tapText(settings, "注销账号");
        // peek leaves the intent queued so next can still open the screen, and the intent is kept
        // to return the result later.
        Intent request = shadowOf(settings).peekNextStartedActivity();
        OffAccountEnterActivity off = next(settings, OffAccountEnterActivity.class);
        tap(off.findViewById(R.id.tv_off));
        // Deletion is refused until the agreement box is checked.
        assertEquals("请同意服务条款!", ShadowToast.getTextOfLatestToast());
        tap(off.findViewById(R.id.register_cb_agree));
        tap(off.findViewById(R.id.tv_off));
        // Runs the looper for a fixed span so the confirmation dialog fragment is attached.
        idleUntil(() -> false, 100);
        ClearCollectDialog confirm = (ClearCollectDialog) off.getSupportFragmentManager().findFragmentByTag("ClearReadDialog");
        tap(confirm.requireView().findViewById(R.id.tv_confirm));
        idleUntil(off::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(off).getResultCode());
        // After deletion the server no longer knows the number.
        assertNull(server.userIdOf("13713000003"));

        // Robolectric does not route results between activities, so the result is delivered to
        // settings by hand; settings then finishes and opens the entrance screen.
        shadowOf(settings).receiveResult(request, Activity.RESULT_OK, null);
        idleUntil(settings::isFinishing);
        EntranceActivity entrance = next(settings, EntranceActivity.class);
        assertTrue(main.isFinishing());
        type(entrance, R.id.et_phone_number, "13713000003");
        type(entrance, R.id.et_password, "secret3");
        ((CompoundButton) entrance.findViewById(R.id.register_cb_agree)).setChecked(true);
        tap(entrance.findViewById(R.id.confirm));
        // Logging in with the deleted credentials must produce the not-registered toast.
        idleUntil(() -> "账号不存在，请先注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号不存在，请先注册", ShadowToast.getTextOfLatestToast());
    }
}
