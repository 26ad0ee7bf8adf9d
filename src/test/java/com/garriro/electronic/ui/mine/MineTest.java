/*
 * Drives the "mine" tab of the main screen under Robolectric against a test server, one freshly
 * registered account per test so the tests share no user state. Each test registers, logs in, taps
 * a header field or menu entry and then checks the text of the opened screen or the class of the
 * intent it started. Shared helpers and the `server` object come from `MineBase`. The last test
 * also pays for membership through direct API calls before relaunching, because the visitor list
 * is only reachable once the account is a member.
 */
package com.garriro.electronic.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garriro.common.utils.SpUtils;
import com.garriro.electronic.R;
import com.garriro.electronic.ui.activity.MainActivity;
import com.garriro.electronic.ui.activity.module05.*;
import com.garriro.electronic.ui.conversation.ChatActivity;
import com.garriro.electronic.ui.fragment.Module_05_Fragment;
import com.garriro.electronic.ui.room.RoomPeopleActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab (我的) — header, VIP state and every entry it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineTest extends MineBase {

    @Test
    public void headerShowsProfileAndVipState() throws Exception {
        register("13712000001", "pw1212");
        View mine = mine(loginWithPassword("13712000001", "pw1212"));
        // The prefix checked here is the text shown before the profile request returns. Waiting
        // until it changes ensures the assertions below read server data rather than the
        // placeholder.
        idleUntil(() -> !text(mine, R.id.tv_vips).startsWith("开通会员享"));
        assertEquals("用户0001", text(mine, R.id.tv_nickname));
        assertEquals("ID:" + server.userIdOf("13712000001"), text(mine, R.id.tv_user_id));
        assertEquals("立即开通", text(mine, R.id.tv_join_vip));
        // A non-member gets "立即开通" on the join button and no VIP badge.
        assertEquals(View.GONE, mine.findViewById(R.id.iv_vip).getVisibility());
        assertEquals("开通会员可查看访客记录与他人赛事记录。", text(mine, R.id.tv_vips));
    }

    @Test
    public void settingsReturningOkGoesHome() throws Exception {
        register("13712000002", "pw1212");
        MainActivity main = loginWithPassword("13712000002", "pw1212");
        tap(mine(main).findViewById(R.id.btn_settings));
        // The settings screen is started for a result. Capturing the pending intent lets the test
        // hand back a result to `main` by hand.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), started.intent.getComponent().getClassName());
        // Tab index 4 is the mine tab. A RESULT_OK from settings has to switch the pager back to
        // index 0, which is what the next two lines prove.
        assertEquals(4, ((ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());
    }

    @Test
    public void myHomepage() throws Exception {
        register("13712000003", "pw1212");
        MainActivity main = loginWithPassword("13712000003", "pw1212");
        tap(mine(main).findViewById(R.id.cv_user_center));
        UserCenterActivity center = next(main, UserCenterActivity.class);
        idleUntil(() -> text(center, R.id.tv_nickname).length() > 0);
        assertEquals("用户0003", text(center, R.id.tv_nickname));
        assertEquals(View.VISIBLE, center.findViewById(R.id.btn_edit).getVisibility());
    }

    @Test
    public void joinVipPageListsPlans() throws Exception {
        register("13712000004", "pw1212");
        MainActivity main = loginWithPassword("13712000004", "pw1212");
        tap(mine(main).findViewById(R.id.tv_join_vip));
        JoinVipActivity vip = next(main, JoinVipActivity.class);
        idleUntil(() -> text(vip, R.id.confirm).length() > 0);
        assertEquals("开通30.00套餐", text(vip, R.id.confirm));
        assertEquals("未开通VIP", text(vip, R.id.tv_vip_state));
        assertEquals(3, ((RecyclerView) vip.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void myMatchHistory() throws Exception {
        register("13712000005", "pw1212");
        MainActivity main = loginWithPassword("13712000005", "pw1212");
        tap(mine(main).findViewById(R.id.btn_mine01));
        JoinGameHistoryActivity history = next(main, JoinGameHistoryActivity.class);
        // The history screen learns whose matches to show only from the `user_id` extra, so the
        // extra must carry the logged-in account's server id.
        assertEquals(server.userIdOf("13712000005"), history.getIntent().getStringExtra("user_id"));
    }

    @Test
    public void ticketsListed() throws Exception {
        register("13712000006", "pw1212");
        MainActivity main = loginWithPassword("13712000006", "pw1212");
        tap(mine(main).findViewById(R.id.btn_mine02));
        TicketActivity tickets = next(main, TicketActivity.class);
        RecyclerView rv = tickets.findViewById(R.id.mRecyclerView);
        idleUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals(3, rv.getAdapter().getItemCount());
    }

    @Test
    public void withdrawAndWallet() throws Exception {
        register("13712000007", "pw1212");
        // Credits 12 to the first balance and 0 to the second. The withdraw screen below therefore
        // shows 0.00 bonus, while the wallet shows the 12 as "12.00个".
        server.credit(server.userIdOf("13712000007"), 12, 0);
        MainActivity main = loginWithPassword("13712000007", "pw1212");
        View mine = mine(main);
        tap(mine.findViewById(R.id.btn_mine03));
        WithdrawalsActivity withdraw = next(main, WithdrawalsActivity.class);
        idleUntil(() -> text(withdraw, R.id.tv_wallet_balance).equals("0.00"));
        assertEquals("目前奖金（元）", text(withdraw, R.id.tv_name));
        // The same `mine` view is reused after the withdraw screen opened, because the tap still
        // goes through the main activity, which `next` then reads from.
        tap(mine.findViewById(R.id.btn_mine04));
        WalletActivity wallet = next(main, WalletActivity.class);
        assertEquals("12.00个", text(wallet, R.id.tv_balance));
    }

    @Test
    public void otherEntriesOpenTheirScreens() throws Exception {
        register("13712000008", "pw1212");
        MainActivity main = loginWithPassword("13712000008", "pw1212");
        View mine = mine(main);
        // `ids` and `screens` are matched by index, so both arrays must keep the same length and
        // order. Each loop pass reads the next started intent, so every tap must start exactly one
        // activity.
        int[] ids = {R.id.fl_bind_game, R.id.fl_mine_spread, R.id.fl_apply_play, R.id.fl_mine_order, R.id.fl_integral_mall,
                R.id.fl_integral_ranking, R.id.fl_task_center, R.id.fl_active_center};
        Class<?>[] screens = {BindGameAccountActivity.class, InviteUserActivity.class, VerifyActivity.class, PlayOrderListActivity.class,
                IntegralMallActivity.class, RankingActivity.class, TaskCenterActivity.class, ActivitiesCenterActivity.class};
        for (int i = 0; i < ids.length; i++) {
            tap(mine.findViewById(ids[i]));
            // A condition that never holds makes this a fixed wait, giving the click handler time
            // to start its activity before the intent is read.
            idleUntil(() -> false, 50);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void chatWithCustomerService() throws Exception {
        register("13712000009", "pw1212");
        MainActivity main = loginWithPassword("13712000009", "pw1212");
        View mine = mine(main);
        // The tap is only made once the "xzs" preference has a value; before that the
        // customer-service tap has nothing to open.
        idleUntil(() -> !SpUtils.getInstance(main).getString("xzs").isEmpty());
        tap(mine.findViewById(R.id.iv_kf));
        // The intent is read from the application, not from `main`, since that is where this test
        // finds the chat start. Its `chatInfo` extra must name the "kefu" conversation.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("kefu", ((ChatInfo) intent.getSerializableExtra("chatInfo")).getId());
    }

    @Test
    public void visitorRecordsAreForMembers() throws Exception {
        register("13712000010", "pw1212");
        MainActivity main = loginWithPassword("13712000010", "pw1212");
        Module_05_Fragment fragment = mineFragment(main);
        View mine = mine(main);
        tap(mine.findViewById(R.id.fl_look_destory));
        idleUntil(() -> false, 200);
        // A non-member tap shows a gate dialog, found as a child fragment of the mine fragment
        // under the tag "ll_destory1". Confirming it must lead to the join-VIP screen.
        DialogFragment gate = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("ll_destory1");
        assertEquals("您还没有开通会员", ((TextView) gate.getDialog().findViewById(R.id.tv_title)).getText().toString());
        confirmDialog(gate);
        assertEquals(JoinVipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        String me = server.userIdOf("13712000010");
        // Crediting exactly 30 lets the `buy` call pay the 30.00 plan from the balance.
        server.credit(me, 30, 0);
        callOk(login("13712000010"), "api_users/users/buy", "{\"type\":1,\"pay_money\":\"30.00\"}");
        // A second account fetches this user's profile. That view is the single entry the visitor
        // list must later show, as "用户0011".
        callOk(token("13712000011"), "api_users/users/user_info", "{\"user_id\":" + me + "}");
        // The activity is relaunched so the mine tab reloads with the membership now active and
        // shows "已开通".
        MainActivity again = launch();
        View member = mine(again);
        assertEquals("已开通", text(member, R.id.tv_join_vip));
        tap(member.findViewById(R.id.fl_look_destory));
        RoomPeopleActivity visitors = next(again, RoomPeopleActivity.class);
        RecyclerView rv = visitors.findViewById(R.id.mRecyclerView);
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("访客记录", text(visitors, R.id.tv_bar_title));
        assertEquals("用户0011", ((TextView) row(rv, 0).findViewById(R.id.tv_name)).getText().toString());
    }
}
