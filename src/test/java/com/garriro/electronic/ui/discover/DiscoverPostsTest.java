/*
 * Exercises publishing, searching, filtering, reporting and managing one's own posts through the
 * real screens under Robolectric. The publish tests fill DiscoverPublishActivity through its
 * picture grid adapter and the picker dialogs. The publish helper then picks an address and
 * submits, and the test reads the stored post back from the server to check text, image order,
 * sizes and address. The search tests reach SosoDiscoverActivity three ways (typed word, game
 * name, filter dialog) and expect the same single match each time. The report tests run
 * JuBaoActivity for a feed post and for a joined match. The last test toggles visibility and
 * deletes posts from the user's own page, checking both the rows and the server.
 */
package com.garriro.electronic.ui.discover;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garriro.electronic.R;
import com.garriro.electronic.ui.activity.MainActivity;
import com.garriro.electronic.ui.activity.module03.DiscoverPublishActivity;
import com.garriro.electronic.ui.activity.module03.SosoDiscoverActivity;
import com.garriro.electronic.ui.activity.module05.JoinGameHistoryActivity;
import com.garriro.electronic.ui.activity.module05.JuBaoActivity;
import com.garriro.electronic.ui.activity.module05.UserCenterActivity;
import com.garriro.electronic.ui.callback.DelegatePicture;
import com.garriro.electronic.ui.fragment.Module_03_Fragment;
import com.garriro.electronic.ui.fragment.Module_05_Fragment;
import com.garriro.electronic.ui.fragment.module03.AllDiscoverFragment;
import com.garriro.electronic.ui.fragment.module05.UserDiscoverFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publish, search and filter, report, own posts on my page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DiscoverPostsTest extends DiscoverTestBase {

    private static List<?> data(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /**
     * Opens the publish screen from the discover tab and reads its picture grid before returning,
     * so callers start with the grid in place.
     */
    private static DiscoverPublishActivity openPublish(MainActivity main) throws InterruptedException {
        discoverTab(main).getView().findViewById(R.id.btn_publish).performClick();
        DiscoverPublishActivity publish = next(main, DiscoverPublishActivity.class);
        row(list(publish.getWindow().getDecorView()), 3, 0);
        return publish;
    }

    /** Picks a region in the address picker and taps publish. */
    private static void addressAndPublish(DiscoverPublishActivity publish) throws InterruptedException {
        // The address picker's confirm text is retried through idleUntil until it can be tapped.
        // Publishing counts as done only once the activity finishes and the publish toast is the
        // latest one.
        View root = publish.getWindow().getDecorView();
        root.findViewById(R.id.ll_select_address).performClick();
        idleUntil(() -> tapText(root, "确定"));
        tap(root.findViewById(R.id.btn_right));
        idleUntil(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishAPostWithPictures() throws Exception {
        DiscoverPublishActivity publish = openPublish(login("13710000020"));
        View root = publish.getWindow().getDecorView();
        type(root, R.id.et_content, "三张图删一张");
        RecyclerView grid = list(root);
        // Row 1 of the grid opens a media-type dialog tagged "video"; choosing the album there
        // opens the picture dialog tagged "pic".
        row(grid, 3, 1).performClick();
        shown(fm(publish), "video").getView().findViewById(R.id.tv_choose_album).performClick();
        shown(fm(publish), "pic").getView().findViewById(R.id.tv_choose_album).performClick();
        pick(publish, pictures(3));
        // Three picked pictures give 4 entries in the grid's data, and the deletes and moves below
        // run only after that.
        idleUntil(() -> data(grid).size() == 4);
        ((DelegatePicture) grid.getAdapter()).onItemDelete(2);
        ((DelegatePicture) grid.getAdapter()).onItemMove(1, 2);
        addressAndPublish(publish);
        JsonObject post = posts(token("13710000020"), 2).get(0).getAsJsonObject();
        assertEquals("三张图删一张", post.get("title").getAsString());
        JsonArray images = post.getAsJsonArray("image");
        // Of three pictures, one is deleted and the rest reordered, so two images must remain.
        // Their heights in the query (1922 and 1920) differ, so the two endsWith checks also pin
        // down the order left by the move.
        assertEquals(2, images.size());
        assertTrue(images.get(0).getAsString().endsWith("?width=1080&height=1922"));
        assertTrue(images.get(1).getAsString().endsWith("?width=1080&height=1920"));
        // The query is stripped before fetching, so this checks that the uploaded file itself is
        // served with HTTP 200.
        HttpURLConnection served = (HttpURLConnection) new URL(images.get(0).getAsString().split("\\?")[0]).openConnection();
        assertEquals(200, served.getResponseCode());
        // The picked address must be stored as more than a bare placeholder, so more than 2
        // characters.
        assertTrue(post.get("address").getAsString().length() > 2);
    }

    @Test
    public void publishAVideoPostAfterRemovingOne() throws Exception {
        DiscoverPublishActivity publish = openPublish(login("13710000021"));
        View root = publish.getWindow().getDecorView();
        type(root, R.id.et_content, "我的视频");
        RecyclerView grid = list(root);
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(clip.toPath(), new byte[20000]);
        // Round 0 picks a 20000-byte clip and deletes it again. Round 1 rewrites the same file to
        // 6 << 20 = 6,291,456 bytes and keeps it for publishing.
        for (int round = 0; round < 2; round++) {
            if (round == 1) {
                // Over 0.5 MB a second: compressing fails on a clip with no metadata, and the clip is sent as it is.
                Files.write(clip.toPath(), new byte[6 << 20]);
            }
            // Row 1 of the grid opens the "video" dialog, and its take-photo entry starts an
            // activity that the test answers below instead of running.
            row(grid, 3, 1).performClick();
            shown(fm(publish), "video").getView().findViewById(R.id.tv_take_photo).performClick();
            Intent album = shadowOf(publish).getNextStartedActivity();
            ArrayList<Photo> picked = new ArrayList<>();
            picked.add(new Photo("clip.mp4", clip.getPath(), clip.length(), 8000, "video/mp4"));
            // The picked clip comes back as an activity result under the picker's result key, just
            // as the real album screen would return it.
            shadowOf(publish).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", picked));
            // An empty string marks an empty slot in the grid's data, so the wait needs the single
            // entry to hold the clip.
            idleUntil(() -> data(grid).size() == 1 && !"".equals(data(grid).get(0)));
            if (round == 0) {
                ((DelegatePicture) grid.getAdapter()).onItemDelete(1);
                // After the delete the slot is back to the empty string, and the row's video
                // marker is gone.
                assertEquals("", data(grid).get(0));
                assertEquals(View.GONE, row(grid, 3, 1).findViewById(R.id.iv_video).getVisibility());
            }
        }
        addressAndPublish(publish);
        JsonArray images = posts(token("13710000021"), 2).get(0).getAsJsonObject().getAsJsonArray("image");
        assertEquals(1, images.size());
        // The large clip must still be stored as an .mp4.
        assertTrue(images.get(0).getAsString().endsWith(".mp4"));
    }

    @Test
    public void publishChecksAndUploadRetryPrompt() throws Exception {
        // Publishing checks the text before the address, so an empty form reports the missing text
        // first.
        DiscoverPublishActivity publish = openPublish(login("13710000022"));
        View root = publish.getWindow().getDecorView();
        tap(root.findViewById(R.id.btn_right));
        assertEquals("请输入文本", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_content, "没有地址");
        tap(root.findViewById(R.id.btn_right));
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        row(list(root), 3, 1).performClick();
        shown(fm(publish), "video").getView().findViewById(R.id.tv_choose_album).performClick();
        shown(fm(publish), "pic").getView().findViewById(R.id.tv_choose_album).performClick();
        List<com.luck.picture.lib.entity.LocalMedia> empty = pictures(1);
        // The picked picture's file is replaced with an empty one, so its upload fails and the
        // retry dialog tagged "upload_annex" must appear with its prompt.
        new File(empty.get(0).getRealPath()).delete();
        new File(empty.get(0).getRealPath()).createNewFile();
        pick(publish, empty);
        Fragment retry = shown(fm(publish), "upload_annex");
        assertEquals("上传失败，是否继续上传？", text(retry.getView(), R.id.tv_content));
    }

    /**
     * Only the first post is published with "2" as its third argument. Both the word search and
     * the game filters must find that post alone.
     */
    @Test
    public void searchByWordThenFilterByGame() throws Exception {
        String author = token("13710000030");
        publish(author, "周末上分车队", "2", "");
        publish(author, "随便聊聊", "1", "");
        MainActivity main = login("13710000031");
        Module_03_Fragment discover = discoverTab(main);
        discover.getView().findViewById(R.id.btn_discover_filter).performClick();
        Fragment search = shown(fm(discover), "filter");
        EditText box = search.getView().findViewById(R.id.et_soso);
        box.setText("上分");
        // The search starts from the Enter key on the box itself, with no search button involved.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        SosoDiscoverActivity found = next(main, SosoDiscoverActivity.class);
        RecyclerView results = list(found.getWindow().getDecorView());
        assertEquals("周末上分车队", text(row(results, 1, 0), R.id.tv_content));
        assertEquals(1, data(results).size());
        row(results, 1, 0).findViewById(R.id.ll_msg).performClick();
        // Results reuse the feed rows, so the comment button there must open the same dialog
        // tagged "comment".
        shown(fm(found), "comment");

        // Tapping a game name in the search dialog's list opens another result screen limited to
        // that game.
        tapRow(list(search.getView()), R.id.tv_name, "王者荣耀");
        RecyclerView topic = list(next(main, SosoDiscoverActivity.class).getWindow().getDecorView());
        assertEquals("周末上分车队", text(row(topic, 1, 0), R.id.tv_content));
        assertEquals(1, data(topic).size());

        search.getView().findViewById(R.id.tv_filter).performClick();
        Fragment filters = shown(fm(discover), "filters");
        RecyclerView groups = filters.getView().findViewById(R.id.mRecyclerView1);
        // Row 1 of the filter groups holds the nested list of games.
        RecyclerView games = row(groups, 4, 1).findViewById(R.id.rv_category);
        tapRow(games, R.id.tv_title, "王者荣耀");
        filters.getView().findViewById(R.id.tv_next).performClick();
        RecyclerView filtered = list(next(main, SosoDiscoverActivity.class).getWindow().getDecorView());
        assertEquals("周末上分车队", text(row(filtered, 1, 0), R.id.tv_content));
        assertEquals(1, data(filtered).size());
    }

    /**
     * Scans laid-out rows in adapter order and clicks the first whose view with the given id shows
     * the label. Rows without that view are skipped, and an AssertionError is thrown when no row
     * matches.
     */
    private static void tapRow(RecyclerView rv, int id, String label) throws InterruptedException {
        row(rv, 2, 1);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View r = rv.findViewHolderForAdapterPosition(i).itemView;
            if (r.findViewById(id) != null && text(r, id).equals(label)) {
                r.performClick();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    @Test
    public void reportAPost() throws Exception {
        String post = publish(token("13710000040"), "违规内容", "1", "");
        MainActivity main = login("13710000041");
        RecyclerView feed = list(child(fm(discoverTab(main)), AllDiscoverFragment.class).getView());
        row(feed, 2, 1).findViewById(R.id.btn_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_jubao).performClick();
        JuBaoActivity report = next(main, JuBaoActivity.class);
        assertEquals(post, report.getIntent().getStringExtra("id"));
        type(report, R.id.et_content, "广告引流");
        tap(report.findViewById(R.id.tv_upload));
        // A report without any picture is refused with a toast before anything is sent.
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        RecyclerView photos = list(report.getWindow().getDecorView());
        row(photos, 1, 0).performClick();
        shown(fm(report), "pic").getView().findViewById(R.id.tv_choose_album).performClick();
        pick(report, pictures(1));
        // One picked picture brings the photo list to 2 entries, so the submit below carries an
        // image.
        idleUntil(() -> data(photos).size() == 2);
        tap(report.findViewById(R.id.tv_upload));
        idleUntil(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportAMatchIJoined() throws Exception {
        // The match is created in the Asia/Shanghai zone from tomorrow 20:00 to the day after at
        // 20:00, so it is still open when joined.
        LocalDateTime start = LocalDateTime.now(ZoneId.of("Asia/Shanghai")).plusDays(1).withNano(0);
        String room = call(token("13710000042"), "api_game/game/add", "{\"game_id\":1,\"name\":\"周末赛\",\"start_time\":\"" + start.toLocalDate() + " 20:00:00"
                + "\",\"end_time\":\"" + start.toLocalDate().plusDays(1) + " 20:00:00\",\"chatroom_id\":880042,\"model_id\":\"11\",\"integral\":10}")
                .getAsJsonObject("data").get("id").getAsString();
        String me = token("13710000043");
        // The second credited amount is 10, equal to the room's integral of 10, so paying to join
        // the room can go through.
        server.credit(server.userIdOf("13710000043"), 0, 10);
        call(me, "api_game/game/pay", "{\"id\":" + room + "}");
        MainActivity main = login("13710000043");
        // Tab 4 hosts Module_05_Fragment, whose first entry opens the join history.
        tapTab(main, 4);
        idleUntil(() -> false, 500);
        child(fm(main), Module_05_Fragment.class).getView().findViewById(R.id.btn_mine01).performClick();
        JoinGameHistoryActivity history = next(main, JoinGameHistoryActivity.class);
        RecyclerView months = list(history.getWindow().getDecorView());
        idleUntil(() -> data(months).size() > 0);
        // Row 1 of the month list holds the nested list of joined matches.
        RecyclerView matches = row(months, 2, 1).findViewById(R.id.rv_item);
        row(matches, 1, 0).findViewById(R.id.tv_jb).performClick();
        JuBaoActivity report = next(history, JuBaoActivity.class);
        // A match report is started with type 3, where a post report uses type 2.
        assertEquals(3, report.getIntent().getIntExtra("type", 3));
        type(report, R.id.et_content, "有人作弊");
        row(list(report.getWindow().getDecorView()), 1, 0).performClick();
        shown(fm(report), "pic").getView().findViewById(R.id.tv_choose_album).performClick();
        pick(report, pictures(1));
        tap(report.findViewById(R.id.tv_upload));
        idleUntil(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> false, 500);
        RecyclerView again = row(months, 2, 1).findViewById(R.id.rv_item);
        // Once reported, the match row's report button turns INVISIBLE, not GONE, after the
        // history refreshes.
        assertEquals(View.INVISIBLE, row(again, 1, 0).findViewById(R.id.tv_jb).getVisibility());
    }

    @Test
    public void hideShowAndDeleteOnMyPage() throws Exception {
        String me = token("13710000050");
        publish(me, "第一条", "1", "");
        publish(me, "第二条", "1", "");
        MainActivity main = login("13710000050");
        tapTab(main, 4);
        idleUntil(() -> false, 1000);
        child(fm(main), Module_05_Fragment.class).getView().findViewById(R.id.cv_user_center).performClick();
        UserCenterActivity page = next(main, UserCenterActivity.class);
        ((ViewPager) page.findViewById(R.id.mViewPager)).setCurrentItem(1);
        idleUntil(() -> false, 300);
        UserDiscoverFragment mine = child(fm(page), UserDiscoverFragment.class);
        RecyclerView rv = list(mine.getView());
        // The page has no banner and lists newest first, so row 0 of 2 is the later post.
        assertEquals("第二条", text(row(rv, 2, 0), R.id.tv_content));
        row(rv, 2, 0).findViewById(R.id.tv_yc).performClick();
        // Tapping the hide button flips its label to the show text.
        assertEquals("显示", text(row(rv, 2, 0), R.id.tv_yc));
        idleUntil(() -> false, 300);
        // On the server, hiding sets is_delete to 1 rather than removing the post.
        assertEquals(1, posts(me, 2).get(0).getAsJsonObject().get("is_delete").getAsInt());
        // The hidden post must be absent from another account's feed text.
        assertEquals(-1, posts(token("13710000051"), 0).toString().indexOf("第二条"));
        row(rv, 2, 0).findViewById(R.id.tv_yc).performClick();
        // A second tap shows the post again and restores the hide label.
        assertEquals("隐藏", text(row(rv, 2, 0), R.id.tv_yc));
        row(rv, 2, 1).findViewById(R.id.tv_del).performClick();
        confirm(fm(mine), "del_dt");
        assertEquals(1, data(rv).size());
        // After deleting row 1, the older post, only the later one remains, and showing it again
        // set is_delete back to 0.
        assertEquals(0, posts(me, 2).get(0).getAsJsonObject().get("is_delete").getAsInt());
        assertEquals(1, posts(me, 2).size());
    }
}
