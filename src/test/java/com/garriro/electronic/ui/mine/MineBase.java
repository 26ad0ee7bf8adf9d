package com.garriro.electronic.ui.mine;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garriro.electronic.R;
import com.garriro.electronic.ServerTest;
import com.garriro.electronic.ui.activity.MainActivity;
import com.garriro.electronic.ui.fragment.Module_05_Fragment;



/** Helpers for the mine-tab, wallet and mall tests: HTTP set-up with a token, the mine tab, rows and dialogs. */
public abstract class MineBase extends ServerTest {

    /** A user's tap. ButterKnife's click lock is released by a handler bound to the first test's looper, so it is released here. */
    static void tap(View v) throws Exception {
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
        if (v != null) v.performClick();
    }

    /** Registers over HTTP and logs in over HTTP; returns the session token (test set-up). */
    static String token(String mobile) throws Exception {
        register(mobile, "pw1212");
        return login(mobile);
    }

    static String login(String mobile) throws Exception {
        return callOk(null, "api_users/user_accounts/login", "{\"mobile\":\"" + mobile + "\",\"password\":\"pw1212\",\"code\":\"\"}")
                .getAsJsonObject("data").get("token").getAsString();
    }

    static Module_05_Fragment mineFragment(MainActivity main) {
        tapTab(main, 4);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Module_05_Fragment) return (Module_05_Fragment) f;
        }
        throw new AssertionError("no mine tab");
    }

    /** Logs in through the entrance and opens the mine tab once the header has loaded. */
    static View mine(MainActivity main) throws InterruptedException {
        View root = mineFragment(main).getView();
        idleUntil(() -> text(root, R.id.tv_nickname).length() > 0);
        return root;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static void confirmDialog(DialogFragment d) throws Exception {
        tap(d.getDialog().findViewById(R.id.tv_confirm));
        idleUntil(() -> false, 300);
    }

}
