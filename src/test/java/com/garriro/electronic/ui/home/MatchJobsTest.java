/*
 * Runs the match-room flows end to end under Robolectric. It covers creating a room paid by points
 * or by ticket, signing up and paying points, viewing who signed up, and the refusals the server
 * gives. The UI tests sign in through signIn, move between screens by tapping views found by id,
 * and reach dialogs by fragment tag. Set-up and checks that need another user go straight to the
 * HTTP API through call, token, createRoom and points. The last test uses only the API, and like
 * the clock-moving tests it moves the clock back in a finally block.
 */
package com.garriro.electronic.ui.home;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.garriro.electronic.R;
import com.garriro.electronic.ui.activity.MainActivity;
import com.garriro.electronic.ui.activity.module01.CreateRoomActivity;
import com.garriro.electronic.ui.activity.module01.JoinGameRoomActivity;
import com.garriro.electronic.ui.activity.module01.JoinSuccessActivity;
import com.garriro.electronic.ui.room.RoomPeopleActivity;
import com.garriro.electronic.ui.activity.module05.UserCenterActivity;
import com.garriro.electronic.ui.room.VoiceRoomAppAudienceActivity;
import com.garriro.electronic.ui.room.VoiceRoomAppListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Create a match room (points or ticket), see a match and sign up (paid), who signed up, and after signing up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MatchJobsTest extends MatchTestBase {

    @Test
    public void createRoomWithPointsOpensHostRoomAndListsIt() throws Exception {
        register("13708001001", "pass01");
        MainActivity main = signIn("13708001001", "pass01");
        CreateRoomActivity create = openCreate(main);
        RecyclerView games = create.findViewById(R.id.rv_game_type);
        // Tapping game rows 1, 2 and then 1 again switches the panel back and forth. The row-1
        // mode list must still start with 5V5 afterwards.
        for (int game : new int[]{1, 2, 1}) row(games, game).performClick();
        assertEquals("5V5", text(row(create.findViewById(R.id.rv_game02_mode), 0), R.id.tv_game_mode));
        row(games, 3).performClick();
        create.findViewById(R.id.fl_game04_pt).performClick();
        // The area picker for game row 3 is a wheel dialog under the tag "select2_integral1".
        idleUntil(() -> create.getSupportFragmentManager().findFragmentByTag("select2_integral1") != null);
        DialogFragment areas = (DialogFragment) create.getSupportFragmentManager().findFragmentByTag("select2_integral1");
        idleUntil(() -> areas.getDialog() != null);
        WheelView wheel = areas.getDialog().findViewById(R.id.mWheelView);
        wheel.setCurrentItem(9); // the wheel stops at its last area
        areas.getDialog().findViewById(R.id.tv_confirm).performClick();
        // After the tap on confirm, the chosen area shows in the panel.
        assertEquals("祖安", text(create.getWindow().getDecorView(), R.id.tv_game04_pt));
        row(games, 0).performClick();
        fillGame01(create, "周五开黑赛");
        // The start date is kept so the test can check that the picker's first top-bar control
        // leaves it unchanged.
        String start = text(create.getWindow().getDecorView(), R.id.tv_game01_date);
        create.findViewById(R.id.btn_game01_start_date).performClick();
        // The content view's last child is the picker overlay. This path reaches the first child
        // of its top bar, while pickTime confirms with the third child.
        ViewGroup content = create.findViewById(android.R.id.content);
        ((ViewGroup) ((ViewGroup) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
        assertEquals(start, text(create.getWindow().getDecorView(), R.id.tv_game01_date));
        create.findViewById(R.id.fl_game01_integral2).performClick();
        // Confirming the points wheel at its current entry sets the fee to 10.
        confirmDialog(create, "select_integral");
        assertEquals("10", text(create.getWindow().getDecorView(), R.id.tv_game01_integral2));
        create.findViewById(R.id.confirm).performClick();
        // The create screen finishes after a successful create and starts the host's room screen.
        idleUntil(create::isFinishing);
        VoiceRoomAppListActivity host = next(create, VoiceRoomAppListActivity.class);
        assertEquals("周五开黑赛", host.getIntent().getStringExtra("room_name"));

        RecyclerView rv = rooms(main, 0, 1);
        assertEquals("周五开黑赛", text(row(rv, 0), R.id.tv_room_name));
        // The owner's own row opens the host room screen, not the sign-up page.
        open(main, rv, 0, VoiceRoomAppListActivity.class);
    }

    @Test
    public void createRoomWithTicketUsesTheTicket() throws Exception {
        register("13708001011", "pass11");
        // The second argument of credit funds the purchase of ticket 2 over HTTP just after.
        server.credit(server.userIdOf("13708001011"), 20, 0);
        String token = token("13708001011", "pass11");
        call(token, "api_game/game/buy_ticket", "{\"id\":\"2\"}");
        MainActivity main = signIn("13708001011", "pass11");
        CreateRoomActivity create = openCreate(main);
        fillGame01(create, "门票赛");
        create.findViewById(R.id.fl_game01_integral1).performClick();
        confirmDialog(create, "select_integral");
        assertEquals("20元赛事门票", text(create.getWindow().getDecorView(), R.id.tv_game01_integral1));
        create.findViewById(R.id.confirm).performClick();
        idleUntil(create::isFinishing);
        next(create, VoiceRoomAppListActivity.class);
        // The user's ticket list of type 1 is empty after the room is created, so the ticket was
        // spent.
        assertEquals(0, call(token, "api_game/game/user_buy_ticket", "{\"type\":1}").getAsJsonArray("data").size());
        assertTrue(call(token, "api_game/game/room_list", "{\"page\":1,\"keyword\":\"\",\"game_id\":\"1\"}").toString().contains("20元门票"));
    }

    @Test
    public void signUpPaysPointsThenEntersRoom() throws Exception {
        register("13708001021", "pass21");
        register("13708001022", "pass22");
        // The room costs 20 points and the user who signs up has 50.
        createRoom(token("13708001021", "pass21"), "大神带飞赛", 20, "");
        server.credit(server.userIdOf("13708001022"), 0, 50);
        MainActivity main = signIn("13708001022", "pass22");
        JoinGameRoomActivity join = open(main, rooms(main, 0, 1), 0, JoinGameRoomActivity.class);
        View v = join.getWindow().getDecorView();
        idleUntil(() -> text(v, R.id.tv_roomname).length() > 0);
        assertEquals("20", text(v, R.id.tv_price));
        assertEquals("积分赛：", text(v, R.id.tv_pricename));
        join.findViewById(R.id.confirm).performClick();
        idleUntil(join::isFinishing);
        JoinSuccessActivity ok = next(join, JoinSuccessActivity.class);
        assertEquals("大神带飞赛", text(ok.getWindow().getDecorView(), R.id.tv_room_name));
        // Signing up costs the fee: 50 − 20 leaves 30.
        assertEquals(30, points(token("13708001022", "pass22")));

        RecyclerView others = ok.findViewById(R.id.mRecyclerView);
        idleUntil(() -> others.getAdapter().getItemCount() == 1);
        ok.findViewById(R.id.confirm).performClick();
        VoiceRoomAppAudienceActivity room = next(ok, VoiceRoomAppAudienceActivity.class);
        assertEquals("大神带飞赛", room.getIntent().getStringExtra("room_name"));
        // The first call reloads the page, so the row it then opens belongs to a signed-up user
        // and leads to the audience room.
        rooms(main, 0, 1);
        open(main, rooms(main, 0, 1), 0, VoiceRoomAppAudienceActivity.class);
    }

    @Test
    public void signedUpPeopleListOpensTheirProfile() throws Exception {
        register("13708001031", "pass31");
        register("13708001032", "pass32");
        register("13708001033", "pass33");
        // The third user signs up over HTTP while the second user views the room.
        String room = createRoom(token("13708001031", "pass31"), "观战名单赛", 10, "");
        server.credit(server.userIdOf("13708001033"), 0, 10);
        call(token("13708001033", "pass33"), "api_game/game/pay", "{\"id\":\"" + room + "\"}");
        MainActivity main = signIn("13708001032", "pass32");
        JoinGameRoomActivity join = open(main, rooms(main, 0, 1), 0, JoinGameRoomActivity.class);
        idleUntil(() -> text(join.getWindow().getDecorView(), R.id.tv_roomname).length() > 0);
        // "1/40" means one sign-up out of the 40 places that createRoom sets.
        assertEquals("1/40", text(join.getWindow().getDecorView(), R.id.tv_add_num));
        join.findViewById(R.id.rl_rooms).performClick();
        RoomPeopleActivity people = next(join, RoomPeopleActivity.class);
        RecyclerView rv = people.findViewById(R.id.mRecyclerView);
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        row(rv, 0).performClick();
        UserCenterActivity profile = next(people, UserCenterActivity.class);
        View v = profile.getWindow().getDecorView();
        idleUntil(() -> text(v, R.id.tv_user_id).length() > 3);
        // The profile shown is that of the third user, who signed up.
        assertEquals("ID:" + server.userIdOf("13708001033"), text(v, R.id.tv_user_id));
    }

    @Test
    public void signUpRefusedForWrongPasswordOrTooFewPoints() throws Exception {
        register("13708001041", "pass41");
        register("13708001042", "pass42");
        // The room needs password 8888 and 20 points. The user who signs in was never credited.
        createRoom(token("13708001041", "pass41"), "密码房", 20, "8888");
        MainActivity main = signIn("13708001042", "pass42");
        JoinGameRoomActivity join = open(main, rooms(main, 0, 1), 0, JoinGameRoomActivity.class);
        idleUntil(() -> text(join.getWindow().getDecorView(), R.id.tv_roomname).length() > 0);
        join.findViewById(R.id.confirm).performClick();
        passwordDialog(join, "1234");
        assertEquals("密码不正确", ShadowToast.getTextOfLatestToast());
        join.findViewById(R.id.confirm).performClick();
        // The right password passes the password check, so the refusal now comes from the points
        // check.
        passwordDialog(join, "8888");
        idleUntil(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        assertTrue(!join.isFinishing());
    }

    @Test
    public void serverKeepsRoomSignUpAndResultRules() throws Exception {
        register("13708001051", "pass51");
        register("13708001052", "pass52");
        register("13708001053", "pass53");
        String owner = token("13708001051", "pass51"), a = token("13708001052", "pass52"), b = token("13708001053", "pass53");
        String room = createRoom(owner, "规则赛", 10, "");
        // The owner cannot sign up, and user a has no points yet.
        assertEquals("您是房主，无需报名", pay(owner, room));
        assertEquals("积分不足", pay(a, room));
        server.credit(server.userIdOf("13708001052"), 0, 20);
        server.credit(server.userIdOf("13708001053"), 0, 20);
        assertEquals("操作成功", pay(a, room));
        // User a was credited 20, and paying the 10-point fee leaves 10.
        assertEquals(10, points(a));
        assertEquals("您已报名该赛事", pay(a, room));
        // The record id of a's sign-up is used for the result uploads.
        String record = call(a, "api_game/game/baoming_list", "{}").getAsJsonArray("data").get(0).getAsJsonObject().get("record_id").getAsString();
        // Uploading is refused before the room starts at at(24).
        assertEquals("比赛尚未开始", upload(a, record, "http://x/1.png"));

        // The solo room uses a fresh chatroom number, game 2 and a limit of one person. The
        // integral field is left open so each request can append its own value.
        String number = call(owner, "api_game/game/create_number", "{}").get("data").getAsString();
        String solo = "{\"game_id\":\"2\",\"name\":\"单挑\",\"model_id\":\"25\",\"area\":\"QQ区\",\"num\":\"1\",\"password\":\"\",\"start_time\":\""
                + at(1) + "\",\"end_time\":\"" + at(2) + "\",\"chatroom_id\":" + number + ",\"coupon_id\":\"\",\"coupon\":\"\",\"integral\":\"";
        // An empty integral with no coupon is refused.
        assertEquals("请选择积分或者门票", call(owner, "api_game/game/add", solo + "\"}").get("msg").getAsString());
        String soloId = call(owner, "api_game/game/add", solo + "5\"}").getAsJsonObject("data").get("id").getAsString();
        // Creating a second room with the same chatroom number is refused.
        assertEquals("房间号已被使用", call(owner, "api_game/game/add", solo + "5\"}").get("msg").getAsString());
        assertEquals("操作成功", pay(a, soloId));
        // With one place taken, b is refused as full.
        assertEquals("报名人数已满", pay(b, soloId));

        // 25 hours is past the start of the first room and before its end at at(26).
        server.advanceClock(25 * 60);
        try {
            assertEquals("赛事已开始，报名已截止", pay(b, room));
            // Once the match has started, an empty file_url is refused, the first real upload
            // succeeds, and a repeat upload is refused.
            assertEquals("请上传战绩截图", upload(a, record, ""));
            assertEquals("操作成功", upload(a, record, "http://x/1.png"));
            assertEquals("已上传过战绩", upload(a, record, "http://x/1.png"));
        } finally {
            server.advanceClock(-25 * 60);
        }
    }

    /**
     * Returns only the server's message text for a sign-up payment.
     */
    private static String pay(String token, String room) throws Exception {
        return call(token, "api_game/game/pay", "{\"id\":\"" + room + "\"}").get("msg").getAsString();
    }

    private static String upload(String token, String record, String pics) throws Exception {
        // Uploads a result with the fixed values sort 2 and num 3, and returns the message text.
        return call(token, "api_game/game/upload_result", "{\"id\":\"" + record + "\",\"sort\":\"2\",\"file_url\":\"" + pics + "\",\"num\":\"3\"}").get("msg").getAsString();
    }

    private static void passwordDialog(JoinGameRoomActivity join, String pwd) throws Exception {
        idleUntil(() -> join.getSupportFragmentManager().findFragmentByTag("creat_group") != null);
        DialogFragment d = (DialogFragment) join.getSupportFragmentManager().findFragmentByTag("creat_group");
        idleUntil(() -> d.getDialog() != null);
        type(d.getDialog().getWindow().getDecorView(), R.id.et_input_text, pwd);
        d.getDialog().findViewById(R.id.tv_confirm).performClick();
        // The test waits until the dialog is removed, so the next tap on confirm adds a new one.
        idleUntil(() -> join.getSupportFragmentManager().findFragmentByTag("creat_group") == null);
    }

    private static CreateRoomActivity openCreate(MainActivity main) throws Exception {
        // The create button sits on the first game page. The fixed wait of 500 lets the create
        // screen load its lists.
        page(main, 0).getView().findViewById(R.id.tv_create_room).performClick();
        CreateRoomActivity create = next(main, CreateRoomActivity.class);
        idleUntil(() -> false, 500);
        return create;
    }

    /** 和平精英 panel: start now, end later (picked on the wheels), room name. */
    private static void fillGame01(CreateRoomActivity create, String name) {
        // The start time is confirmed as shown. The end time is moved one step later so that it
        // falls after the start.
        pickTime(create, R.id.btn_game01_start_date, false);
        pickTime(create, R.id.btn_game01_end_date, true);
        type(create, R.id.et_game01_room, name);
    }

    /** Opens the time picker, optionally moves the first wheel (day, hour, minute) that can go one step later, and confirms. */
    static void pickTime(Activity a, int button, boolean later) {
        a.findViewById(button).performClick();
        ViewGroup content = a.findViewById(android.R.id.content);
        // The content is laid out at 720×1280 so the wheels get real heights before they are
        // touched.
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 720, 1280);
        // The picker overlay is the content's last child. Its panel holds a top bar at child 0 and
        // the row of wheels at child 1.
        ViewGroup panel = (ViewGroup) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) panel.getChildAt(1);
        for (int i = 0; later && i < wheels.getChildCount(); i++) {
            WheelView w = (WheelView) wheels.getChildAt(i);
            int before = w.getCurrentItem();
            // A tap a fifth of the height below the middle, for example at 350 on a 500-high
            // wheel, moves the wheel one item later.
            float y = w.getHeight() / 2f + w.getHeight() / 5f;
            long t = SystemClock.uptimeMillis();
            w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
            w.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
            // The loop stops at the first wheel that moved. A wheel already at its last item stays
            // put, and the loop tries the next one.
            if (w.getCurrentItem() != before) break;
        }
        ((ViewGroup) panel.getChildAt(0)).getChildAt(2).performClick();
    }
}
