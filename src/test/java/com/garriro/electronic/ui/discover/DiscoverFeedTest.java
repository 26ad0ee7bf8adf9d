/*
 * Drives the discover screen end to end under Robolectric against the test server held by the base
 * class. Each test first seeds posts, follows, balances or avatars through direct API calls under
 * one account. It then logs a different account into MainActivity and taps through the real feed
 * rows, dialogs and started activities. Finally it checks both the rendered views and the server's
 * view of the same post. The private helpers reach the "all" and "friends" child fragments of the
 * discover tab and read an adapter's backing list.
 */
package com.garriro.electronic.ui.discover;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garriro.electronic.R;
import com.garriro.electronic.model.Discover;
import com.garriro.electronic.ui.activity.MainActivity;
import com.garriro.electronic.ui.activity.module03.VideoPlayActivity;
import com.garriro.electronic.ui.activity.module05.JuBaoActivity;
import com.garriro.electronic.ui.activity.module05.RankingActivity;
import com.garriro.electronic.ui.activity.module05.UserCenterActivity;
import com.garriro.electronic.ui.fragment.Module_03_Fragment;
import com.garriro.electronic.ui.fragment.module03.AllDiscoverFragment;
import com.garriro.electronic.ui.fragment.module03.FriendDiscoverFragment;
import com.google.gson.JsonObject;
import com.tencent.liteav.login.model.ProfileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import xyz.doikki.videoplayer.player.VideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The discover feeds and what a post row offers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DiscoverFeedTest extends DiscoverTestBase {

    /**
     * Reads the adapter's backing list rather than the child views, so the count includes items
     * that are not laid out.
     */
    private static List<?> data(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /**
     * Resolves the "all" feed list from the discover tab's child fragment manager, which hosts the
     * paged feed fragments.
     */
    private static RecyclerView allFeed(MainActivity main) throws InterruptedException {
        return list(child(fm(discoverTab(main)), AllDiscoverFragment.class).getView());
    }

    /**
     * Switches the discover pager to page 1 before looking up the friends fragment.
     */
    private static FriendDiscoverFragment friendFeed(MainActivity main) throws InterruptedException {
        Module_03_Fragment discover = discoverTab(main);
        ((ViewPager) discover.getView().findViewById(R.id.mViewPager)).setCurrentItem(1);
        // The condition never holds, so idleUntil runs out its full bound of 300 and lets the page
        // change and its first load complete.
        idleUntil(() -> false, 300);
        return child(fm(discover), FriendDiscoverFragment.class);
    }

    /**
     * In the "all" feed, row 0 is the banner and row 1 the newest post, which is why post rows
     * here are read at index 1 of 2.
     */
    @Test
    public void allPostsShowUnderTheBanner() throws Exception {
        publish(token("13710000001"), "今晚开黑", "1", "");
        RecyclerView feed = allFeed(login("13710000002"));
        View post = row(feed, 2, 1);
        assertEquals("今晚开黑", text(post, R.id.tv_content));
        assertEquals("广东省 深圳市 南山区", text(post, R.id.tv_location));
        // The banner pager is the first child of the first child of row 0; the test server's
        // banner list is expected to give it 2 pages.
        ViewPager banner = (ViewPager) ((ViewGroup) ((ViewGroup) row(feed, 2, 0)).getChildAt(0)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
    }

    /**
     * The image URL carries a query (sig, t) but no width or height, unlike uploaded images whose
     * query ends in width and height. Such a post must still render through the nine-grid and
     * leave the single-image view hidden.
     */
    @Test
    public void aSingleImageWhoseQueryHoldsNoSizeShowsInTheGrid() throws Exception {
        publish(token("13710000069"), "带签名的图", "1", "https://img.example/a.jpg?sig=a&t=b");
        View post = row(allFeed(login("13710000070")), 2, 1);
        assertEquals(View.VISIBLE, post.findViewById(R.id.mNineGridLayout).getVisibility());
        assertEquals(View.GONE, post.findViewById(R.id.iv_one).getVisibility());
    }

    /**
     * The friends feed has no banner, so its first post is row 0 of 1.
     */
    @Test
    public void friendsFeedShowsOnlyFollowedAuthors() throws Exception {
        String followed = token("13710000003");
        publish(followed, "关注的人的动态", "1", "");
        publish(token("13710000004"), "陌生人的动态", "1", "");
        // A like call with type 2, the author's user id and status 1 is how these tests make the
        // viewer follow an author.
        call(token("13710000005"), "api_articles/articles/like", "{\"type\":2,\"id\":" + server.userIdOf("13710000003") + ",\"status\":1}");
        RecyclerView feed = list(friendFeed(login("13710000005")).getView());
        assertEquals("关注的人的动态", text(row(feed, 1, 0), R.id.tv_content));
        // Exactly one item proves the stranger's post was filtered out, not just pushed below the
        // first row.
        assertEquals(1, data(feed).size());
    }

    @Test
    public void likeThenUnlike() throws Exception {
        publish(token("13710000006"), "点赞我", "1", "");
        RecyclerView feed = allFeed(login("13710000007"));
        // The counter is read right after the click, before any idle, so the row must update
        // before the server replies.
        row(feed, 2, 1).findViewById(R.id.ll_like).performClick();
        assertEquals("1", text(row(feed, 2, 1), R.id.tv_like));
        String me = token("13710000007");
        idleUntil(() -> false, 300);
        // The server-side state is checked after idling, through the viewer's own token, so
        // is_like reflects this viewer.
        assertEquals("1", posts(me, 0).get(0).getAsJsonObject().get("is_like").getAsString());
        row(feed, 2, 1).findViewById(R.id.ll_like).performClick();
        idleUntil(() -> false, 300);
        // A second tap on the same row reverses the like, and both the row text and the server's
        // like_count return to 0.
        assertEquals("0", text(row(feed, 2, 1), R.id.tv_like));
        assertEquals("0", posts(me, 0).get(0).getAsJsonObject().get("like_count").getAsString());
    }

    /**
     * Comment and reply run inside the dialog tagged "comment", whose input opens a nested dialog
     * tagged "input_comment".
     */
    @Test
    public void commentAndReplyOnAFriendsPost() throws Exception {
        String author = token("13710000008");
        publish(author, "求评论", "1", "");
        call(token("13710000009"), "api_articles/articles/like", "{\"type\":2,\"id\":" + server.userIdOf("13710000008") + ",\"status\":1}");
        FriendDiscoverFragment friends = friendFeed(login("13710000009"));
        RecyclerView feed = list(friends.getView());
        row(feed, 1, 0).findViewById(R.id.ll_msg).performClick();
        Fragment comments = shown(fm(friends), "comment");
        comments.getView().findViewById(R.id.fl_input_comment).performClick();
        send(shown(fm(comments), "input_comment"), "写得好");
        assertEquals("评论发布成功", ShadowToast.getTextOfLatestToast());
        RecyclerView thread = list(comments.getView());
        assertEquals("写得好", text(row(thread, 1, 0), R.id.tv_content));
        assertEquals("1条评论", text(comments.getView(), R.id.tv_comment_count));
        // The comment counter on the feed row rises to 1 while the gift counter stays 0, so the
        // two counters are kept apart. The gift test checks the reverse case.
        assertEquals("1", text(row(feed, 1, 0), R.id.tv_comment));
        assertEquals("0", text(row(feed, 1, 0), R.id.tv_gift));

        row(thread, 1, 0).findViewById(R.id.tv_reply).performClick();
        idleUntil(() -> false, 300);
        send(shown(fm(comments), "input_comment"), "谢谢");
        // After one reply, the parent comment row shows a collapsed label with the reply count.
        // Expanding it inserts the reply as row 1 of 2.
        assertEquals("——展开1条回复", text(row(thread, 1, 0), R.id.tv_comment_count));
        row(thread, 1, 0).findViewById(R.id.ll_expand).performClick();
        assertEquals("谢谢", text(row(thread, 2, 1), R.id.tv_content));
    }

    /**
     * Submits through the editor's send action, not a button. It waits first for the input dialog
     * to be removed or lose its view, then idles 300 more for the thread and feed to refresh.
     */
    private static void send(Fragment input, String words) throws InterruptedException {
        EditText box = input.getView().findViewById(R.id.et_content);
        box.setText(words);
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idleUntil(() -> input.isRemoving() || input.getView() == null);
        idleUntil(() -> false, 300);
    }

    @Test
    public void giftToAFriendsPostAuthor() throws Exception {
        publish(token("13710000010"), "送我礼物", "1", "");
        String me = token("13710000011");
        call(me, "api_articles/articles/like", "{\"type\":2,\"id\":" + server.userIdOf("13710000010") + ",\"status\":1}");
        // The viewer gets 10 in the first credited amount. One gift then leaves money at 9.0, so
        // the picked gift (row 0 of the gift list) costs 1.
        server.credit(server.userIdOf("13710000011"), 10, 0);
        FriendDiscoverFragment friends = friendFeed(login("13710000011"));
        RecyclerView feed = list(friends.getView());
        row(feed, 1, 0).findViewById(R.id.ll_gify).performClick();
        Fragment gifts = shown(fm(friends), "gify");
        row(list(gifts.getView()), 1, 0).performClick();
        // The gift is only sent after the confirm dialog tagged "upload_annexs" is accepted.
        confirm(fm(gifts), "upload_annexs");
        idleUntil(() -> "礼物赠送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("礼物赠送成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(row(feed, 1, 0), R.id.tv_gift));
        assertEquals("0", text(row(feed, 1, 0), R.id.tv_comment));
        // Besides the row text, the server's gift_count for the post must also read 1.
        assertEquals("1", posts(me, 1).get(0).getAsJsonObject().get("gift_count").getAsString());
        JsonObject info = call(me, "api_users/users/user_info", "{}").getAsJsonObject("data");
        assertEquals(9.0, info.get("money").getAsDouble(), 0.001);
    }

    @Test
    public void hideAndDeleteMyOwnPosts() throws Exception {
        String me = token("13710000012");
        publish(me, "要删除的", "1", "");
        publish(me, "要隐藏的", "1", "");
        MainActivity main = login("13710000012");
        AllDiscoverFragment all = child(fm(discoverTab(main)), AllDiscoverFragment.class);
        RecyclerView feed = list(all.getView());
        assertEquals("隐藏", text(row(feed, 3, 1), R.id.tv_yc));
        row(feed, 3, 1).findViewById(R.id.tv_yc).performClick();
        assertEquals("要删除的", text(row(feed, 2, 1), R.id.tv_content));
        row(feed, 2, 1).findViewById(R.id.tv_del).performClick();
        confirm(fm(all), "del_dt");
        // Both posts made here begin with the same character, so any surviving item starting with
        // it means the hide or the delete did not reach the feed.
        for (Object o : data(feed)) assertFalse(((Discover) o).getTitle().startsWith("要"));
        // Another account's feed must no longer contain the hidden post.
        assertFalse(posts(token("13710000013"), 0).toString().contains("要隐藏的"));
        // Only the hidden post is still listed for its author, marked with is_delete 1; the
        // deleted one is gone.
        assertEquals(1, posts(me, 2).size());
        assertEquals(1, posts(me, 2).get(0).getAsJsonObject().get("is_delete").getAsInt());
    }

    /**
     * The author sets an avatar first, so a later check can tell the viewer's avatar from the
     * author's.
     */
    @Test
    public void shareReportAuthorPageAndRanking() throws Exception {
        String post = publish(token("13710000014"), "分享我", "1", "");
        call(token("13710000014"), "api_users/users/edit", "{\"avatar\":\"https://img.example/author.png\"}");
        MainActivity main = login("13710000015");
        Module_03_Fragment discover = discoverTab(main);
        RecyclerView feed = list(child(fm(discover), AllDiscoverFragment.class).getView());
        row(feed, 2, 1).findViewById(R.id.btn_more).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The property is set only around the share tap and cleared in finally, so it does not
        // carry into other tests even when an assertion fails.
        System.setProperty("device.wechat.uid", "wx-h10");
        try {
            menu.findViewById(R.id.ll_share).performClick();
            shown(fm(main), "share").getView().findViewById(R.id.btnWeChat).performClick();
            idleUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty("device.wechat.uid");
        }

        menu.findViewById(R.id.ll_jubao).performClick();
        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(JuBaoActivity.class.getName(), report.getComponent().getClassName());
        // A post report is started with type 2, the post id and the author's user id.
        assertEquals(2, report.getIntExtra("type", 0));
        assertEquals(post, report.getStringExtra("id"));
        assertEquals(server.userIdOf("13710000014"), report.getStringExtra("user_id"));

        row(feed, 2, 1).findViewById(R.id.iv_avatar).performClick();
        UserCenterActivity author = next(main, UserCenterActivity.class);
        // The author page loads its nickname asynchronously, so the test waits for a non-empty
        // value before comparing it with the server's record.
        idleUntil(() -> text(author.getWindow().getDecorView(), R.id.tv_nickname).length() > 0);
        assertEquals(call(token("13710000014"), "api_users/users/user_info", "{}").getAsJsonObject("data").get("nick_name").getAsString(),
                text(author.getWindow().getDecorView(), R.id.tv_nickname));
        // Opening another user's page must not overwrite the shared ProfileManager user model. It
        // has to keep the viewer's own avatar rather than the one the author just set.
        assertEquals("the viewer keeps their own avatar", call(token("13710000015"), "api_users/users/user_info", "{}").getAsJsonObject("data")
                .get("avatar").getAsString(), ProfileManager.getInstance().getUserModel().userAvatar);

        // The ranking button sits on the discover tab itself, not on a post row.
        discover.getView().findViewById(R.id.btn_ranking).performClick();
        next(main, RankingActivity.class);
    }

    @Test
    public void videoPostPlaysInThePlayer() throws Exception {
        String author = token("13710000016");
        // The post's media is an .mp4 on the test server, so the grid's first cell must start the
        // player instead of an image viewer.
        publish(author, "看视频", "1", server.baseUrl() + "files/clip.mp4");
        RecyclerView feed = allFeed(login("13710000017"));
        ViewGroup grid = row(feed, 2, 1).findViewById(R.id.mNineGridLayout);
        assertEquals(View.VISIBLE, grid.getVisibility());
        grid.getChildAt(0).performClick();
        Intent play = startedFromApp();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(server.baseUrl() + "files/clip.mp4", play.getStringExtra("url"));
        // ShadowMediaPlayer only prepares data sources that have registered media info. This one
        // registers a duration of 10000 ms and a preparation delay of 0, keyed by the exact URL
        // the intent carries.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(play.getStringExtra("url")), new ShadowMediaPlayer.MediaInfo(10000, 0));
        // The captured intent is launched by hand, because Robolectric records started activities
        // without creating them.
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        assertEquals("视频播放", text(player.getWindow().getDecorView(), R.id.tv_bar_title));
        VideoView video = player.findViewById(R.id.video_view);
        idleUntil(video::isPlaying);
        assertTrue(video.isPlaying());
    }
}
