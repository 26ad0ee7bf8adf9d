/*
 * Covers the companion-play flow under Robolectric: real-name and skill certification, turning
 * one's own play item off and on, viewing and following another seller's item, paid orders, order
 * reviews and the seller's view of received orders and funds. Setup goes through `PlayTestBase`
 * helpers such as `seller`, `token` and `call`, which prepare sellers and balances over the API.
 * Each test then drives activities and checks their visible text, toasts or later API responses.
 * Screens started for a result get that result back by hand: the intent is peeked before `next`
 * and replayed with `receiveResult`.
 */
package com.garriro.electronic.ui.play;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garriro.electronic.R;
import com.garriro.electronic.ui.activity.MainActivity;
import com.garriro.electronic.ui.activity.module05.PlayOrderActivity;
import com.garriro.electronic.ui.activity.module05.PlayOrderCommentActivity;
import com.garriro.electronic.ui.activity.module05.PlayOrderDetailActivity;
import com.garriro.electronic.ui.activity.module05.PlayOrderListActivity;
import com.garriro.electronic.ui.activity.module05.PlayOrderSubmitActivity;
import com.garriro.electronic.ui.activity.module05.VerifyActivity;
import com.garriro.electronic.ui.activity.module05.VerifyStep1Activity;
import com.garriro.electronic.ui.activity.module05.VerifyStep2Activity;
import com.garriro.electronic.ui.activity.module05.VerifyStep3Activity;
import com.garriro.electronic.ui.activity.module05.WalletActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Certification, own play items, a companion's item, paid orders, reviews, received orders and funds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlayServiceTest extends PlayTestBase {

    /**
     * Opens the mine tab (index 4) after password login. The fixed 1500 wait lets the tab's
     * content load before callers look up its entries.
     */
    private static MainActivity mine(String mobile) throws Exception {
        MainActivity main = loginWithPassword(mobile, "secret1");
        tapTab(main, 4);
        idleUntil(() -> false, 1500);
        return main;
    }

    private static VerifyActivity verify(String mobile) throws Exception {
        MainActivity main = mine(mobile);
        tap(main.findViewById(R.id.fl_apply_play));
        return next(main, VerifyActivity.class);
    }

    /**
     * Makes `seller` a seller with one item at 15 per unit and credits the buyer 100. The buyer
     * then pays for 2 units, so the order totals 15 × 2 = 30, the figure later tests look for.
     * Returns the item id.
     */
    private static String sellerOrder(String seller, String buyer) throws Exception {
        String st = seller(seller, 2, "15", "钻石");
        String item = call(st, "api_peiwan/peiwan/user_item", "{}").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        String bt = token(buyer);
        server.credit(server.userIdOf(buyer), 100, 0);
        call(bt, "api_peiwan/peiwan/pay", "{\"id\":" + item + ",\"num\":\"2\"}");
        return item;
    }

    private static boolean listed(String mobile) throws Exception {
        // Queries the public companion list without a token and reports whether it contains this
        // seller's item text. Item id 0 appears to ask for all items.
        return call(null, "api_peiwan/peiwan/peiwan_list", "{\"item_id\":0,\"page\":1}").toString().contains("带你上分" + mobile);
    }

    @Test
    public void realNameVerification() throws Exception {
        register("13790002001", "secret1");
        VerifyActivity verify = verify("13790002001");
        tap(verify.findViewById(R.id.scl_step01));
        // The intent is peeked rather than taken, so `next` can still open the step screen. The
        // same intent is later passed to `receiveResult` to play back the step's OK.
        Intent asked = shadowOf(verify).peekNextStartedActivityForResult().intent;
        VerifyStep1Activity step1 = next(verify, VerifyStep1Activity.class);
        type(step1, R.id.et_name, "李四");
        type(step1, R.id.et_id_card, "11010519491231002X");
        tap(step1.findViewById(R.id.confirm));
        idleUntil(() -> "认证成功".equals(((TextView) step1.findViewById(R.id.tv_bar_title)).getText().toString()));
        // The first confirm submits and changes the bar title to "认证成功". A second confirm is
        // needed to close the step screen.
        tap(step1.findViewById(R.id.confirm));
        assertTrue(step1.isFinishing());
        shadowOf(verify).receiveResult(asked, Activity.RESULT_OK, null);
        idleUntil(() -> verify.findViewById(R.id.tv_card_verify).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, verify.findViewById(R.id.tv_card_verify).getVisibility());
    }

    @Test
    public void realNameRules() throws Exception {
        register("13790002011", "secret1");
        VerifyActivity verify = verify("13790002011");
        tap(verify.findViewById(R.id.scl_step01));
        VerifyStep1Activity step1 = next(verify, VerifyStep1Activity.class);
        type(step1, R.id.et_name, "李四");
        // This number differs only in its last character from the one accepted in the other tests
        // and must be rejected on the client with a toast.
        type(step1, R.id.et_id_card, "110105194912310021");
        tap(step1.findViewById(R.id.confirm));
        assertEquals("身份证号码不正确", ShadowToast.getTextOfLatestToast());
        String t = token("13790002012");
        call(t, "api_peiwan/peiwan/name_certification", "{\"realname\":\"王五\",\"id_card\":\"11010519491231002X\"}");
        // A second certification for the same account is refused with a message, and skill
        // certification without a real name is refused for a fresh account.
        assertEquals("您已完成实名认证", call(t, "api_peiwan/peiwan/name_certification",
                "{\"realname\":\"王五\",\"id_card\":\"11010519491231002X\"}").get("msg").getAsString());
        assertEquals("请先完成实名认证", call(token("13790002013"), "api_peiwan/peiwan/skill_certification", "{\"item_id\":1}").get("msg").getAsString());
    }

    @Test
    public void skillCertification() throws Exception {
        String t = token("13790002101");
        // Real-name certification is done through the API first, because the skill step is refused
        // without it.
        call(t, "api_peiwan/peiwan/name_certification", "{\"realname\":\"张三\",\"id_card\":\"11010519491231002X\"}");
        VerifyActivity verify = verify("13790002101");
        idleUntil(() -> verify.findViewById(R.id.tv_card_verify).getVisibility() == View.VISIBLE);
        tap(verify.findViewById(R.id.scl_step02));
        Intent asked = shadowOf(verify).peekNextStartedActivityForResult().intent;
        VerifyStep2Activity step2 = next(verify, VerifyStep2Activity.class);
        // The step screen must show the game "和平精英" before the uploads. Both image slots are
        // filled, since `pickImage` follows each tap.
        idleUntil(() -> "和平精英".equals(((TextView) step2.findViewById(R.id.tv_game_name)).getText().toString()));
        tap(step2.findViewById(R.id.rl_upload1));
        pickImage(step2);
        tap(step2.findViewById(R.id.rl_upload2));
        pickImage(step2);
        type(step2, R.id.et_price, "18");
        type(step2, R.id.et_content, "技术陪玩13790002101");
        tap(step2.findViewById(R.id.tv_next));
        idleUntil(step2::isFinishing);
        shadowOf(verify).receiveResult(asked, Activity.RESULT_OK, null);
        idleUntil(() -> verify.getSupportFragmentManager().findFragmentByTag("under_review") != null);
        assertNotNull(verify.getSupportFragmentManager().findFragmentByTag("under_review"));
        String list = call(null, "api_peiwan/peiwan/peiwan_list", "{\"item_id\":1,\"page\":1}").toString();
        // The 18 typed as price must appear as "18.00" in the public list for item 1, next to the
        // typed description.
        assertTrue(list, list.contains("技术陪玩13790002101") && list.contains("\"price\":\"18.00\""));
    }

    @Test
    public void closeAndReopenOwnItem() throws Exception {
        seller("13790002201", 3, "9", "黄金");
        VerifyActivity verify = verify("13790002201");
        tap(verify.findViewById(R.id.scl_step03));
        VerifyStep3Activity step3 = next(verify, VerifyStep3Activity.class);
        idleUntil(() -> texts(list(step3.getWindow().getDecorView(), R.id.mRecyclerView)).contains("英雄联盟|"));
        // Both taps reuse the switch of the first row. Each is followed by a fixed wait, then the
        // public list is checked, first hidden and then shown again.
        View toggle = list(step3.getWindow().getDecorView(), R.id.mRecyclerView).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switchBtn);
        tap(toggle);
        idleUntil(() -> false, 500);
        assertFalse(listed("13790002201"));
        tap(toggle);
        idleUntil(() -> false, 500);
        assertTrue(listed("13790002201"));
    }

    @Test
    public void companionItemDetailAndFollow() throws Exception {
        seller("13790002301", 2, "15", "钻石");
        register("13790002302", "secret1");
        MainActivity main = loginWithPassword("13790002302", "secret1");
        tapTab(main, 1);
        idleUntil(() -> false, 1000);
        RecyclerView rv = list(find(main, com.garriro.electronic.ui.fragment.module02.RecommendFragment.class).getView(), R.id.mRecyclerView);
        idleUntil(() -> texts(list(rv, R.id.mRecyclerView)).contains("用户2301|"));
        java.util.List<?> players = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        int i = 0;
        while (!((com.garriro.electronic.model.PlayRecommend.Recommend) players.get(i)).name.equals("用户2301")) i++;
        tapRow(rv, i);
        PlayOrderDetailActivity detail = next(main, PlayOrderDetailActivity.class);
        idleUntil(() -> screen(detail).contains("带你上分13790002301"));
        String s = screen(detail);
        // A new seller shows zero orders and a price of 15 per round, "15.00币/局".
        assertTrue(s, s.contains("用户2301|") && s.contains("王者荣耀|") && s.contains("钻石|") && s.contains("共0人下单|") && s.contains("15.00币/局"));
        tap(detail.findViewById(R.id.tv_follow));
        idleUntil(() -> "取消关注".equals(((TextView) detail.findViewById(R.id.tv_follow)).getText().toString()));
        assertEquals("取消关注", ((TextView) detail.findViewById(R.id.tv_follow)).getText().toString());
        // Turning the screen rebuilds the page and its comment tabs.
        org.robolectric.android.controller.ActivityController<PlayOrderDetailActivity> again =
                org.robolectric.Robolectric.buildActivity(PlayOrderDetailActivity.class, detail.getIntent()).setup();
        // The activity is built fresh from the same intent, and its comment-tab fragments must
        // exist before `recreate`. The test then passes as long as rebuilding the page does not
        // throw.
        idleUntil(() -> again.get().getSupportFragmentManager().getFragments().size() > 1);
        again.recreate();
    }

    private static PlayOrderSubmitActivity orderPage(String seller, String buyer) throws Exception {
        String item = call(seller(seller, 2, "15", "钻石"), "api_peiwan/peiwan/user_item", "{}").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("id").getAsString();
        register(buyer, "secret1");
        MainActivity main = loginWithPassword(buyer, "secret1");
        Intent open = new Intent(main, PlayOrderDetailActivity.class).putExtra("id", item);
        // The detail page is opened straight from an intent with the item id, skipping the list,
        // and its order button leads to the submit page.
        PlayOrderDetailActivity detail = org.robolectric.Robolectric.buildActivity(PlayOrderDetailActivity.class, open).setup().get();
        idleUntil(() -> screen(detail).contains("带你上分" + seller));
        tap(detail.findViewById(R.id.tv_order));
        return next(detail, PlayOrderSubmitActivity.class);
    }

    @Test
    public void placePaidOrder() throws Exception {
        PlayOrderSubmitActivity submit = orderPage("13790002401", "13790002402");
        server.credit(server.userIdOf("13790002402"), 100, 0);
        // Raising the quantity from 1 to 2 at 15 per unit shows "¥30.0". After paying from the 100
        // credited, 100 − 30 = 70 remains on the server.
        tap(submit.findViewById(R.id.tv_add));
        assertEquals("¥30.0", ((TextView) submit.findViewById(R.id.tv_price1)).getText().toString());
        tap(submit.findViewById(R.id.confirm));
        idleUntil(submit::isFinishing);
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        JsonObject me = call(token("13790002402"), "api_users/users/user_info", "{}").getAsJsonObject("data");
        assertEquals(70.0, me.get("money").getAsDouble(), 0.001);
    }

    @Test
    public void orderNeedsBalance() throws Exception {
        PlayOrderSubmitActivity submit = orderPage("13790002411", "13790002412");
        // 10 does not cover one unit at 15, so the order fails with a toast and the submit page
        // stays open.
        server.credit(server.userIdOf("13790002412"), 10, 0);
        tap(submit.findViewById(R.id.confirm));
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下单失败"));
        assertEquals("下单失败,余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertFalse(submit.isFinishing());
        // A direct pay call for item id 1 must also come back with a message.
        String own = call(token("13790002412"), "api_peiwan/peiwan/pay", "{\"id\":1,\"num\":\"1\"}").get("msg").getAsString();
        assertFalse(own.isEmpty());
    }

    private static PlayOrderListActivity myOrders(String buyer) throws Exception {
        MainActivity main = mine(buyer);
        tap(main.findViewById(R.id.fl_mine_order));
        PlayOrderListActivity orders = next(main, PlayOrderListActivity.class);
        // The wait ends once a row shows the quantity "x2" that `sellerOrder` placed.
        idleUntil(() -> texts(list(orders.getWindow().getDecorView(), R.id.mRecyclerView)).contains("x2|"));
        return orders;
    }

    @Test
    public void myPlacedOrders() throws Exception {
        sellerOrder("13790002501", "13790002502");
        String s = texts(list(myOrders("13790002502").getWindow().getDecorView(), R.id.mRecyclerView));
        assertTrue(s, s.contains("王者荣耀|") && s.contains("已支付：30.00金币|") && s.contains("x2|"));
    }

    @Test
    public void rateAnOrder() throws Exception {
        String item = sellerOrder("13790002601", "13790002602");
        PlayOrderListActivity orders = myOrders("13790002602");
        RecyclerView rv = list(orders.getWindow().getDecorView(), R.id.mRecyclerView);
        // Only the comment button of the first order row is tapped, and it starts the review
        // screen for a result.
        tapChild(rv, 0, R.id.tv_comment);
        Intent asked = shadowOf(orders).peekNextStartedActivityForResult().intent;
        PlayOrderCommentActivity rate = next(orders, PlayOrderCommentActivity.class);
        tap(rate.findViewById(R.id.ll_good2));
        type(rate, R.id.et_content, "还不错");
        tap(rate.findViewById(R.id.confirm));
        // Submitting without an image is refused. Tapping the first slot of the image list and
        // picking one makes the next submit succeed.
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        tapRow(list(rate.getWindow().getDecorView(), R.id.mRecyclerView), 0);
        pickImage(rate);
        tap(rate.findViewById(R.id.confirm));
        idleUntil(rate::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        shadowOf(orders).receiveResult(asked, Activity.RESULT_OK, null);
        // Once the OK result is replayed, the list must hide the comment button of the reviewed
        // order.
        idleUntil(() -> list(orders.getWindow().getDecorView(), R.id.mRecyclerView).findViewById(R.id.tv_comment).getVisibility() == View.GONE);
        JsonObject detail = call(null, "api_peiwan/peiwan/detail", "{\"id\":" + item + "}").getAsJsonObject("data");
        assertEquals("还不错", detail.getAsJsonObject("comment_list2").getAsJsonArray("list").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void receivedOrdersAndFunds() throws Exception {
        sellerOrder("13790002701", "13790002702");
        MainActivity main = mine("13790002701");
        tap(main.findViewById(R.id.btn_mine04));
        WalletActivity wallet = next(main, WalletActivity.class);
        tap(wallet.findViewById(R.id.tv_money_detail));
        PlayOrderActivity orders = next(wallet, PlayOrderActivity.class);
        ViewPager pager = orders.findViewById(R.id.mViewPager);
        // Opening funds from the wallet's money detail lands on tab 1 of the order pager. Tab 1
        // shows the 30.00 received with a "PW" order number.
        assertEquals(1, pager.getCurrentItem());
        idleUntil(() -> texts(pager).contains("30.00|"));
        assertTrue(texts(pager), texts(pager).contains("订单号：PW"));
        // Taps the first tab view inside the tab layout's first child, switching the pager to
        // index 0. That tab lists the order as the buyer placed it.
        tap(((ViewGroup) ((ViewGroup) orders.findViewById(R.id.ctl_play_order)).getChildAt(0)).getChildAt(0));
        idleUntil(() -> texts(pager).contains("x2|"));
        assertEquals(0, pager.getCurrentItem());
        assertTrue(texts(pager), texts(pager).contains("王者荣耀|") && texts(pager).contains("已支付：30.00金币|"));
    }
}
