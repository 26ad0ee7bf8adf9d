/*
 * Robolectric tests that drive the home screens against the test server: buying a match ticket and
 * checking the money and purchase records, and uploading a match result with pictures and then
 * viewing the reward. Server calls fund users, create rooms and read balances, while the screens
 * are driven by clicks. Each check waits through idleUntil, because lists, dialogs and toasts
 * appear only after asynchronous server replies. The private helpers cover the 'mine' tab buttons,
 * the ticket-buying dialog and the gallery chooser. Each helper waits for a fragment by tag before
 * using its dialog.
 */
package com.garriro.electronic.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garriro.electronic.R;
import com.garriro.electronic.ui.activity.MainActivity;
import com.garriro.electronic.ui.activity.module05.JoinGameHistoryActivity;
import com.garriro.electronic.ui.activity.module05.LookFinishActivity;
import com.garriro.electronic.ui.activity.module05.TicketActivity;
import com.garriro.electronic.ui.activity.module05.TicketDestoryActivity;
import com.garriro.electronic.ui.activity.module05.UploadMatchActivity;
import com.garriro.electronic.ui.fragment.Module_05_Fragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buy a match ticket, purchase records, match history, view a result, upload a result with pictures. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TicketAndResultJobsTest extends MatchTestBase {

    @Test
    public void buyTicketPaysMoneyAndShowsInRecords() throws Exception {
        register("13708002001", "pass01");
        MainActivity main = signIn("13708002001", "pass01");
        TicketActivity tickets = openMine(main, R.id.btn_mine02, TicketActivity.class);
        RecyclerView rv = tickets.findViewById(R.id.mRecyclerView);
        // The ticket list loads asynchronously, so the test waits for its three entries before
        // tapping the first row.
        idleUntil(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 3);
        buy(tickets, rv);
        // The first purchase runs with no money on the account, so the expected toast is the
        // insufficient-balance message.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());

        // After a credit of 15, the second purchase succeeds. The balance then reads 5.00, which
        // fixes the ticket price at 15 - 5 = 10, matching the "10¥" in the record row.
        server.credit(server.userIdOf("13708002001"), 15, 0);
        buy(tickets, rv);
        idleUntil(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        String token = token("13708002001", "pass01");
        assertEquals("5.00", call(token, "api_users/users/user_info", "{}").getAsJsonObject("data").get("money").getAsString());

        // The title bar's text button opens the purchase records. Only one record is expected,
        // because the failed first attempt must not create one.
        tickets.findViewById(R.id.tv_bar_text_btn).performClick();
        TicketDestoryActivity records = next(tickets, TicketDestoryActivity.class);
        RecyclerView list = records.findViewById(R.id.mRecyclerView);
        idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        assertEquals("未使用 - 10¥", text(row(list, 0), R.id.price));
    }

    @Test
    public void uploadResultWithPicturesThenViewIt() throws Exception {
        register("13708002011", "pass11");
        register("13708002012", "pass12");
        // The first user owns the room. The second user is credited and then joins it through the
        // pay endpoint, so the match shows up in that user's history.
        String room = createRoom(token("13708002011", "pass11"), "决赛圈", 10, "");
        server.credit(server.userIdOf("13708002012"), 0, 10);
        call(token("13708002012", "pass12"), "api_game/game/pay", "{\"id\":\"" + room + "\"}");
        // The server clock moves forward by 25 * 60 before the screens run. The finally block
        // moves it back by the same amount, so a failed assertion cannot leave the clock shifted
        // for later tests.
        server.advanceClock(25 * 60);
        try {
            uploadAndView();
        } finally {
            server.advanceClock(-25 * 60);
        }
    }

    private static void uploadAndView() throws Exception {
        MainActivity main = signIn("13708002012", "pass12");
        JoinGameHistoryActivity history = openMine(main, R.id.btn_mine01, JoinGameHistoryActivity.class);
        View record = record(history);
        assertEquals("决赛圈", text(record, R.id.tv_title));
        record.findViewById(R.id.tv_finish).performClick();
        UploadMatchActivity upload = next(history, UploadMatchActivity.class);

        // Uploading before any picture is chosen must be refused with a toast and must leave the
        // screen open.
        upload.findViewById(R.id.tv_upload).performClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        RecyclerView pics = upload.findViewById(R.id.mRecyclerView);
        // Row 0 of the picture grid opens the "pic" chooser dialog.
        row(pics, 0).performClick();
        choosePictures(upload, 2);
        // Two chosen pictures give three adapter entries. The first entry's path must then contain
        // "/files/".
        idleUntil(() -> ((BaseQuickAdapter<?, ?>) pics.getAdapter()).getData().size() == 3);
        assertTrue(((String) ((BaseQuickAdapter<?, ?>) pics.getAdapter()).getData().get(0)).contains("/files/"));
        type(upload, R.id.tv_num2, "7");
        upload.findViewById(R.id.tv_upload).performClick();
        // A successful upload finishes the activity. The toast and the game withdrawal balance of
        // 100.00 are checked only after that.
        idleUntil(upload::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        String token = token("13708002012", "pass12");
        assertEquals("100.00", call(token, "api_users/users/user_info", "{}").getAsJsonObject("data").get("withdraw_money_game").getAsString());

        // The refresh is forced by hand, and the always-false condition gives a fixed wait bounded
        // by 300. The record's button should then switch to its view-result label.
        history.onRefresh(null);
        idleUntil(() -> false, 300);
        View done = record(history);
        assertEquals("查看结果", text(done, R.id.tv_finish));
        done.findViewById(R.id.tv_finish).performClick();
        LookFinishActivity look = next(history, LookFinishActivity.class);
        View v = look.getWindow().getDecorView();
        // The reward text arrives after the result screen loads, so the test waits for the amount
        // before comparing the whole sentence.
        idleUntil(() -> text(v, R.id.tv_money).contains("100.00"));
        assertEquals("比赛奖励 您当前奖励为100.00金币", text(v, R.id.tv_money));
    }

    /** Picks pictures in the gallery chooser (the album screen answers with images on the device). */
    private static void choosePictures(FragmentActivity a, int count) throws Exception {
        // The chooser is a DialogFragment tagged "pic". The test waits first for the fragment and
        // then for its Dialog, because the Dialog exists only after the fragment has been shown.
        idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag("pic") != null);
        DialogFragment chooser = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("pic");
        idleUntil(() -> chooser.getDialog() != null);
        chooser.getDialog().findViewById(R.id.tv_choose_album).performClick();
        idleUntil(() -> false, 100);
        // Robolectric records the album launch without running it. That recorded intent is later
        // used to send the fake result back.
        Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
        List<LocalMedia> media = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File f = File.createTempFile("shot", ".png");
            // Each temporary file gets a few bytes whose last byte is the loop index, so every
            // chosen file has distinct content.
            Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, (byte) i});
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setRealPath(f.getPath());
            m.setMimeType("image/png");
            media.add(m);
        }
        // PictureSelector.putIntentResult wraps the media list in the form the activity reads
        // back, delivered as RESULT_OK for the album request.
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
    }

    private static void buy(TicketActivity tickets, RecyclerView rv) throws Exception {
        // The toast is cleared first, so the caller's wait for a new toast cannot be satisfied by
        // the previous purchase's toast.
        ShadowToast.reset();
        row(rv, 0).performClick();
        idleUntil(() -> false, 100);
        idleUntil(() -> tickets.getSupportFragmentManager().findFragmentByTag("buy_tic") != null);
        DialogFragment d = (DialogFragment) tickets.getSupportFragmentManager().findFragmentByTag("buy_tic");
        idleUntil(() -> d.getDialog() != null);
        d.getDialog().findViewById(R.id.tv_confirm).performClick();
        // Waiting for the "buy_tic" fragment to disappear makes sure the confirm request has been
        // handled before the caller checks the outcome.
        idleUntil(() -> tickets.getSupportFragmentManager().findFragmentByTag("buy_tic") == null);
    }

    private static <T extends Activity> T openMine(MainActivity main, int button, Class<T> type) throws Exception {
        // Tab index 4 shows the mine fragment. The fixed wait lets it attach before its button is
        // clicked.
        tapTab(main, 4);
        idleUntil(() -> false, 300);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Module_05_Fragment) f.getView().findViewById(button).performClick();
        }
        return next(main, type);
    }
}
