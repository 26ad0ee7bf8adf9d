package com.garriro.electronic.ui.conversation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garriro.electronic.R;
import com.garriro.electronic.ServerTest;
import com.garriro.electronic.ui.activity.MainActivity;
import com.google.gson.JsonObject;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;

import butterknife.internal.DebouncingOnClickListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

/** Steps shared by the messages and user-page job tests: other users acting over HTTP or IM, lists, dialogs. */
public abstract class ImJobsBase extends ServerTest {

    /** Registers every mobile, logs the first in through the entrance and opens the tab at {@code tab}. */
    protected static MainActivity loginOnTab(int tab, String mobile, String... others) throws Exception {
        register(mobile, "secret1");
        for (String o : others) register(o, "secret1");
        MainActivity main = loginWithPassword(mobile, "secret1");
        tapTab(main, tab);
        idleUntil(() -> false, 300);
        return main;
    }

    /**
     * A tap on a view whose ButterKnife listener is debounced: that listener re-enables itself through a Handler made
     * on the first test's main looper, which later tests no longer run, so it is re-enabled here first.
     */
    protected static void tap(View view) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        view.performClick();
        idleUntil(() -> false, 100);
    }

    protected static String accid(String mobile) {
        return "u" + server.userIdOf(mobile);
    }

    /** Another user sends a message to {@code to} through the messaging service. */
    protected static void sendFrom(String from, String to, MessageInfo message) {
        ChatInfo chat = new ChatInfo();
        chat.setType(1);
        chat.setId(accid(to));
        assertEquals(0, TUIKitImpl.sendMessage(accid(from), chat, message));
    }

    /** A user's own call to the API (test set-up or a look at the server's state): logs in over HTTP, posts with the token. */
    protected static JsonObject api(String mobile, String path, String json) throws Exception {
        String token = call(null, "api_users/user_accounts/login", "{\"mobile\":\"" + mobile + "\",\"password\":\"secret1\",\"code\":\"\"}")
                .getAsJsonObject("data").get("token").getAsString();
        return call(token, path, json);
    }

    protected static void follow(String mobile, String other) throws Exception {
        api(mobile, "api_articles/articles/like", "{\"type\":2,\"id\":" + server.userIdOf(other) + ",\"status\":1}");
    }

    protected static View row(RecyclerView list, int position) throws InterruptedException {
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position, 10000);
        idleUntil(() -> false, 100);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2560);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The non-empty texts of a view tree, each followed by a space. */
    protected static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().length() == 0 ? "" : ((TextView) v).getText() + " ";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps a view of the dialog fragment shown under {@code tag}. */
    protected static void tapInDialog(FragmentManager fm, String tag, int id) throws Exception {
        idleUntil(() -> fm.findFragmentByTag(tag) != null, 3000);
        tap(fm.findFragmentByTag(tag).getView().findViewById(id));
    }

    protected static void typeInDialog(FragmentManager fm, String tag, String text) throws InterruptedException {
        idleUntil(() -> fm.findFragmentByTag(tag) != null, 3000);
        ((TextView) fm.findFragmentByTag(tag).getView().findViewById(R.id.et_input_text)).setText(text);
    }
}
