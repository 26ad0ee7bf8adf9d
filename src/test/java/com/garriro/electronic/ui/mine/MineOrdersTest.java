/*
 * Tests for companion orders and user pages, run against the test server. Helpers certify a
 * seller's skill, place a buyer's order through the server, send a gift, and open screens from the
 * mine tab or a gift sender's page. Tab screens hold lists inside fragments, so listOf searches
 * the activity's fragments for the visible one of a given type and waits until its list reaches
 * the expected size. Each test sets up the server first and then checks labels, started intents
 * and follow-up server state. Mobile numbers are distinct in every test, because all of them share
 * one server.
 */
package com.garriro.electronic.ui.mine;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.garriro.electronic.R;
import com.garriro.electronic.ui.activity.MainActivity;
import com.garriro.electronic.ui.activity.module05.*;
import com.garriro.electronic.ui.conversation.ChatActivity;
import com.garriro.electronic.ui.fragment.module05.*;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Companion orders and fund records, order reviews, and a user's profile, posts and companion-item tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineOrdersTest extends MineBase {

    /** The seller passes real-name and skill checks for a 王者荣耀 skill at 10 coins; returns the skill id. */
    static String skill(String sellerMobile) throws Exception {
        String t = token(sellerMobile);
        callOk(t, "api_peiwan/peiwan/name_certification", "{\"realname\":\"李四\",\"id_card\":\"110101199001011234\"}");
        // Both certification calls must succeed before user_item lists the skill. Its first
        // entry's id is what buyers order.
        callOk(t, "api_peiwan/peiwan/skill_certification", "{\"item_id\":2,\"skill_img\":\"s.png\",\"cover_img\":\"c.png\",\"price\":\"10\",\"level\":\"黄金\",\"unit\":\"2\",\"intro\":\"带飞\"}");
        return callOk(t, "api_peiwan/peiwan/user_item", "{}").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** The buyer (given 30 coins) orders the skill with count 3 in one order; returns the buyer's token. */
    static String order(String buyerMobile, String skillId) throws Exception {
        String t = token(buyerMobile);
        // A 10-coin skill ordered with num 3 costs 3 × 10 = 30, so a credit of 30 coins covers it
        // exactly. That is why the rows show "x3" and 30.00.
        server.credit(server.userIdOf(buyerMobile), 30, 0);
        callOk(t, "api_peiwan/peiwan/pay", "{\"id\":\"" + skillId + "\",\"num\":\"3\"}");
        return t;
    }

    static PlayOrderActivity myOrders(String mobile) throws Exception {
        // The wallet's money-detail button opens the orders screen that tests check for received
        // orders and fund records.
        MainActivity main = loginWithPassword(mobile, "pw1212");
        tap(mine(main).findViewById(R.id.btn_mine04));
        WalletActivity wallet = next(main, WalletActivity.class);
        tap(wallet.findViewById(R.id.tv_money_detail));
        return next(wallet, PlayOrderActivity.class);
    }

    static RecyclerView listOf(FragmentActivity a, Class<? extends Fragment> type, int expected) throws InterruptedException {
        // The one-element array lets the lambda store the list it found. A plain local variable
        // cannot be assigned inside it.
        RecyclerView[] rv = new RecyclerView[1];
        idleUntil(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                // Only fragments with a view and a true user-visible hint count, which skips
                // off-screen pager pages. If several match, the last one wins.
                if (type.isInstance(f) && f.getView() != null && f.getUserVisibleHint()) rv[0] = f.getView().findViewById(R.id.mRecyclerView);
            }
            return rv[0] != null && rv[0].getAdapter() != null && ((BaseQuickAdapter<?, ?>) rv[0].getAdapter()).getData().size() == expected;
        });
        assertEquals(expected, ((BaseQuickAdapter<?, ?>) rv[0].getAdapter()).getData().size());
        return rv[0];
    }

    static void tab(FragmentActivity a, int id, int i) throws InterruptedException {
        ((ViewGroup) ((ViewGroup) a.findViewById(id)).getChildAt(0)).getChildAt(i).performClick();
        idleUntil(() -> false, 200);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** From my profile's "received gifts" list, the page of the user who sent the gift. */
    static UserNewCenterActivity senderPage(String me, String sender) throws Exception {
        return senderPage(loginWithPassword(me, "pw1212"), sender);
    }

    static UserNewCenterActivity senderPage(MainActivity main, String sender) throws Exception {
        tap(mine(main).findViewById(R.id.cv_user_center));
        UserCenterActivity center = next(main, UserCenterActivity.class);
        // Waiting for 10.00 received ties this helper to giftFrom, which credits and sends exactly
        // one gift.
        idleUntil(() -> text(center.findViewById(android.R.id.content), R.id.tv_received_gift).equals("10.00"));
        tap(center.findViewById(R.id.tv_received_gift));
        IncomeHistoryMoneyActivity gifts = next(center, IncomeHistoryMoneyActivity.class);
        RecyclerView rv = gifts.findViewById(R.id.mRecyclerView);
        idleUntil(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 1);
        tap(row(rv, 0));
        UserNewCenterActivity page = next(gifts, UserNewCenterActivity.class);
        idleUntil(() -> page.info != null);
        // Default nicknames are "用户" plus the mobile from index 7 onward. For 13712000308 that
        // gives "用户0308".
        assertEquals("用户" + sender.substring(7), page.info.getNick_name());
        return page;
    }

    static void giftFrom(String sender, String me) throws Exception {
        server.credit(server.userIdOf(sender), 10, 0);
        callOk(login(sender), "api_game/game/send_gift", "{\"id\":3,\"user_id\":" + server.userIdOf(me) + "}");
    }

    @Test
    public void receivedOrdersOpenAChatWithTheBuyer() throws Exception {
        order("13712000302", skill("13712000301"));
        PlayOrderActivity orders = myOrders("13712000301");
        // This screen does not open on tab 0, so it is selected first. The fund-records test below
        // checks that tab 1 is the one shown at start.
        tab(orders, R.id.ctl_play_order, 0);
        assertEquals(0, ((ViewPager) orders.findViewById(R.id.mViewPager)).getCurrentItem());
        View row = row(listOf(orders, PlayOrderListFragment.class, 1), 0);
        assertEquals("x3", text(row, R.id.tv_count));
        assertEquals("王者荣耀", text(row, R.id.tv_game_name));
        assertEquals("已支付：30.00金币", text(row, R.id.tv_pay));
        row.findViewById(R.id.tv_chat).performClick();
        // The chat is started from the application context, so the intent is read from the
        // application's shadow and not from the activity.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        ChatInfo info = (ChatInfo) chat.getSerializableExtra("chatInfo");
        // The chat id is "u" plus the buyer's server user id, and the chat name is the buyer's
        // default nickname.
        assertEquals("u" + server.userIdOf("13712000302"), info.getId());
        assertEquals("用户0302", info.getChatName());
    }

    @Test
    public void fundRecordsOpenFromTheWallet() throws Exception {
        order("13712000304", skill("13712000303"));
        PlayOrderActivity orders = myOrders("13712000303");
        assertEquals(1, ((CommonTabLayout) orders.findViewById(R.id.ctl_play_order)).getCurrentTab());
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.mViewPager)).getCurrentItem());
        View row = row(listOf(orders, PlayOrderFundFragment.class, 1), 0);
        assertEquals("30.00", text(row, R.id.tv_pay));
        // Only the prefix of the order number is fixed, so the check stops there.
        assertEquals(true, text(row, R.id.tv_order_id).startsWith("订单号：PW"));
    }

    @Test
    public void reviewsOfAnOrder() throws Exception {
        String id = skill("13712000305");
        String buyer = order("13712000306", id);
        // The comment needs the order's own id, read from the buyer's order list with type 1. The
        // detail screen below is opened with the skill id instead.
        String orderId = callOk(buyer, "api_peiwan/peiwan/order_list", "{\"type\":1}").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        callOk(buyer, "api_peiwan/peiwan/comment", "{\"id\":\"" + orderId + "\",\"score\":3,\"content\":\"技术很好\",\"pic_list\":\"\"}");
        PlayOrderDetailActivity detail = Robolectric.buildActivity(PlayOrderDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        View row = row(listOf(detail, PlayOrderCommentFragment.class, 1), 0);
        assertEquals("技术很好", text(row, R.id.tv_comment));
        // A score of 3 is expected to appear under the 好评 label.
        assertEquals("好评", text(row, R.id.tv_goos));
        assertEquals("用户0306", text(row, R.id.tv_nickname));
    }

    @Test
    public void profileTabButtonsAndTheMembersOnlyMatchHistory() throws Exception {
        register("13712000307", "pw1212");
        // The sender only needs an account and a token. The gift helper funds the sender.
        token("13712000308");
        giftFrom("13712000308", "13712000307");
        UserNewCenterActivity page = senderPage("13712000307", "13712000308");
        View info = page.findViewById(android.R.id.content);
        idleUntil(() -> text(info, R.id.tv_send_gift).equals("10.00"));
        tap(info.findViewById(R.id.btn_mine01));
        idleUntil(() -> false, 300);
        UserInfoFragment tab = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) if (f instanceof UserInfoFragment) tab = (UserInfoFragment) f;
        // The members-only gate is a dialog in the UserInfoFragment's child fragment manager,
        // tagged "ll_destory".
        DialogFragment gate = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("ll_destory");
        assertEquals("您还没有开通会员", ((TextView) gate.getDialog().findViewById(R.id.tv_title)).getText().toString());
        confirmDialog(gate);
        Intent vip = shadowOf(page).getNextStartedActivity();
        assertEquals(JoinVipActivity.class.getName(), vip.getComponent().getClassName());
        // Confirming the gate starts the VIP screen with info_other set to 1.
        assertEquals(1, vip.getIntExtra("info_other", 0));
        tap(info.findViewById(R.id.tv_send));
        // The send-gift count opens the gift ranking with type 0.
        assertEquals(0, next(page, GiftRankingActivity.class).getIntent().getIntExtra("type", -1));

        server.credit(server.userIdOf("13712000307"), 30, 0);
        // A credit of 30 pays for buying membership with type 1. The profile is then opened again
        // from a freshly launched main screen.
        callOk(login("13712000307"), "api_users/users/buy", "{\"type\":1,\"pay_money\":\"30.00\"}");
        UserNewCenterActivity again = senderPage(launch(), "13712000308");
        tap(again.findViewById(R.id.btn_mine01));
        // Once the user is a member, the same button opens the sender's match history, keyed by
        // the sender's user id.
        assertEquals(server.userIdOf("13712000308"), next(again, JoinGameHistoryActivity.class).getIntent().getStringExtra("user_id"));
    }

    @Test
    public void myPostsTabHidesAndDeletes() throws Exception {
        String t = token("13712000309");
        callOk(t, "api_articles/articles/article_save", "{\"title\":\"第一条\",\"image\":\"\"}");
        callOk(t, "api_articles/articles/article_save", "{\"title\":\"第二条\",\"image\":\"\"}");
        MainActivity main = loginWithPassword("13712000309", "pw1212");
        tap(mine(main).findViewById(R.id.cv_user_center));
        UserCenterActivity center = next(main, UserCenterActivity.class);
        tab(center, R.id.ctl_user_center, 1);
        RecyclerView rv = listOf(center, UserDiscoverFragment.class, 2);
        // Hiding the first post keeps it on the server but marks it with is_delete "1", as the
        // next server check confirms.
        tap(row(rv, 0).findViewById(R.id.tv_yc));
        idleUntil(() -> false, 500);
        assertEquals("1", callOk(t, "api_articles/articles/lists", "{\"type\":2,\"page\":1}").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("is_delete").getAsString());
        tap(row(rv, 1).findViewById(R.id.tv_del));
        idleUntil(() -> false, 300);
        UserDiscoverFragment posts = null;
        for (Fragment f : center.getSupportFragmentManager().getFragments()) if (f instanceof UserDiscoverFragment) posts = (UserDiscoverFragment) f;
        // Delete asks for confirmation in the posts fragment's "del_dt" dialog. The list must then
        // drop to one entry both on screen and on the server.
        confirmDialog((DialogFragment) posts.getChildFragmentManager().findFragmentByTag("del_dt"));
        listOf(center, UserDiscoverFragment.class, 1);
        idleUntil(() -> false, 500);
        assertEquals(1, callOk(t, "api_articles/articles/lists", "{\"type\":2,\"page\":1}").getAsJsonObject("data").getAsJsonArray("list").size());
    }

    @Test
    public void aUsersCompanionItemsOpenTheOrderPage() throws Exception {
        register("13712000310", "pw1212");
        String id = skill("13712000311");
        giftFrom("13712000311", "13712000310");
        UserNewCenterActivity page = senderPage("13712000310", "13712000311");
        tab(page, R.id.ctl_user_center, 2);
        // Tab 2 of a user's page lists their companion items. The seller certified exactly one, so
        // the list holds one row.
        View row = row(listOf(page, UserPlayGameFragment.class, 1), 0);
        assertEquals("王者荣耀", text(row, R.id.tv_game_name));
        tap(row.findViewById(R.id.tv_order));
        PlayOrderDetailActivity detail = next(page, PlayOrderDetailActivity.class);
        // The order button passes the skill id to the order page, which then shows the seller's
        // default nickname.
        assertEquals(id, detail.getIntent().getStringExtra("id"));
        idleUntil(() -> text(detail.findViewById(android.R.id.content), R.id.tv_nickname).equals("用户0311"));
    }
}
