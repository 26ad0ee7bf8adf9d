package com.garriro.electronic.ui.settings;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garriro.electronic.R;
import com.garriro.electronic.ServerTest;
import com.garriro.electronic.ui.activity.MainActivity;
import com.garriro.electronic.ui.activity.module05.SettingsActivity;

import java.lang.reflect.Field;
import java.util.Map;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** Helpers for the settings tests: the way in from the mine tab, taps on rows by their text. */
public abstract class SettingsBase extends ServerTest {

    static SettingsActivity openSettings(MainActivity main) throws InterruptedException {
        tapTab(main, 4);
        idleUntil(() -> false, 300);
        tap(main.findViewById(R.id.btn_settings));
        return next(main, SettingsActivity.class);
    }

    /** A tap, then the main looper runs what it posted (ButterKnife re-enables clicks that way). */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row (or button) that shows this text, as a finger on it would. */
    static void tapText(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        while (!v.isClickable()) v = (View) v.getParent();
        tap(v);
    }

    /** A field of the server's in-memory Db (users, tables), for state no screen shows. */
    @SuppressWarnings("unchecked")
    static <T> T serverState(String field) throws Exception {
        Field f = ApiServer.class.getDeclaredField("db");
        f.setAccessible(true);
        Object db = f.get(server);
        Field g = db.getClass().getDeclaredField(field);
        g.setAccessible(true);
        return (T) g.get(db);
    }

    static Map<String, Object> serverUser(String mobile) throws Exception {
        Map<Integer, Map<String, Object>> users = serverState("users");
        return users.get(Integer.valueOf(server.userIdOf(mobile)));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
