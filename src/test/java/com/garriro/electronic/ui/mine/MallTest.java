/*
 * Tests for the points mall, run through its screens and the test server: exchanging tickets and
 * goods for points, choosing and editing a delivery address, the points ledger and the exchange
 * history. The mall and mall2 helpers open the mall and wait until the balance label shows the
 * expected points. mall also registers and funds the user, while mall2 expects the user to exist
 * already. Most steps tap through the screens. Setup that would be slow to click through, such as
 * saving an address or paying for goods, goes straight to server endpoints through callOk. Results
 * passed between activities are handed back with receiveResult, and every wait goes through
 * idleUntil.
 */
package com.garriro.electronic.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garriro.electronic.R;
import com.garriro.electronic.ui.activity.MainActivity;
import com.garriro.electronic.ui.activity.module05.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The points mall — tickets and goods for points, delivery address, points ledger, exchange history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MallTest extends MineBase {

    static IntegralMallActivity mall(String mobile, int points) throws Exception {
        register(mobile, "pw1212");
        // The third argument of credit is the points amount. The balance label is later compared
        // with exactly this number.
        server.credit(server.userIdOf(mobile), 0, points);
        MainActivity main = loginWithPassword(mobile, "pw1212");
        tap(mine(main).findViewById(R.id.fl_integral_mall));
        IntegralMallActivity mall = next(main, IntegralMallActivity.class);
        // The helper waits for the list's three entries before returning, so callers can tap rows
        // at once.
        items(mall.findViewById(R.id.mRecyclerView), 3);
        idleUntil(() -> balance(mall).equals(String.valueOf(points)));
        return mall;
    }

    static String balance(Activity mall) {
        return ((TextView) mall.findViewById(R.id.tv_integral_balance)).getText().toString();
    }

    static RecyclerView items(RecyclerView rv, int expected) throws InterruptedException {
        // The helper waits for the expected size first. The assert after it turns a timeout into a
        // clear size mismatch.
        idleUntil(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == expected);
        assertEquals(expected, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());
        return rv;
    }

    static String toastAfter(View button, String prefix) throws Exception {
        tap(button);
        // String.valueOf turns a missing toast into "null", so the prefix check does not throw
        // before any toast appears.
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(prefix));
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the first ticket's 立即兑换 and confirms. */
    static String exchangeFirstTicket(IntegralMallActivity mall, String prefix) throws Exception {
        // The ticket's exchange button sits in the row at adapter position 1.
        tap(row(mall.findViewById(R.id.mRecyclerView), 1).findViewById(R.id.price));
        idleUntil(() -> false, 300);
        // The confirm dialog is the fragment tagged "upload_annex". The fixed wait before it lets
        // the dialog attach.
        DialogFragment d = (DialogFragment) mall.getSupportFragmentManager().findFragmentByTag("upload_annex");
        assertEquals("确定兑换门票？", ((TextView) d.getDialog().findViewById(R.id.tv_content)).getText().toString());
        return toastAfter(d.getDialog().findViewById(R.id.tv_confirm), prefix);
    }

    /** From the mall: goods tab, first goods, its detail, then the order form. */
    static MallOrderSubmitActivity orderFirstGoods(IntegralMallActivity mall) throws Exception {
        // tv_click1 switches the mall to goods. orderFirstGoods then opens the row at adapter
        // position 1, whose detail must show the mouse pad priced at 200 points.
        tap(mall.findViewById(R.id.tv_click1));
        RecyclerView rv = items(mall.findViewById(R.id.mRecyclerView), 3);
        tap(row(rv, 1));
        GoodsDetailActivity detail = next(mall, GoodsDetailActivity.class);
        idleUntil(() -> text(detail, R.id.tv_goods_name).length() > 0);
        assertEquals("电竞鼠标垫", text(detail, R.id.tv_goods_name));
        assertEquals("200", text(detail, R.id.tv_goods_integral));
        tap(detail.findViewById(R.id.confirm));
        return next(detail, MallOrderSubmitActivity.class);
    }

    static void saveAddress(String mobile) throws Exception {
        // The address is saved through the server rather than the form, with fixed region ids.
        // This lets tests start with one address already on file.
        callOk(login(mobile), "api_systems/cshop/address_save", "{\"address_id\":\"\",\"name\":\"张三\",\"mobile\":\"" + mobile
                + "\",\"province_id\":\"440000\",\"city_id\":\"440300\",\"district_id\":\"440305\",\"detail\":\"科技园1号\"}");
    }

    /** Taps the order form's address row; the address screen it opens. */
    static AddressSelectActivity addresses(MallOrderSubmitActivity order) throws Exception {
        tap(order.findViewById(R.id.cl_address));
        return next(order, AddressSelectActivity.class);
    }

    /** Saves the address form the address screen opened and hands its result back. */
    static void save(AddressSelectActivity select, AddressEditActivity edit) throws Exception {
        tap(edit.findViewById(R.id.confirm));
        // Robolectric does not send setResult back to the calling activity by itself. The edit
        // screen's result code is therefore fed into the select screen by hand once it finishes.
        idleUntil(edit::isFinishing);
        shadowOf(select).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
    }

    static boolean tapText(View root, String text) {
        // The search is depth first through the view tree and clicks the first TextView whose text
        // matches exactly. It returns false while nothing matches, which lets idleUntil retry
        // until a picker button appears.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root.performClick();
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (tapText(((ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void exchangeATicketForPoints() throws Exception {
        IntegralMallActivity mall = mall("13712000201", 100);
        assertEquals("兑换成功", exchangeFirstTicket(mall, "兑换"));
        // With a starting balance of 100, the ticket exchange leaves 90, so a ticket costs 10
        // points.
        idleUntil(() -> balance(mall).equals("90"));
        assertEquals("90", balance(mall));
        assertEquals("未使用", callOk(login("13712000201"), "api_game/game/user_buy_ticket", "{\"type\":0}")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("status_remark").getAsString());
    }

    @Test
    public void exchangeGoodsToASavedAddress() throws Exception {
        IntegralMallActivity mall = mall("13712000202", 300);
        MallOrderSubmitActivity order = orderFirstGoods(mall);
        // With no address on file, the order form shows its prompt. Confirming is refused with a
        // select-address toast.
        assertEquals(View.VISIBLE, order.findViewById(R.id.tv_prompt).getVisibility());
        assertEquals("请选择收货地址", toastAfter(order.findViewById(R.id.confirm), "请选择"));

        AddressSelectActivity select = addresses(order);
        RecyclerView rv = select.findViewById(R.id.mRecyclerView);
        // The new-address button only exists in the empty view, so the test waits for that view
        // before tapping row 0.
        idleUntil(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).hasEmptyView());
        tap(row(rv, 0).findViewById(R.id.tv_new_address));
        AddressEditActivity edit = next(select, AddressEditActivity.class);
        type(edit, R.id.et_name, "张三");
        type(edit, R.id.et_mobile, "13712000202");
        tap(edit.findViewById(R.id.tv_region));
        // The region picker's confirm button is tapped as soon as it appears, which accepts the
        // picker's initial selection. The address assertion below expects that selection.
        idleUntil(() -> tapText(edit.getWindow().getDecorView(), "确定"));
        type(edit, R.id.et_detail, "科技园1号");
        save(select, edit);
        tap(row(items(rv, 1), 0));
        // The address chosen in the select screen reaches the order form only through this
        // manually delivered result.
        shadowOf(order).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("张三", text(order, R.id.tv_user_name));
        assertEquals("北京市 北京市 朝阳区 科技园1号", text(order, R.id.tv_address));
        assertEquals("兑换成功 ", toastAfter(order.findViewById(R.id.confirm), "兑换"));
        // Exchanging 200-point goods from 300 points leaves 100 on the server.
        assertEquals("100", callOk(login("13712000202"), "api_users/users/user_info", "{}").getAsJsonObject("data").get("integral").getAsString());
        // The mall receives a RESULT_OK as if the goods detail had returned. That is expected to
        // make it reload the balance shown on the goods tab.
        shadowOf(mall).receiveResult(new Intent(mall, GoodsDetailActivity.class), Activity.RESULT_OK, null);
        idleUntil(() -> balance(mall).equals("100"));
        assertEquals("the goods tab shows the new balance", "100", balance(mall));
    }

    @Test
    public void addressFormRefusesAnEmptyNameAndEditsInPlace() throws Exception {
        MallOrderSubmitActivity order = orderFirstGoods(mall("13712000206", 0));
        saveAddress("13712000206");
        AddressSelectActivity select = addresses(order);
        RecyclerView rv = items(select.findViewById(R.id.mRecyclerView), 1);
        tap(row(rv, 0).findViewById(R.id.tv_edit));
        AddressEditActivity edit = next(select, AddressEditActivity.class);
        assertEquals("张三", text(edit, R.id.et_name));
        // Clearing the name must make the confirm tap produce the empty-name toast. The form then
        // saves the new name on the same single address.
        type(edit, R.id.et_name, "");
        assertEquals("请输入收货人姓名", toastAfter(edit.findViewById(R.id.confirm), "请输入"));
        type(edit, R.id.et_name, "李四");
        save(select, edit);
        // After the edit, the list should still hold one address. Its name line shows the new name
        // followed by the mobile number.
        idleUntil(() -> text(row(rv, 0), R.id.tv_user_name).startsWith("李四"));
        assertEquals("李四 13712000206", text(row(items(rv, 1), 0), R.id.tv_user_name));
    }

    @Test
    public void pointsDetail() throws Exception {
        register("13712000203", "pw1212");
        // The sign-in endpoint gives 5 points, so mall2 waits for a balance of "5". The ledger's
        // single entry is read from the row at adapter position 1.
        callOk(login("13712000203"), "api_systems/cshop/sign", "");
        IntegralMallActivity mall = mall2("13712000203", "5");
        tap(mall.findViewById(R.id.cv_integral_detail));
        IntegralDetailActivity detail = next(mall, IntegralDetailActivity.class);
        RecyclerView rv = items(detail.findViewById(R.id.mRecyclerView), 1);
        assertEquals("签到奖励（第1天）", ((TextView) row(rv, 1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("+5", ((TextView) row(rv, 1).findViewById(R.id.tv_withdrawal_amount)).getText().toString());
    }

    /** The mall of an already registered user with this points balance. */
    static IntegralMallActivity mall2(String mobile, String points) throws Exception {
        MainActivity main = loginWithPassword(mobile, "pw1212");
        tap(mine(main).findViewById(R.id.fl_integral_mall));
        IntegralMallActivity mall = next(main, IntegralMallActivity.class);
        // Unlike mall, mall2 neither registers nor funds the user, and it does not wait for the
        // mall list.
        idleUntil(() -> balance(mall).equals(points));
        return mall;
    }

    @Test
    public void exchangeHistory() throws Exception {
        register("13712000204", "pw1212");
        server.credit(server.userIdOf("13712000204"), 0, 1000);
        saveAddress("13712000204");
        String t = login("13712000204");
        String address = callOk(t, "api_systems/cshop/address_list", "").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        // Goods 3 is bought through the server from 1000 points. The mall then waits for 200, so
        // this purchase costs 800.
        callOk(t, "api_systems/cshop/goods_pay", "{\"goods_id\":\"3\",\"address_id\":\"" + address + "\"}");
        IntegralMallActivity mall = mall2("13712000204", "200");
        tap(mall.findViewById(R.id.cv_integral_history));
        ExchangeHistoryActivity history = next(mall, ExchangeHistoryActivity.class);
        RecyclerView rv = items(history.findViewById(R.id.mRecyclerView), 1);
        String shown = ((TextView) row(rv, 0).findViewById(R.id.tv_content)).getText().toString();
        // The date in the middle of the history text varies, so only its fixed start and end are
        // compared.
        assertEquals(true, shown.startsWith("您于 20") && shown.endsWith(" 兑换 定制T恤 一个"));
    }

    @Test
    public void exchangesNeedEnoughPoints() throws Exception {
        IntegralMallActivity mall = mall("13712000205", 150);
        saveAddress("13712000205");
        MallOrderSubmitActivity order = orderFirstGoods(mall);
        idleUntil(() -> text(order, R.id.tv_user_name).length() > 0);
        assertEquals("兑换失败，积分不足", toastAfter(order.findViewById(R.id.confirm), "兑换"));
        // From 150 points the 200-point goods fail. Taking away 145 leaves 5, which is below the
        // ticket's 10, so the ticket exchange fails too.
        server.credit(server.userIdOf("13712000205"), 0, -145);
        // tv_click2 switches the mall back to the tickets before the exchange attempt.
        tap(mall.findViewById(R.id.tv_click2));
        assertEquals("积分不足", exchangeFirstTicket(mall, "积分"));
    }
}
