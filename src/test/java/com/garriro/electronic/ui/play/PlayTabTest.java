/*
 * Robolectric tests of the main activity's second tab. Each test first seeds its own users,
 * companion skills and chat rooms over HTTP through the shared base class, then logs in a fresh
 * user and opens the tab. Helpers here walk the nested tab rows and fragments: the module tab row
 * picks the recommend, players or chat-room page, and inner tab rows pick a game or a room list.
 * Rows are found by the name text each seeded user or room shows, so each test uses its own block
 * of mobile numbers to keep its rows apart. Assertions read flattened screen text, the next
 * started activity, intent extras and the latest toast.
 */
package com.garriro.electronic.ui.play;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.garriro.electronic.R;
import com.garriro.electronic.model.PlayChatRoom;
import com.garriro.electronic.model.PlayGame;
import com.garriro.electronic.model.PlayItem;
import com.garriro.electronic.model.PlayRecommend;
import com.garriro.electronic.ui.activity.MainActivity;
import com.garriro.electronic.ui.activity.module02.OpenLiaoTianShiActivity;
import com.garriro.electronic.ui.activity.module05.PlayOrderDetailActivity;
import com.garriro.electronic.ui.activity.module05.RankingActivity;
import com.garriro.electronic.ui.fragment.Module_002_Fragment;
import com.garriro.electronic.ui.fragment.module02.ChatRoom1Fragment;
import com.garriro.electronic.ui.fragment.module02.ChatRoomHotFragment;
import com.garriro.electronic.ui.fragment.module02.ChatRoomNewestFragment;
import com.garriro.electronic.ui.fragment.module02.PlayGame1Fragment;
import com.garriro.electronic.ui.fragment.module02.PlayGameHotFragment;
import com.garriro.electronic.ui.fragment.module02.PlayGameItemFragment;
import com.garriro.electronic.ui.fragment.module02.RecommendFragment;
import com.garriro.electronic.ui.room.VoiceRoomAppAudienceActivity;
import com.garriro.electronic.ui.room.VoiceRoomAppListActivity;
import com.garriro.electronic.utils.NPMediaPlayer;
import com.garriro.electronic.viewmodel.PlayViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 陪玩 tab (recommend, players, filters, voice intro, chat rooms, share). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlayTabTest extends PlayTestBase {

    /**
     * Registers and logs in a new user with a fixed password, then taps the tab at index 1. The
     * idle that follows uses a condition that is never true, so it works as a fixed 1500 ms wait
     * for the tab's first loads.
     */
    private static MainActivity playTab(String mobile) throws Exception {
        register(mobile, "secret1");
        MainActivity main = loginWithPassword(mobile, "secret1");
        tapTab(main, 1);
        idleUntil(() -> false, 1500);
        return main;
    }

    /**
     * The view with the given id keeps its tab views inside its first child, so the tab is reached
     * as child 0's child at the given position. For example, position 1 of ctl_module02 is the
     * players page that gamePage and hotPlayersList open. A fixed 1500 ms wait follows so the page
     * just shown can load.
     */
    private static void tapTabOf(View root, int id, int position) throws InterruptedException {
        tap(((ViewGroup) ((ViewGroup) root.findViewById(id)).getChildAt(0)).getChildAt(position));
        idleUntil(() -> false, 1500);
    }

    /**
     * Going through list() measures and lays out the recycler, so its rows are bound before
     * callers read or tap them.
     */
    private static RecyclerView recommend(MainActivity main) {
        return list(find(main, RecommendFragment.class).getView(), R.id.mRecyclerView);
    }

    /**
     * Each item type is mapped to the name it shows. Recommended players, rooms and game entries
     * use their name field, chat-room models use getName(), and any other item is cast to a player
     * item and read by nickname. The first match wins, so with duplicate names the lower index is
     * returned. A key that is not found fails the test with an AssertionError that names the key.
     */
    private static int indexOf(List<?> data, Object key) {
        for (int i = 0; i < data.size(); i++) {
            Object o = data.get(i);
            String k = o instanceof PlayRecommend.Recommend ? ((PlayRecommend.Recommend) o).name
                    : o instanceof PlayRecommend.ChatRoom ? ((PlayRecommend.ChatRoom) o).name
                    : o instanceof PlayRecommend.GameItem ? ((PlayRecommend.GameItem) o).name
                    : o instanceof PlayChatRoom ? ((PlayChatRoom) o).getName() : ((PlayItem) o).getNick_name();
            if (key.equals(k)) return i;
        }
        throw new AssertionError(key + " not in list");
    }

    private static int indexOf(RecyclerView rv, Object key) throws InterruptedException {
        List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        // Waits up to 3000 ms until the key shows either as rendered text, which texts() ends with
        // '|', or inside the string form of the adapter's data.
        idleUntil(() -> texts(rv).contains(key + "|") || data.toString().contains(key.toString()), 3000);
        // The search uses the adapter's list as read after the wait, not the one captured before
        // it.
        return indexOf(((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData(), key);
    }

    /** The game's page of the 陪玩 sub-tab, opened by its tab. */
    private static PlayGameItemFragment gamePage(MainActivity main, int game) throws InterruptedException {
        // Opens the players page, then the inner tab at index game, then picks the game page whose
        // "game" argument has the id equal to that index. Game 4, for example, needs tab 4 to hold
        // the game with id "4"; otherwise the search returns null.
        tapTabOf(find(main, Module_002_Fragment.class).getView(), R.id.ctl_module02, 1);
        tapTabOf(find(main, PlayGame1Fragment.class).getView(), R.id.mCommonTabLayout, game);
        return find(main.getSupportFragmentManager(), PlayGameItemFragment.class,
                f -> ((PlayGame) f.getArguments().getSerializable("game")).getId().equals(String.valueOf(game)));
    }

    /**
     * Taps the trigger in the fragment's view, then returns the decor view of the dialog fragment
     * tagged "sort ", trailing space included, in that fragment's child manager. The sex, sort and
     * filter dialogs in these tests are all looked up under this one tag.
     */
    private static View dialog(Fragment f, int tapId) throws InterruptedException {
        tap(f.getView().findViewById(tapId));
        return dialogView(f.getActivity(), f.getChildFragmentManager(), "sort ");
    }

    /**
     * Module tab 2 shows the chat-room page. The tests below use its page 0 for the hot list and
     * page 1 for the newest list.
     */
    private static ChatRoom1Fragment chatRooms(MainActivity main, int page) throws InterruptedException {
        tapTabOf(find(main, Module_002_Fragment.class).getView(), R.id.ctl_module02, 2);
        ChatRoom1Fragment rooms = find(main, ChatRoom1Fragment.class);
        tapTabOf(rooms.getView(), R.id.mCommonTabLayout, page);
        return rooms;
    }

    /**
     * Seller 0101 is priced "20" on game 1, so that row's texts joined by '|' must read
     * "用户0101|20.00币/局", with the price shown to two decimals. The whole screen text is the
     * failure message.
     */
    @Test
    public void recommendPageShowsPlayersGamesAndRooms() throws Exception {
        seller("13790000101", 1, "20", "王者");
        chatRoom(token("13790000102"), "开黑房101");
        String s = texts(recommend(playTab("13790000103")));
        assertTrue(s, s.contains("用户0101|20.00币/局"));
        assertTrue(s, s.contains("和平精英|"));
        assertTrue(s, s.contains("房间名：开黑房101"));
    }

    /**
     * Counts the successful results posted by the ViewModel scoped to the recommend fragment after
     * one explicit load. More than one would show that a single load sent the request twice.
     */
    @Test
    public void recommendLoadsOnceAPull() throws Exception {
        MainActivity main = playTab("13790000111");
        RecommendFragment rf = find(main, RecommendFragment.class);
        AtomicInteger loads = new AtomicInteger();
        ViewModelProviders.of(rf).get(PlayViewModel.class).getPlayRecommendResult().observeForever(r -> {
            if (r.isSuccess()) loads.incrementAndGet();
        });
        // observeForever can hand over the LiveData's current value at once, so the counter is
        // cleared after registering and before the load under test.
        loads.set(0);
        ViewModelProviders.of(rf).get(PlayViewModel.class).loadPlayRecommend();
        idleUntil(() -> false, 2000);
        assertEquals(1, loads.get());
    }

    @Test
    public void tapPlayerOpensDetail() throws Exception {
        seller("13790000201", 2, "15", "钻石");
        MainActivity main = playTab("13790000202");
        RecyclerView rv = recommend(main);
        tapRow(rv, indexOf(rv, "用户0201"));
        PlayOrderDetailActivity detail = next(main, PlayOrderDetailActivity.class);
        // seller() stores "带你上分" followed by the mobile number as the intro, so this text proves
        // the detail page loaded this seller's skill.
        idleUntil(() -> screen(detail).contains("带你上分13790000201"));
        assertTrue(screen(detail), screen(detail).contains("用户0201|"));
    }

    @Test
    public void charmRankingOpens() throws Exception {
        MainActivity main = playTab("13790000301");
        // The charm-ranking entry is part of the recommend list's layout, so it is found through
        // the list view. The ranking page must be opened with "is_mlb" set to true.
        tap(recommend(main).findViewById(R.id.rl_mlb));
        RankingActivity ranking = next(main, RankingActivity.class);
        assertTrue(ranking.getIntent().getBooleanExtra("is_mlb", false));
    }

    @Test
    public void recommendedChatRoomOpensRoom() throws Exception {
        chatRoom(token("13790000401"), "开黑房401");
        MainActivity main = playTab("13790000402");
        RecyclerView rooms = list(recommend(main), R.id.rv_commend_chat_room);
        tapRow(rooms, indexOf(rooms, "开黑房401"));
        idleUntil(() -> false, 1000);
        VoiceRoomAppAudienceActivity room = next(main, VoiceRoomAppAudienceActivity.class);
        assertTrue(screen(room), screen(room).contains("开黑房401"));
    }

    @Test
    public void endedChatRoomIsNotEntered() throws Exception {
        String owner = token("13790000411");
        String id = chatRoom(owner, "开黑房411");
        MainActivity main = playTab("13790000412");
        // The room is ended on the server only after the tab has loaded, so the recommend list
        // still shows it. Tapping it must toast "聊天室已结束" and start no activity.
        call(owner, "api_peiwan/peiwan/update_room", "{\"id\":" + id + ",\"type\":2}");
        RecyclerView rooms = list(recommend(main), R.id.rv_commend_chat_room);
        tapRow(rooms, indexOf(rooms, "开黑房411"));
        idleUntil(() -> "聊天室已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("聊天室已结束", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(main).getNextStartedActivity() == null);
    }

    @Test
    public void hotPlayersList() throws Exception {
        seller("13790000501", 3, "25", "黄金");
        MainActivity main = playTab("13790000502");
        // Module tab 1 alone shows the hot players list; no game tab is chosen.
        tapTabOf(find(main, Module_002_Fragment.class).getView(), R.id.ctl_module02, 1);
        String s = texts(list(find(main, PlayGameHotFragment.class).getView(), R.id.mRecyclerView));
        assertTrue(s, s.contains("用户0501|"));
    }

    @Test
    public void gamePlayersSortAndGender() throws Exception {
        seller("13790000601", 4, "10", "黄金");
        String her = seller("13790000602", 4, "30", "钻石");
        // Only seller 0602 changes gender, to "0". The sex option ll_sex3 must then keep her row,
        // drop 0601 and set the label to "只看女生".
        call(her, "api_users/users/edit", "{\"gender\":\"0\"}");
        PlayGameItemFragment page = gamePage(playTab("13790000603"), 4);
        RecyclerView rv = list(page.getView(), R.id.mRecyclerView);
        assertTrue(texts(rv), texts(rv).contains("用户0601|") && texts(rv).contains("用户0602|"));

        tap(dialog(page, R.id.ll_sex).findViewById(R.id.ll_sex3));
        idleUntil(() -> !texts(list(page.getView(), R.id.mRecyclerView)).contains("用户0601|"));
        String s = texts(list(page.getView(), R.id.mRecyclerView));
        assertTrue(s, s.contains("用户0602|") && !s.contains("用户0601|"));
        assertEquals("只看女生", ((TextView) page.getView().findViewById(R.id.tv_sex)).getText().toString());

        // Sort option 2 is checked only by its label; the list order is not asserted.
        tap(dialog(page, R.id.ll_sort).findViewById(R.id.ll_sort2));
        idleUntil(() -> false, 1500);
        assertEquals("最新大神", ((TextView) page.getView().findViewById(R.id.tv_sort)).getText().toString());
    }

    @Test
    public void filterByLevelAndPrice() throws Exception {
        // Worked case on game 4: 0901 at 8 and 黄金, 0902 at 20 and 黄金, 0903 at 20 and 铂金. Level 黄金
        // drops 0903 and price option tv_price2 drops 0901, so only 0902 may remain.
        seller("13790000901", 4, "8", "黄金");
        seller("13790000902", 4, "20", "黄金");
        seller("13790000903", 4, "20", "铂金");
        PlayGameItemFragment page = gamePage(playTab("13790000904"), 4);
        View d = dialog(page, R.id.ll_filter);
        RecyclerView levels = list(d, R.id.rv_level);
        // The level row index comes from the adapter's data; a level that is not in the list gives
        // -1.
        tapRow(levels, ((BaseQuickAdapter<?, ?>) levels.getAdapter()).getData().indexOf("黄金"));
        tap(d.findViewById(R.id.tv_price2));
        tap(d.findViewById(R.id.tv_confirm));
        idleUntil(() -> !texts(list(page.getView(), R.id.mRecyclerView)).contains("用户0903|"));
        String s = texts(list(page.getView(), R.id.mRecyclerView));
        assertTrue(s, s.contains("用户0902|") && !s.contains("用户0901|") && !s.contains("用户0903|"));
    }

    @Test
    public void voiceIntroPlaysAndPauses() throws Exception {
        seller("13790000701", 3, "12", "黄金");
        // The same URL that seller() stores as this seller's sound file.
        String url = server.baseUrl() + "files/v13790000701.mp3";
        MainActivity main = playTab("13790000702");
        // Robolectric's shadow media player needs media info registered for a data source before
        // it can play it; here the clip is 5000 ms long.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(main, Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(5000, 0));
        PlayGameItemFragment page = gamePage(main, 3);
        RecyclerView rv = list(page.getView(), R.id.mRecyclerView);
        int i = indexOf(rv, "用户0701");
        tap(rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.btn_voice));
        idleUntil(() -> false, 500);
        NPMediaPlayer player = NPMediaPlayer.getInstance(main);
        assertTrue(player.isPlaying());
        assertEquals(url, player.getCurrentAudio());

        // After a refresh the list is read again and the same row position is tapped. The shared
        // player must then stop, so a rebound row must still match the clip that is playing.
        // Reusing position i relies on the row order staying the same.
        page.onRefresh();
        idleUntil(() -> false, 1000);
        rv = list(page.getView(), R.id.mRecyclerView);
        tap(rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.btn_voice));
        idleUntil(() -> false, 300);
        assertFalse(player.isPlaying());
    }

    @Test
    public void hotChatRoomOpensRoom() throws Exception {
        chatRoom(token("13790000801"), "开黑房801");
        MainActivity main = playTab("13790000802");
        chatRooms(main, 0);
        ChatRoomHotFragment hot = find(main, ChatRoomHotFragment.class);
        RecyclerView rv = list(hot.getView(), R.id.mRecyclerView);
        tapRow(rv, indexOf(rv, "开黑房801"));
        idleUntil(() -> false, 1000);
        assertTrue(screen(next(main, VoiceRoomAppAudienceActivity.class)).contains("开黑房801"));
    }

    @Test
    public void newestChatRoomOpensRoom() throws Exception {
        MainActivity main = playTab("13790000811");
        // The room is created after the tab has loaded, so the newest list shows it only after
        // onRefresh.
        chatRoom(token("13790000812"), "开黑房812");
        chatRooms(main, 1);
        ChatRoomNewestFragment newest = find(main, ChatRoomNewestFragment.class);
        newest.onRefresh();
        idleUntil(() -> texts(list(newest.getView(), R.id.mRecyclerView)).contains("开黑房812"));
        RecyclerView rv = list(newest.getView(), R.id.mRecyclerView);
        tapRow(rv, indexOf(rv, "开黑房812"));
        idleUntil(() -> false, 1000);
        assertTrue(screen(next(main, VoiceRoomAppAudienceActivity.class)).contains("开黑房812"));
    }

    @Test
    public void openChatRoomWithCoverBackgroundAndTag() throws Exception {
        MainActivity main = playTab("13790001001");
        tap(chatRooms(main, 0).getView().findViewById(R.id.iv_lts));
        OpenLiaoTianShiActivity open = next(main, OpenLiaoTianShiActivity.class);
        idleUntil(() -> false, 1000);
        type(open, R.id.et_name, "夜猫子");
        type(open, R.id.et_content, "欢迎来玩");
        RecyclerView tags = list(open.getWindow().getDecorView(), R.id.rv_01);
        tapRow(tags, 1);
        String tag = (String) ((BaseQuickAdapter<?, ?>) tags.getAdapter()).getData().get(1);
        RecyclerView bgs = list(open.getWindow().getDecorView(), R.id.rv_bjpic);
        // Backgrounds respond to the child-click listener on view iv, not to the row listener.
        tapChild(bgs, 1, R.id.iv);
        String bg = (String) ((BaseQuickAdapter<?, ?>) bgs.getAdapter()).getData().get(1);
        tapRow(list(open.getWindow().getDecorView(), R.id.mRecyclerView), 0);
        pickImage(open);
        tap(open.findViewById(R.id.tv_open));
        idleUntil(open::isFinishing);
        Intent room = shadowOf(open).getNextStartedActivity();
        assertEquals(VoiceRoomAppListActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(tag, room.getStringExtra("room_game_remake"));
        assertEquals(bg, room.getStringExtra("room_cover"));
        assertTrue(room.getStringExtra("room_cover_pic").startsWith(server.baseUrl() + "files/"));
        // The server's room list of type 2 must now hold the new name, with the chosen tag stored
        // as its description.
        String listed = call(null, "api_peiwan/peiwan/room_list", "{\"type\":2,\"page\":1}").toString();
        assertTrue(listed, listed.contains("\"name\":\"夜猫子\"") && listed.contains("\"description\":\"" + tag + "\""));
    }

    @Test
    public void shareTheApp() throws Exception {
        MainActivity main = playTab("13790001101");
        tap(find(main, Module_002_Fragment.class).getView().findViewById(R.id.btn_share));
        tap(dialogView(main, main.getSupportFragmentManager(), "share").findViewById(R.id.btnWeChat));
        // String.valueOf turns a null toast text into "null", so polling does not throw before the
        // first toast appears.
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("分享"));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("分享"));
    }

    @Test
    public void gameEntryJumpsToItsPlayers() throws Exception {
        MainActivity main = playTab("13790001201");
        RecyclerView games = list(recommend(main), R.id.rv_game_item);
        tapRow(games, indexOf(games, "王者荣耀"));
        idleUntil(() -> false, 1000);
        assertEquals(1, ((ViewPager) find(main, Module_002_Fragment.class).getView().findViewById(R.id.mViewPager)).getCurrentItem());
        PlayGame1Fragment players = find(main, PlayGame1Fragment.class);
        assertEquals(2, ((ViewPager) players.getView().findViewById(R.id.mViewPager)).getCurrentItem());
        assertEquals(2, ((CommonTabLayout) players.getView().findViewById(R.id.mCommonTabLayout)).getCurrentTab());
    }
}
