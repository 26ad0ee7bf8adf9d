/*
 * Exercises the wallet screens and money flows under Robolectric: balances, recharge orders that
 * stay unpaid, recharge history with delete, withdrawal of the gift bonus, income records and VIP
 * bought from the balance. State is set up by crediting accounts through `server`, sending gifts
 * and calling API endpoints directly. The UI is then driven to check what it shows. The static
 * helpers below log in, open the wallet, wait for toasts and wait for list sizes; they are chained
 * in that order by most tests. The static `home` is set by `wallet` and read by a later step of
 * the same test.
 */
package com.garriro.electronic.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garriro.electronic.R;
import com.garriro.electronic.ui.activity.MainActivity;
import com.garriro.electronic.ui.activity.module05.*;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Wallet, recharge (unpaid), recharge history, withdraw, income records, VIP paid from balance. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WalletTest extends MineBase {

    /** A second user sends me a 10-coin gift, which lands in my gift bonus. */
    static void giftFrom(String otherMobile, String me) throws Exception {
        String t = token(otherMobile);
        server.credit(server.userIdOf(otherMobile), 10, 0);
        callOk(t, "api_game/game/send_gift", "{\"id\":3,\"user_id\":" + me + "}");
    }

    /**
     * Holds the main activity of the last `wallet` call, so a test can go back to the mine tab
     * after drilling into wallet screens. It is overwritten on every call.
     */
    static MainActivity home;

    static WalletActivity wallet(String mobile) throws Exception {
        home = loginWithPassword(mobile, "pw1212");
        tap(mine(home).findViewById(R.id.btn_mine04));
        return next(home, WalletActivity.class);
    }

    /**
     * `String.valueOf` turns a missing toast into "null", which fails the prefix check instead of
     * throwing. The wait therefore only ends once a toast with the expected prefix has appeared.
     */
    static String toastAfter(View button, String expectedPrefix) throws Exception {
        tap(button);
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(expectedPrefix));
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen's list once it holds this many items (header and load-more rows not counted). */
    static RecyclerView list(android.app.Activity a, int expected) throws InterruptedException {
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        idleUntil(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == expected);
        assertEquals(expected, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());
        return rv;
    }

    @Test
    public void walletShowsBalances() throws Exception {
        register("13712000101", "pw1212");
        String me = server.userIdOf("13712000101");
        server.credit(me, 50, 0);
        giftFrom("13712000102", me);
        WalletActivity wallet = wallet("13712000101");
        assertEquals("50.00个", text(wallet, R.id.tv_balance));
        assertEquals("10.00金币", text(wallet, R.id.tv_gift));
        assertEquals("0.00金币", text(wallet, R.id.tv_money));
    }

    @Test
    public void rechargeByWechatOrAlipayStaysUnpaid() throws Exception {
        register("13712000103", "pw1212");
        WalletActivity wallet = wallet("13712000103");
        tap(wallet.findViewById(R.id.cv_balance_recharge));
        RechargeActivity recharge = next(wallet, RechargeActivity.class);
        // Six preset recharge options are expected. Row 5 holds the editable amount field used
        // later.
        list(recharge, 6);
        // No payment method has been picked yet, so this first order is created with the default
        // method. It shows up below as the WeChat order.
        tap(recharge.findViewById(R.id.confirm));
        idleUntil(() -> rechargeCount("13712000103") == 1);
        tap(recharge.findViewById(R.id.alipay_pay));
        tap(recharge.findViewById(R.id.confirm));
        idleUntil(() -> rechargeCount("13712000103") == 2);
        type(row(list(recharge, 6), 5), R.id.et_amount, "15");
        tap(recharge.findViewById(R.id.confirm));
        idleUntil(() -> rechargeCount("13712000103") == 3);
        // A fixed wait after the third order, so any late request has finished before the log is
        // read.
        idleUntil(() -> false, 1000);
        // The log lists newest first within the first group. Index 0 is therefore the 15 typed
        // last, index 1 the Alipay order and index 2 the first (WeChat) order.
        JsonArray orders = callOk(login("13712000103"), "api_users/users/recharge_log", "").getAsJsonArray("data")
                .get(0).getAsJsonObject().getAsJsonArray("list");
        assertEquals("15.00", orders.get(0).getAsJsonObject().get("money").getAsString());
        assertEquals("支付宝充值 · 待支付", orders.get(1).getAsJsonObject().get("note").getAsString());
        assertEquals("微信充值 · 待支付", orders.get(2).getAsJsonObject().get("note").getAsString());
        // Creating recharge orders must not change the balance. It stays 0.00 both on screen and
        // on the server.
        assertEquals("0.00", text(recharge, R.id.tv_wallet_balance));
        assertEquals("0.00", callOk(login("13712000103"), "api_users/users/user_info", "{}").getAsJsonObject("data").get("money").getAsString());
    }

    /**
     * Returns the number of entries in the first group of the recharge log, or 0 when the log has
     * no groups. Checked exceptions are wrapped in `AssertionError` so the call can sit inside a
     * wait condition.
     */
    static int rechargeCount(String mobile) {
        try {
            JsonArray months = callOk(login(mobile), "api_users/users/recharge_log", "").getAsJsonArray("data");
            return months.size() == 0 ? 0 : months.get(0).getAsJsonObject().getAsJsonArray("list").size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void rechargeHistoryListsAndDeletes() throws Exception {
        String t = token("13712000104");
        // Two pre-orders are made through the API, 6 by WeChat and then 30 by Alipay. The 30 one
        // is newer, so the history shows it at row 0.
        callOk(t, "api_users/user_recharges/pre_wechat", "{\"money\":\"6\"}");
        callOk(t, "api_users/user_recharges/pre_alipay", "{\"money\":\"30\"}");
        WalletActivity wallet = wallet("13712000104");
        tap(wallet.findViewById(R.id.tv_recharge_history));
        RechargeHistoryActivity history = next(wallet, RechargeHistoryActivity.class);
        RecyclerView rv = list(history, 2);
        assertEquals("支付宝充值 · 待支付", ((TextView) row(rv, 0).findViewById(R.id.tv_recharge_type)).getText().toString());
        assertEquals("30.00", ((TextView) row(rv, 0).findViewById(R.id.tv_amount)).getText().toString());
        SmartRefreshLayout refresh = history.findViewById(R.id.mRefreshLayout);
        // The delete tap is held back until the refresh layout is idle, so it lands on settled
        // rows rather than on a list that is still loading.
        idleUntil(() -> refresh.getState() == RefreshState.None);
        tap(row(rv, 0).findViewById(R.id.btn_delete));
        // After deleting row 0, only the WeChat order of 6 remains.
        list(history, 1);
        assertEquals("微信充值 · 待支付", ((TextView) row(rv, 0).findViewById(R.id.tv_recharge_type)).getText().toString());
    }

    @Test
    public void withdrawGiftBonusToAlipay() throws Exception {
        register("13712000105", "pw1212");
        giftFrom("13712000106", server.userIdOf("13712000105"));
        WalletActivity wallet = wallet("13712000105");
        tap(wallet.findViewById(R.id.cv_gift_withdrawal));
        WithdrawalsActivity withdraw = next(wallet, WithdrawalsActivity.class);
        // The gift bonus of 10 from `giftFrom` is what this withdraw screen shows. Its title reads
        // "目前礼物奖金（元）", not the plain bonus title seen from the mine tab.
        idleUntil(() -> text(withdraw, R.id.tv_wallet_balance).equals("10.00"));
        assertEquals("目前礼物奖金（元）", text(withdraw, R.id.tv_name));
        // A non-member sees four withdrawal options; the member test below expects five.
        list(withdraw, 4);
        tap(withdraw.findViewById(R.id.alipay_pay));
        tap(withdraw.findViewById(R.id.confirm));
        idleUntil(() -> false, 300);
        // Choosing Alipay makes confirm open a form dialog under the tag "withdraw_alipay". The
        // dialog's content view is where the account fields live.
        DialogFragment form = (DialogFragment) withdraw.getSupportFragmentManager().findFragmentByTag("withdraw_alipay");
        View d = form.getDialog().findViewById(android.R.id.content);
        type(d, R.id.et_zfb_account, "pay@example.com");
        type(d, R.id.et_zfb_name, "张三");
        type(d, R.id.et_zfb_phone, "13712000105");
        type(d, R.id.et_zfb_card, "110101199001011234");
        assertEquals("提现申请已提交", toastAfter(d.findViewById(R.id.confirm), "提现"));
        // The shown balance goes from 10.00 to 0.00 once the request is accepted.
        idleUntil(() -> text(withdraw, R.id.tv_wallet_balance).equals("0.00"));
        assertEquals("0.00", text(withdraw, R.id.tv_wallet_balance));
    }

    @Test
    public void incomeAndWithdrawalRecords() throws Exception {
        register("13712000107", "pw1212");
        giftFrom("13712000108", server.userIdOf("13712000107"));
        // Withdraws the whole 10 of the gift bonus (type 2) through the API. The income screen
        // then holds one gift entry and the withdrawal log one withdrawal.
        callOk(login("13712000107"), "api_users/users/withdraw", "{\"type\":2,\"money\":\"10\",\"pay_type\":\"alipay\",\"account\":\"a@b.c\"}");
        WalletActivity wallet = wallet("13712000107");
        tap(wallet.findViewById(R.id.tv_gift_detail));
        IncomeHistoryActivity income = next(wallet, IncomeHistoryActivity.class);
        RecyclerView rv = list(income, 1);
        // Row 1 is read even though the data list holds one item, because adapter row 0 is taken
        // by a header.
        assertEquals("收到用户0108的礼物：玫瑰花", ((TextView) row(rv, 1).findViewById(R.id.tv_title)).getText().toString());
        tap(wallet.findViewById(R.id.cv_gift_withdrawal));
        WithdrawalsActivity withdraw = next(wallet, WithdrawalsActivity.class);
        tap(withdraw.findViewById(R.id.tv_bar_text_btn));
        IncomeHistoryActivity log = next(withdraw, IncomeHistoryActivity.class);
        rv = list(log, 1);
        assertEquals("提现到支付宝（a@b.c）", ((TextView) row(rv, 1).findViewById(R.id.tv_title)).getText().toString());
        // Withdrawals are shown as negative amounts, so the 10 taken out reads "¥-10.00".
        assertEquals("¥-10.00", ((TextView) row(rv, 1).findViewById(R.id.tv_withdrawal_amount)).getText().toString());
    }

    @Test
    public void joinVipPaidFromBalance() throws Exception {
        register("13712000109", "pw1212");
        // 40 is credited and the 30.00 plan is paid from it, leaving 10.00 on the server as the
        // last line checks.
        server.credit(server.userIdOf("13712000109"), 40, 0);
        MainActivity main = loginWithPassword("13712000109", "pw1212");
        View mine = mine(main);
        tap(mine.findViewById(R.id.tv_join_vip));
        JoinVipActivity vip = next(main, JoinVipActivity.class);
        idleUntil(() -> text(vip, R.id.confirm).length() > 0);
        tap(vip.findViewById(R.id.confirm));
        idleUntil(() -> false, 300);
        // The confirmation dialog is found under the tag "upload_annex". Its own confirm button
        // triggers the purchase.
        DialogFragment confirm = (DialogFragment) vip.getSupportFragmentManager().findFragmentByTag("upload_annex");
        assertEquals("开通成功", toastAfter(confirm.getDialog().findViewById(R.id.tv_confirm), "开通"));
        // The `mine` view from the main activity updates to "已开通" without a relaunch.
        idleUntil(() -> text(mine, R.id.tv_join_vip).equals("已开通"));
        assertEquals("已开通", text(mine, R.id.tv_join_vip));
        assertEquals("10.00", callOk(login("13712000109"), "api_users/users/user_info", "{}").getAsJsonObject("data").get("money").getAsString());
    }

    @Test
    public void paidActionsRefuseWhenTheBalanceIsTooLow() throws Exception {
        register("13712000110", "pw1212");
        giftFrom("13712000111", server.userIdOf("13712000110"));
        WalletActivity wallet = wallet("13712000110");
        tap(wallet.findViewById(R.id.cv_gift_withdrawal));
        WithdrawalsActivity withdraw = next(wallet, WithdrawalsActivity.class);
        RecyclerView rv = list(withdraw, 4);
        // Picking option 1 with only the 10 gift bonus available makes the request exceed the
        // bonus, so confirm must be refused with a toast.
        row(rv, 1).performClick();
        assertEquals("可提现余额不足", toastAfter(withdraw.findViewById(R.id.confirm), "可提现"));

        // `home` still holds the main activity from `wallet`. This account has no coin balance, so
        // the VIP purchase must also be refused.
        tap(mine(home).findViewById(R.id.tv_join_vip));
        JoinVipActivity vip = next(home, JoinVipActivity.class);
        idleUntil(() -> text(vip, R.id.confirm).length() > 0);
        tap(vip.findViewById(R.id.confirm));
        idleUntil(() -> false, 300);
        DialogFragment confirm = (DialogFragment) vip.getSupportFragmentManager().findFragmentByTag("upload_annex");
        assertEquals("余额不足，请先充值", toastAfter(confirm.getDialog().findViewById(R.id.tv_confirm), "余额"));
    }

    @Test
    public void memberWithdrawsATypedDecimalAmount() throws Exception {
        register("13712000112", "pw1212");
        String me = server.userIdOf("13712000112");
        giftFrom("13712000113", me);
        server.credit(me, 30, 0);
        // Buying the 30.00 plan first makes this account a member. That is what adds the fifth
        // withdrawal option at row 4 with a free amount field.
        callOk(login("13712000112"), "api_users/users/buy", "{\"type\":1,\"pay_money\":\"30.00\"}");
        WalletActivity wallet = wallet("13712000112");
        tap(wallet.findViewById(R.id.cv_gift_withdrawal));
        WithdrawalsActivity withdraw = next(wallet, WithdrawalsActivity.class);
        RecyclerView rv = list(withdraw, 5);
        type(row(rv, 4), R.id.et_amount, "5.5");
        assertEquals("提现申请已提交", toastAfter(withdraw.findViewById(R.id.confirm), "提现"));
        // Withdrawing 5.5 of the 10 gift bonus leaves 10 − 5.5 = 4.50.
        idleUntil(() -> text(withdraw, R.id.tv_wallet_balance).equals("4.50"));
        assertEquals("4.50", text(withdraw, R.id.tv_wallet_balance));
    }
}
