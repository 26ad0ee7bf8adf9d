/*
 * Drives the help and feedback screens in Robolectric against the test server, the way a user
 * would. openFeedback and the first test take the same path: register, log in, open settings, tap
 * "帮助与反馈", then tv_feedback to reach the submit screen. pickPictures stands in for the gallery by
 * answering its result intent with files it writes itself. The first test then reads the server's
 * feedback table through serverState to check what the upload stored.
 */
package com.garriro.electronic.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garriro.electronic.R;
import com.garriro.electronic.ui.activity.module05.FeedbackActivity;
import com.garriro.electronic.ui.activity.module05.FeedbackSubmitActivity;
import com.garriro.electronic.ui.activity.module05.SettingsActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The help centre (search, expand an answer) and feedback with two pictures. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedbackTest extends SettingsBase {

    /**
     * Registers the number it is given, so each test that calls it passes its own number.
     */
    private static FeedbackSubmitActivity openFeedback(String mobile) throws Exception {
        register(mobile, "secret1");
        SettingsActivity settings = openSettings(loginWithPassword(mobile, "secret1"));
        tapText(settings, "帮助与反馈");
        FeedbackActivity help = next(settings, FeedbackActivity.class);
        tap(help.findViewById(R.id.tv_feedback));
        return next(help, FeedbackSubmitActivity.class);
    }

    /**
     * Measures and lays out the list at 720x1280, which is the w360dp-h640dp screen at xhdpi (2x),
     * so that view holders exist; findViewHolderForAdapterPosition finds only rows that have been
     * laid out.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks pictures as the gallery would: the add tile, 相册, then the gallery's answer. */
    private static void pickPictures(FeedbackSubmitActivity submit, int count) throws Exception {
        RecyclerView grid = submit.findViewById(R.id.mRecyclerView);
        // The last adapter item is the add tile that opens the picture dialog.
        tap(row(grid, grid.getAdapter().getItemCount() - 1));
        // The condition never holds, so this only runs the looper for the given span so the "pic"
        // dialog fragment gets attached.
        idleUntil(() -> false, 100);
        Fragment dialog = submit.getSupportFragmentManager().findFragmentByTag("pic");
        tap(dialog.requireView().findViewById(R.id.tv_choose_album));
        // Keeps the intent the dialog started for a result, so the picked list can be delivered
        // back to that same request.
        Intent gallery = shadowOf(submit).getNextStartedActivityForResult().intent;
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File f = new File(submit.getCacheDir(), "pic" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                // The last byte is i, so each written file has different content.
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, (byte) i});
            }
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setRealPath(f.getPath());
            m.setMimeType("image/png");
            picked.add(m);
        }
        shadowOf(submit).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // The add tile stays while fewer than two pictures are shown: a count of 1 gives 2 items
        // and a count of 2 gives 2 items. The wait also lasts until the "loading" fragment is
        // gone.
        idleUntil(() -> grid.getAdapter().getItemCount() == count + (count < 2 ? 1 : 0)
                && submit.getSupportFragmentManager().findFragmentByTag("loading") == null);
    }

    @Test
    public void helpSearchThenFeedbackWithTwoPictures() throws Exception {
        register("13713000021", "secret1");
        SettingsActivity settings = openSettings(loginWithPassword("13713000021", "secret1"));
        tapText(settings, "帮助与反馈");
        FeedbackActivity help = next(settings, FeedbackActivity.class);
        RecyclerView list = help.findViewById(R.id.mRecyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits for all four help entries to arrive from the server before the search runs.
        idleUntil(() -> adapter.getData().size() == 4);
        EditText search = help.findViewById(R.id.et_soso);
        search.setText("提现");
        // Only the Enter key event starts the search; setting the text alone does not.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idleUntil(() -> adapter.getData().size() == 1);
        // The single match is read at adapter position 1, so the adapter places another item
        // before its data.
        View row = row(list, 1);
        assertEquals("奖金如何提现？", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.tv_content).getVisibility());
        tap(row.findViewById(R.id.ll_top));
        // The row is laid out again after the tap, so its visibility is read from the rebound
        // view.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tv_content).getVisibility());

        tap(help.findViewById(R.id.tv_feedback));
        FeedbackSubmitActivity submit = next(help, FeedbackSubmitActivity.class);
        type(submit, R.id.et_content, "希望增加夜间模式");
        pickPictures(submit, 2);
        tap(submit.findViewById(R.id.tv_upload));
        // Finishing with RESULT_OK is what shows that the upload went through.
        idleUntil(submit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(submit).getResultCode());

        Map<String, List<Map<String, Object>>> tables = serverState("tables");
        List<Map<String, Object>> rows = tables.get("feedback");
        assertEquals(1, rows.size());
        Map<String, Object> fb = rows.get(0);
        assertEquals("希望增加夜间模式", fb.get("content"));
        // userIdOf gives a String, so the stored id is converted before it is compared.
        assertEquals(server.userIdOf("13713000021"), String.valueOf(fb.get("user_id")));
        assertEquals(1, ((Number) fb.get("type")).intValue());
        assertEquals(2, ((List<?>) fb.get("img")).size());
    }

    /**
     * The submit checks run in order: missing text is reported first, then a missing picture, and
     * a single picture is enough to pass.
     */
    @Test
    public void feedbackNeedsTextAndAPicture() throws Exception {
        FeedbackSubmitActivity submit = openFeedback("13713000022");
        tap(submit.findViewById(R.id.tv_upload));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(submit, R.id.et_content, "闪退");
        tap(submit.findViewById(R.id.tv_upload));
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        pickPictures(submit, 1);
        tap(submit.findViewById(R.id.tv_upload));
        idleUntil(submit::isFinishing);
        assertTrue(submit.isFinishing());
    }
}
