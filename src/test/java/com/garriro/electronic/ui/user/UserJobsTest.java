/*
 * Exercises the user-centre screens under Robolectric against a test server. Most tests first set
 * server state directly through calls such as follow, credit and api, then log in, tap through the
 * app and check both the texts shown and the server's answers. pageFromFollows is the shared way
 * onto another user's page: it follows, logs in, goes through the follow list and waits for the
 * page's data. Own screens are reached from the mine tab through openFromMine. Results from child
 * activities are handed back by hand, using the intent that was peeked before the child was taken.
 */
package com.garriro.electronic.ui.user;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garriro.electronic.R;
import com.garriro.electronic.ui.activity.MainActivity;
import com.garriro.electronic.ui.activity.module04.FollowActivity;
import com.garriro.electronic.ui.activity.module05.BindGameAccountActivity;
import com.garriro.electronic.ui.activity.module05.EnterBindGameAccountActivity;
import com.garriro.electronic.ui.activity.module05.GiftRankingActivity;
import com.garriro.electronic.ui.activity.module05.IncomeHistoryMoneyActivity;
import com.garriro.electronic.ui.activity.module05.InviteDetailActivity;
import com.garriro.electronic.ui.activity.module05.InviteUserActivity;
import com.garriro.electronic.ui.activity.module05.RankingActivity;
import com.garriro.electronic.ui.activity.module05.TaskCenterActivity;
import com.garriro.electronic.ui.activity.module05.UserCenterActivity;
import com.garriro.electronic.ui.activity.module05.UserHomePageActivity;
import com.garriro.electronic.ui.conversation.ChatActivity;
import com.garriro.electronic.ui.conversation.ImJobsBase;
import com.garriro.electronic.ui.dialog.GiftDialog;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another user's page, own profile, paid gifts, gift ranks and history, leaderboards, invites, game accounts, tasks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserJobsTest extends ImJobsBase {

    /**
     * Rebuilds the nickname the tests expect for a fresh account: the fixed prefix plus the mobile
     * number from index 7 on. For example, 13711000102 gives 用户0102.
     */
    private static String nick(String mobile) {
        return "用户" + mobile.substring(7);
    }

    /**
     * Asks the test server for the profile through that user's own login and returns only its data
     * object.
     */
    private static JsonObject info(String mobile) throws Exception {
        return api(mobile, "api_users/users/user_info", "{}").getAsJsonObject("data");
    }

    /** {@code me} follows {@code other}, logs in, and opens other's page from the follow list. */
    private static UserCenterActivity pageFromFollows(String me, String other) throws Exception {
        register(other, "secret1");
        register(me, "secret1");
        // The follow is made on the server before login, so the follow list already holds the
        // other user as its only row.
        follow(me, other);
        MainActivity main = loginWithPassword(me, "secret1");
        tapTab(main, 3);
        tap(main.findViewById(R.id.ll_msg0));
        FollowActivity follows = next(main, FollowActivity.class);
        RecyclerView list = follows.findViewById(R.id.mRecyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The handler is called directly through the adapter's child-click listener, with row 0's
        // avatar view and position 0, instead of tapping the view.
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, row(list, 0).findViewById(R.id.iv_head), 0);
        UserCenterActivity page = next(follows, UserCenterActivity.class);
        // Returns only once the page's info field is set, so callers can read profile texts
        // straight away.
        idleUntil(() -> page.info != null);
        return page;
    }

    private static <T extends Activity> T openFromMine(MainActivity main, int id, Class<T> type) throws Exception {
        // The always-false condition turns this into a plain wait of bound 300 before the tap.
        idleUntil(() -> false, 300);
        tap(main.findViewById(id));
        return next(main, type);
    }

    @Test
    public void userPageShowsProfileFollowsAndStartsChat() throws Exception {
        UserCenterActivity page = pageFromFollows("13711000101", "13711000102");
        assertEquals(nick("13711000102"), text(page, R.id.tv_nickname));
        assertEquals("ID:" + server.userIdOf("13711000102"), text(page, R.id.tv_user_id));
        assertEquals(nick("13711000102"), text(page, R.id.tv_user_name));
        // The first user already follows the other, so the button starts as unfollow; tapping it
        // must flip it to +关注 once the server has answered.
        assertEquals("取消关注", text(page, R.id.tv_follow));
        tap(page.findViewById(R.id.tv_follow));
        idleUntil(() -> "+关注".equals(text(page, R.id.tv_follow)));
        assertEquals("+关注", text(page, R.id.tv_follow));
        // Both terms are 0 or more, so a sum of 0 means the first user's follow list is empty
        // after the unfollow and the other's own is_like is 0.
        assertEquals(0, info("13711000102").get("is_like").getAsInt() + api("13711000101", "api_users/users/like_list", "{\"page\":1}")
                .getAsJsonObject("data").getAsJsonArray("list").size());
        // Opening the page recorded a visit, so the newest entry in the other user's visitor log
        // is the first user.
        assertEquals(nick("13711000101"), api("13711000102", "api_users/users/scan_log", "{}").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("nick_name").getAsString());
        tap(page.findViewById(R.id.tv_start_chat));
        // The chat screen gets the peer as a serialized ChatInfo extra named chatInfo, whose id
        // must be the other user's accid.
        ChatInfo chat = (ChatInfo) next(page, ChatActivity.class).getIntent().getSerializableExtra("chatInfo");
        assertEquals(accid("13711000102"), chat.getId());
    }

    @Test
    public void editsOwnProfileWithNewAvatar() throws Exception {
        register("13711000111", "secret1");
        MainActivity main = loginOnTab(4, "13711000111");
        UserCenterActivity page = openFromMine(main, R.id.cv_user_center, UserCenterActivity.class);
        idleUntil(() -> page.info != null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_edit).getVisibility());
        tap(page.findViewById(R.id.btn_edit));
        // Peeked, not taken, so next can still pick up the edit activity while this intent is kept
        // for handing its result back to the page.
        Intent editIntent = shadowOf(page).peekNextStartedActivity();
        UserHomePageActivity edit = next(page, UserHomePageActivity.class);
        tap(edit.findViewById(R.id.fl_set_nickname));
        typeInDialog(edit.getSupportFragmentManager(), "set_nickname", "峡谷之巅");
        tapInDialog(edit.getSupportFragmentManager(), "set_nickname", R.id.tv_confirm);
        FragmentManager fm = edit.getSupportFragmentManager();
        ViewGroup tags = edit.findViewById(R.id.flex_tag);
        // Adds 甲 and then 乙. Editing the first tag to 乙 must be refused as a duplicate, then 甲 is
        // deleted and 丙 added, leaving the list checked on the server at the end.
        for (String tag : new String[]{"甲", "乙"}) {
            tap(edit.findViewById(R.id.iv_add_sign));
            enterTag(fm, tag);
        }
        tags.getChildAt(0).findViewById(R.id.tv_tag).performLongClick();
        tapInDialog(fm, "edit", R.id.tv_edit);
        enterTag(fm, "乙");
        assertEquals("标签已存在", ShadowToast.getTextOfLatestToast());
        tags.getChildAt(0).findViewById(R.id.tv_tag).performLongClick();
        tapInDialog(fm, "edit", R.id.tv_delete);
        tapInDialog(fm, "tips", R.id.tv_confirm);
        tap(edit.findViewById(R.id.iv_add_sign));
        enterTag(fm, "丙");
        tap(edit.findViewById(R.id.cl_set_avatar));
        tapInDialog(edit.getSupportFragmentManager(), "pic", R.id.tv_choose_album);
        // Taken here, because the picker is never really started; its intent only serves to
        // deliver a faked result.
        Intent picker = shadowOf(edit).getNextStartedActivity();
        File photo = File.createTempFile("avatar", ".png");
        // The file holds only the first four bytes of the PNG signature, not a whole image.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // Path and crop path both name the same file, so either one that the edit screen reads
        // points to this photo.
        media.setCutPath(photo.getPath());
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));
        // Waits the whole bound of 1000, since the condition never holds, before saving.
        idleUntil(() -> false, 1000);
        tap(edit.findViewById(R.id.confirm));
        idleUntil(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Robolectric does not pass the edit result to the user page by itself, so it is delivered
        // here with the edit screen's result code; the page then shows the new nickname.
        shadowOf(page).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
        idleUntil(() -> "峡谷之巅".equals(text(page, R.id.tv_nickname)));
        assertEquals("峡谷之巅", text(page, R.id.tv_nickname));
        // The saved avatar must be a file served by the test server, not the local temp path.
        assertTrue(info("13711000111").get("avatar").getAsString().startsWith(server.baseUrl() + "files/u"));
        assertEquals("[\"乙\",\"丙\"]", info("13711000111").get("sign").toString());
    }

    /**
     * Types and confirms in the add_sign dialog, then waits until that dialog is gone, so the next
     * long press or add starts with it closed.
     */
    private static void enterTag(FragmentManager fm, String tag) throws Exception {
        typeInDialog(fm, "add_sign", tag);
        tapInDialog(fm, "add_sign", R.id.tv_confirm);
        idleUntil(() -> fm.findFragmentByTag("add_sign") == null);
    }

    @Test
    public void sendsPaidGiftOnlyWithEnoughCoins() throws Exception {
        UserCenterActivity page = pageFromFollows("13711000121", "13711000122");
        // The send-gift view is looked up inside the button container rather than in the whole
        // page.
        tap(page.findViewById(R.id.ll_button_container).findViewById(R.id.tv_send_gift));
        idleUntil(() -> false, 500);
        GiftDialog gift = (GiftDialog) page.getSupportFragmentManager().findFragmentByTag("gift");
        RecyclerView gifts = gift.getView().findViewById(R.id.mRecyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) gifts.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, row(gifts, 0), 0);
        // The confirm dialog is a child of the gift dialog, so it is found through the gift
        // dialog's own child fragment manager.
        tapInDialog(gift.getChildFragmentManager(), "upload_annexs", R.id.tv_confirm);
        // A new account has no balance, so the first try must fail with the recharge message.
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("礼物赠送失败"));
        assertEquals("礼物赠送失败，余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        // Credits 10 to the sender and repeats the same gift. The first gift costs 1.00, so the
        // sender keeps 10 - 1 = 9.00 and the receiver's gift income becomes 1.00.
        server.credit(server.userIdOf("13711000121"), 10, 0);
        adapter.getOnItemClickListener().onItemClick(adapter, row(gifts, 0), 0);
        tapInDialog(gift.getChildFragmentManager(), "upload_annexs", R.id.tv_confirm);
        idleUntil(() -> "礼物赠送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("礼物赠送成功", ShadowToast.getTextOfLatestToast());
        assertEquals("9.00", info("13711000121").get("money").getAsString());
        assertEquals("1.00", info("13711000122").get("income_gift_money").getAsString());
    }

    @Test
    public void giftRankAndReceivedHistoryFromUserPage() throws Exception {
        register("13711000132", "secret1");
        register("13711000131", "secret1");
        // Exactly 5 is credited and gift 2 is sent before any screen opens; the receiver's page
        // then shows 5.00 received.
        server.credit(server.userIdOf("13711000131"), 5, 0);
        api("13711000131", "api_game/game/send_gift", "{\"id\":2,\"user_id\":" + server.userIdOf("13711000132") + "}");
        UserCenterActivity page = pageFromFollows("13711000131", "13711000132");
        assertEquals("5.00", text(page, R.id.tv_received_gift));
        assertTrue(text(page, R.id.tv_received).startsWith("魅力榜第"));
        tap(page.findViewById(R.id.tv_received));
        GiftRankingActivity rank = next(page, GiftRankingActivity.class);
        assertEquals("收礼前十榜", text(rank, R.id.tv_bar_title));
        RecyclerView ranks = rank.findViewById(R.id.mRecyclerView);
        row(ranks, 0);
        assertTrue(texts(ranks).contains(nick("13711000132") + " 5.00"));
        // The user page is still open under the ranking screen, so its received total is tapped to
        // open the receipt history.
        tap(page.findViewById(R.id.tv_received_gift));
        IncomeHistoryMoneyActivity history = next(page, IncomeHistoryMoneyActivity.class);
        assertEquals("收到明细", text(history, R.id.tv_bar_title));
        assertTrue(texts(row(history.findViewById(R.id.mRecyclerView), 0)).contains("收到" + nick("13711000131") + "送的棒棒糖"));
    }

    @Test
    public void leaderboardsRankGiversAndReceivers() throws Exception {
        register("13711000142", "secret1");
        register("13711000141", "secret1");
        // 20 is credited and gift 4 sent before login, so the first user tops the givers and the
        // second tops the receivers.
        server.credit(server.userIdOf("13711000141"), 20, 0);
        api("13711000141", "api_game/game/send_gift", "{\"id\":4,\"user_id\":" + server.userIdOf("13711000142") + "}");
        MainActivity main = loginOnTab(4, "13711000141");
        RankingActivity ranking = openFromMine(main, R.id.fl_integral_ranking, RankingActivity.class);
        // The tab strip is the tab layout's first child. As the first-place names below show,
        // child 1 ranks givers and child 2 ranks receivers.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) ranking.findViewById(R.id.ctl_ranking)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        idleUntil(() -> nick("13711000141").equals(text(ranking, R.id.tv_ranking1_name)));
        assertEquals(nick("13711000141"), text(ranking, R.id.tv_ranking1_name));
        tabs.getChildAt(2).performClick();
        idleUntil(() -> nick("13711000142").equals(text(ranking, R.id.tv_ranking1_name)));
        assertEquals(nick("13711000142"), text(ranking, R.id.tv_ranking1_name));
        tap(ranking.findViewById(R.id.iv_head_01));
        // Tapping the first-place avatar opens that user's page with the user id as a string
        // extra.
        assertEquals(server.userIdOf("13711000142"), next(ranking, UserCenterActivity.class).getIntent().getStringExtra("userId"));
    }

    @Test
    public void inviteShowsLinkCopiesItAndOpensDetail() throws Exception {
        register("13711000151", "secret1");
        MainActivity main = loginOnTab(4, "13711000151");
        InviteUserActivity invite = openFromMine(main, R.id.fl_mine_spread, InviteUserActivity.class);
        String url = info("13711000151").get("share_url").getAsString();
        assertEquals(nick("13711000151"), text(invite, R.id.tv_iu_name));
        // No inviter was set at registration, so the referrer reads 无.
        assertEquals("推荐人：无", text(invite, R.id.tv_iu_name1));
        assertEquals("链接分享：" + url, text(invite, R.id.tv_iu_lj));
        tap(invite.findViewById(R.id.tv_iu_copy));
        ClipboardManager clip = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy must put the exact share URL from the server on the clipboard as its first item.
        assertEquals(url, clip.getPrimaryClip().getItemAt(0).getText().toString());
        tap(invite.findViewById(R.id.tv_bar_text_btn));
        assertEquals("客户明细", text(next(invite, InviteDetailActivity.class), R.id.tv_bar_title));
    }

    @Test
    public void bindsGameAccountWithPcServer() throws Exception {
        register("13711000161", "secret1");
        MainActivity main = loginOnTab(4, "13711000161");
        BindGameAccountActivity bind = openFromMine(main, R.id.fl_bind_game, BindGameAccountActivity.class);
        RecyclerView games = bind.findViewById(R.id.mRecyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) games.getAdapter();
        // The bind screen lists four games, and row 2's entry screen preselects 艾欧尼亚 as its PC
        // server.
        assertEquals(4, adapter.getData().size());
        adapter.getOnItemClickListener().onItemClick(adapter, row(games, 2), 2);
        // Peeked so the same intent can carry the entry screen's result back to the bind screen
        // later.
        Intent intent = shadowOf(bind).peekNextStartedActivity();
        EnterBindGameAccountActivity enter = next(bind, EnterBindGameAccountActivity.class);
        assertEquals("艾欧尼亚", text(enter, R.id.tv_select_pc));
        type(enter, R.id.et_neckname, "wx_lol");
        type(enter, R.id.et_pc_neckname, "pc_lol");
        tap(enter.findViewById(R.id.confirm));
        idleUntil(enter::isFinishing);
        shadowOf(bind).receiveResult(intent, shadowOf(enter).getResultCode(), null);
        idleUntil(() -> false, 500);
        // The row shows the PC server and name, two spaces, then the WeChat name typed above.
        assertEquals("艾欧尼亚: pc_lol  微信: wx_lol", text(row(games, 2), R.id.tv_nackname));
    }

    @Test
    public void taskCentreRoutesTasks() throws Exception {
        register("13711000171", "secret1");
        MainActivity main = loginOnTab(4, "13711000171");
        TaskCenterActivity tasks = openFromMine(main, R.id.fl_task_center, TaskCenterActivity.class);
        RecyclerView list = tasks.findViewById(R.id.mRecyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertTrue(texts(row(list, 3)).startsWith("发布动态 "));
        // Row 3's state button closes the task centre at once, which is checked without waiting;
        // after the short idle, the main pager is on page 2.
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, row(list, 3).findViewById(R.id.tv_task_state), 3);
        assertTrue(tasks.isFinishing());
        idleUntil(() -> false, 200);
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());
        tapTab(main, 4);
        // The first task centre has finished, so a new one is opened and its adapter is read again
        // before row 8 is used.
        TaskCenterActivity again = openFromMine(main, R.id.fl_task_center, TaskCenterActivity.class);
        RecyclerView list2 = again.findViewById(R.id.mRecyclerView);
        assertTrue(texts(row(list2, 8)).startsWith("绑定游戏账号 "));
        adapter = (BaseQuickAdapter<?, ?>) list2.getAdapter();
        // Row 8, the bind-game task, must open the bind screen rather than switch a main tab.
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, row(list2, 8).findViewById(R.id.tv_task_state), 8);
        next(again, BindGameAccountActivity.class);
    }
}
