/*
 * Base class for the companion-play tests, built on ServerTest. One group of static helpers seeds
 * server data by posting JSON in the form the app's pages send: token, seller and chatRoom, where
 * the last two need the token that token returns. The other group inspects and drives the
 * Robolectric screen. find searches nested fragment managers, list forces a layout so rows bind,
 * and texts and screen flatten visible text into one '|'-joined string. tapRow and tapChild call
 * the list adapters' listeners, while dialogView and pickImage reach dialogs and the gallery
 * result.
 */
package com.garriro.electronic.ui.play;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garriro.electronic.R;
import com.garriro.electronic.ServerTest;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/** Set-up over HTTP and screen helpers shared by the companion-play job tests. */
abstract class PlayTestBase extends ServerTest {

    /**
     * Registers with the fixed password the play tests log in with, then logs in over the API and
     * returns data.token from the reply.
     */
    static String token(String mobile) throws Exception {
        register(mobile, "secret1");
        return call(null, "api_users/user_accounts/login", "{\"mobile\":\"" + mobile + "\",\"password\":\"secret1\"}")
                .getAsJsonObject("data").get("token").getAsString();
    }

    /** A companion with one approved skill, as the certification pages would send it; returns its token. */
    static String seller(String mobile, int game, String price, String level) throws Exception {
        // Name certification is posted before skill certification for the given game id, price and
        // level. The sound URL files/v<mobile>.mp3 and the intro "带你上分"+mobile are what the voice
        // and detail tests look for. Price goes as a string, for example "20", and both images use
        // one seeded file.
        String t = token(mobile);
        String img = server.baseUrl() + "files/seed/avatar.png";
        call(t, "api_peiwan/peiwan/name_certification", "{\"realname\":\"张三\",\"id_card\":\"11010519491231002X\"}");
        call(t, "api_peiwan/peiwan/skill_certification", "{\"item_id\":" + game + ",\"skill_img\":\"" + img + "\",\"cover_img\":\"" + img
                + "\",\"price\":\"" + price + "\",\"sound_url\":\"" + server.baseUrl() + "files/v" + mobile + ".mp3\",\"unit\":\"2\",\"second\":5,"
                + "\"intro\":\"带你上分" + mobile + "\",\"level\":\"" + level + "\"}");
        return t;
    }

    /** A chat room opened by this user, as the open-room page sends it; returns the room's id. */
    static String chatRoom(String token, String name) throws Exception {
        // The server hands out a room number first, and add_chatroom stores it as chatroom_id. The
        // returned value is the record id from data.id, which update_room later takes.
        String number = call(token, "api_game/game/create_number", "{}").get("data").getAsString();
        return call(token, "api_peiwan/peiwan/add_chatroom", "{\"name\":\"" + name + "\",\"chatroom_id\":" + number
                + ",\"description\":\"交友\",\"notice\":\"欢迎\"}").getAsJsonObject("data").get("id").getAsString();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type, Predicate<T> which) {
        // Depth-first: each fragment is tested, then the children of each added fragment are
        // searched. The first match in that order is returned, or null when none matches.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && which.test((T) f)) return (T) f;
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type, which) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    static <T extends Fragment> T find(FragmentActivity a, Class<T> type) {
        return find(a.getSupportFragmentManager(), type, f -> true);
    }

    static RecyclerView list(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        // 720 px is the 360dp screen width at xhdpi's 2x density. The 6000 px height lets many
        // rows bind at once, so texts() and view-holder lookups reach rows below the first screen.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 6000);
        return rv;
    }

    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        // Each visible text view adds its text plus '|'; a name and a price give
        // "用户0101|20.00币/局|". A group that is not visible cuts off its whole subtree, even
        // children that are themselves visible.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Taps a list row the way BRVAH hands the tap to the screen. */
    static void tapRow(RecyclerView rv, int position) {
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // Calls the adapter's item-click listener with the data position directly, so no view
        // click is involved.
        a.getOnItemClickListener().onItemClick(a, rv, position);
    }

    static void tapChild(RecyclerView rv, int position, int childId) {
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // View-holder positions count header views, but the listener takes the data position. With
        // one header, data position 1 is holder 2.
        View row = rv.findViewHolderForAdapterPosition(position + a.getHeaderLayoutCount()).itemView;
        a.getOnItemChildClickListener().onItemChildClick(a, row.findViewById(childId), position);
    }

    /** A tap, then one pass of the main looper (ButterKnife takes one click per frame). */
    static void tap(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static View dialogView(FragmentActivity a, FragmentManager fm, String tag) throws InterruptedException {
        // Waits up to 2000 ms for the tagged dialog fragment before reading its dialog window.
        idleUntil(() -> fm.findFragmentByTag(tag) != null, 2000);
        DialogFragment d = (DialogFragment) fm.findFragmentByTag(tag);
        return d.getDialog().getWindow().getDecorView();
    }

    /** Picks one image in the gallery offered by the photo dialog the screen has just shown. */
    static void pickImage(FragmentActivity a) throws Exception {
        // Picks the album option in the dialog tagged "pic", which makes the screen start the
        // gallery for a result.
        tap(dialogView(a, a.getSupportFragmentManager(), "pic").findViewById(R.id.tv_choose_album));
        idleUntil(() -> false, 600);
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        // A small temporary .png file in the cache directory stands for the picked image.
        File f = File.createTempFile("pick", ".png", a.getCacheDir());
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        m.setRealPath(f.getPath());
        // Returns RESULT_OK with a one-item list built by PictureSelector.putIntentResult; the
        // item's path and real path both point at the temporary file. The idle that follows gives
        // the screen time to handle it.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(m))));
        idleUntil(() -> false, 600);
    }
}
