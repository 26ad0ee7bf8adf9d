package com.garriro.electronic.ui.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.garriro.electronic.R;
import com.garriro.electronic.ui.activity.MainActivity;
import com.garriro.electronic.ui.fragment.module01.ItemFragment;

import com.garriro.electronic.ServerTest;
import com.garriro.electronic.ui.entrance.EntranceActivity;
import com.garriro.electronic.ui.fragment.Module_001_Fragment;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Helpers for the home and match jobs: set-up calls over HTTP as another user, and reading lists on screen. */
abstract class MatchTestBase extends ServerTest {

    /** Logs in over HTTP (set-up for a second user) and returns the token. */
    static String token(String mobile, String password) throws Exception {
        return call(null, "api_users/user_accounts/login",
                "{\"mobile\":\"" + mobile + "\",\"password\":\"" + password + "\",\"code\":\"\"}").getAsJsonObject("data").get("token").getAsString();
    }

    /** Server time plus some hours, as the create screen's picker writes it. */
    static String at(int hours) {
        return LocalDateTime.now(ZoneId.of("Asia/Shanghai")).plusHours(hours).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    /** Another user's match room of 和平精英 with a points fee, starting in a day; returns its id. */
    static String createRoom(String token, String name, int integral, String password) throws Exception {
        String number = call(token, "api_game/game/create_number", "{}").get("data").getAsString();
        JsonObject r = call(token, "api_game/game/add", "{\"game_id\":\"1\",\"name\":\"" + name + "\",\"model_id\":\"13\",\"ditu_id\":\"1\","
                + "\"person_name\":\"第一人称\",\"team\":\"四人\",\"num\":\"40\",\"password\":\"" + password + "\",\"start_time\":\"" + at(24)
                + "\",\"end_time\":\"" + at(26) + "\",\"chatroom_id\":" + number + ",\"coupon_id\":\"\",\"coupon\":\"\",\"integral\":\"" + integral + "\"}");
        assertEquals(r.toString(), 1, r.get("code").getAsInt());
        return r.getAsJsonObject("data").get("id").getAsString();
    }

    /** As loginWithPassword, but the first home stops when the login page covers it, as on a device (its home tab stops hearing refresh events). */
    static MainActivity signIn(String mobile, String password) throws Exception {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> false, 200);
        tapTab(first.get(), 3);
        first.pause().stop();
        EntranceActivity entrance = next(first.get(), EntranceActivity.class);
        type(entrance, R.id.et_phone_number, mobile);
        type(entrance, R.id.et_password, password);
        ((CompoundButton) entrance.findViewById(R.id.register_cb_agree)).setChecked(true);
        entrance.findViewById(R.id.confirm).performClick();
        idleUntil(entrance::isFinishing);
        return next(entrance, MainActivity.class);
    }

    static Module_001_Fragment home(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Module_001_Fragment) return (Module_001_Fragment) f;
        }
        throw new AssertionError("no home fragment");
    }

    /** Lays a list out on a phone-sized area and returns the row at this position. */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 6000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The home page's game page at this tab, once its rooms are asked for. */
    static ItemFragment page(MainActivity main, int tab) throws Exception {
        View v = home(main).getView();
        CommonTabLayout tabs = v.findViewById(R.id.ctl_module01);
        idleUntil(() -> tabs.getTabCount() == 4);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(tab).performClick();
        ViewPager pager = v.findViewById(R.id.mViewPager);
        idleUntil(() -> false, 200);
        return (ItemFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
    }

    /** The room list of a home game page, once it has at least this many rows. */
    static RecyclerView rooms(MainActivity main, int tab, int atLeast) throws Exception {
        RecyclerView rv = page(main, tab).getView().findViewById(R.id.mRecyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        idleUntil(() -> adapter.getData().size() >= atLeast);
        assertTrue(adapter.getData().size() >= atLeast);
        return rv;
    }

    /** Taps the row and builds the screen it opens (after the voice-room lookup). */
    static <T extends Activity> T open(Activity from, RecyclerView rv, int position, Class<T> type) throws Exception {
        row(rv, position).performClick();
        idleUntil(() -> false, 300);
        return next(from, type);
    }

    /** Confirms the shown bottom wheel (or other dialog fragment) with this tag at its current entry. */
    static void confirmDialog(FragmentActivity activity, String tag) throws Exception {
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment d = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        idleUntil(() -> d.getDialog() != null);
        d.getDialog().findViewById(R.id.tv_confirm).performClick();
        idleUntil(() -> false, 100);
    }

    /** The remote user's points, read over HTTP. */
    static int points(String token) throws Exception {
        return call(token, "api_users/users/user_info", "{}").getAsJsonObject("data").get("integral").getAsInt();
    }

    /** The first match record row of a history screen (months hold inner lists). */
    static View record(Activity history) throws Exception {
        RecyclerView rv = history.findViewById(R.id.mRecyclerView);
        idleUntil(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() > 0);
        RecyclerView inner = row(rv, 1).findViewById(R.id.rv_item);
        return row(inner, 0);
    }
}
