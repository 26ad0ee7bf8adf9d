/*
 * Robolectric tests of the voice room, seen by a listener who enters an owner's chat room from the
 * 陪玩 tab and by an owner who opens their own room. Other users are Client objects: separate
 * TRTCVoiceRoom instances in this process that record every delegate callback by name. Server data
 * is seeded over HTTP, and the static OPEN list closes rooms left by earlier tests so new rooms
 * head the server's lists. ownerOpensRoom and enterAsListener fill the per-test fields in that
 * order: owner login, room number, owner client and the listener activity's controller. Later
 * helpers and lifecycle calls rely on those fields.
 */
package com.garriro.electronic.ui.room;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garriro.electronic.R;
import com.garriro.electronic.ServerTest;
import com.garriro.electronic.model.PlayRecommend;
import com.garriro.electronic.ui.activity.MainActivity;
import com.garriro.electronic.ui.activity.module05.UserCenterActivity;
import com.garriro.electronic.ui.floatview.FloatActivity;
import com.garriro.electronic.ui.floatview.FloatWindow;
import com.google.gson.JsonObject;
import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoom;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoomDef;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoomDelegate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The voice room, as a listener entering an owner's chat room from the 陪玩 tab, and as the owner. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VoiceRoomTest extends ServerTest {

    /** Another user of the room service, recording the room events it receives. */
    static class Client {
        /**
         * Each client has its own room instance, so callbacks for one user stay apart from the
         * others'.
         */
        final TRTCVoiceRoom room = new TRTCVoiceRoom(RuntimeEnvironment.getApplication());
        /**
         * Each entry holds the callback's method name followed by its arguments. Index 1 is the
         * first argument; for example, an invitation callback's [1] is passed back to
         * acceptInvitation or rejectInvitation.
         */
        final List<Object[]> events = new ArrayList<>();
        final String accid;

        Client(String accid, String name) {
            this.accid = accid;
            // A dynamic proxy implements the delegate interface and records every call whatever
            // its method, returning null.
            room.setDelegate((TRTCVoiceRoomDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{TRTCVoiceRoomDelegate.class}, (p, m, a) -> {
                        List<Object> e = new ArrayList<>();
                        e.add(m.getName());
                        if (a != null) for (Object o : a) e.add(o);
                        events.add(e.toArray());
                        return null;
                    }));
            // Logs in under the given accid, then sets the display name that other members' seats
            // show, such as "房主" or "听众".
            room.login(1, accid, "sig", null);
            room.setSelfProfile(name, "", null);
        }

        /**
         * Waits up to 3000 ms for an event with this name. It returns the most recent one, or null
         * if none arrived in time.
         */
        Object[] last(String event) throws InterruptedException {
            idleUntil(() -> find(event) != null, 3000);
            return find(event);
        }

        private Object[] find(String event) {
            // Searches from the end, so a repeated event yields its latest occurrence.
            for (int i = events.size() - 1; i >= 0; i--) if (events.get(i)[0].equals(event)) return events.get(i);
            return null;
        }
    }

    /** Registers a user named 用户+last 4 digits and returns its login (token, user_id, accid). */
    static JsonObject user(String mobile) throws Exception {
        // The nickname is "用户" plus the mobile number from index 7. For the 11-digit 13790000012
        // that gives "0012", so the name is "用户0012".
        register(mobile, "secret9");
        JsonObject login = call(null, "api_users/user_accounts/login", "{\"mobile\":\"" + mobile + "\",\"password\":\"secret9\"}")
                .getAsJsonObject("data");
        call(login.get("token").getAsString(), "api_users/users/edit", "{\"nick_name\":\"用户" + mobile.substring(7) + "\"}");
        return login;
    }

    static String token(JsonObject login) {
        return login.get("token").getAsString();
    }

    /**
     * Each entry is "token id": the owner's token and the server record id, joined by one space.
     * Entries are never removed, so each later call closes every earlier room again.
     */
    static final List<String> OPEN = new ArrayList<>();

    /** Opens a chat room on the server for this user (closing earlier tests' rooms); returns its room id. */
    static long openChatRoom(JsonObject owner) throws Exception {
        // Splits each entry at the space and ends that room on the server with type 2 before the
        // new room is created.
        for (String closing : OPEN) call(closing.split(" ")[0], "api_peiwan/peiwan/update_room", "{\"type\":2,\"id\":" + closing.split(" ")[1] + "}");
        // The room number serves both as chatroom_id on the server and as the room id in the room
        // service. It is returned instead of the record id, and tapChatRoom matches on it.
        long roomId = call(token(owner), "api_game/game/create_number", "{}").get("data").getAsLong();
        JsonObject room = call(token(owner), "api_peiwan/peiwan/add_chatroom", "{\"name\":\"开黑聊天室\",\"chatroom_id\":" + roomId
                + ",\"description\":\"王者\",\"notice\":\"欢迎\"}").getAsJsonObject("data");
        OPEN.add(token(owner) + " " + room.get("id").getAsString());
        return roomId;
    }

    /** Lets late replies of this test land before the next one starts. */
    @After
    public void settle() throws Exception {
        // A fixed 500 ms wait, given as a condition that is never true.
        idleUntil(() -> false, 500);
    }

    JsonObject ownerLogin;
    long roomId;
    Client owner;
    ActivityController<VoiceRoomAppAudienceActivity> controller;

    /** The owner opens the room on the server and in the room service, and takes seat 0. */
    void ownerOpensRoom(String mobile) throws Exception {
        ownerLogin = user(mobile);
        roomId = openChatRoom(ownerLogin);
        owner = new Client(ownerLogin.get("accid").getAsString(), "房主");
        TRTCVoiceRoomDef.RoomParam param = new TRTCVoiceRoomDef.RoomParam();
        param.roomName = "开黑聊天室";
        param.needRequest = true;
        param.seatCount = 8;
        owner.room.createRoom(roomId, param, null);
        owner.room.enterSeat(0, null);
        idleUntil(() -> false, 50);
    }

    /** On the 陪玩 tab's recommend page, taps the chat room with this room id. */
    static void tapChatRoom(MainActivity main, long roomId) throws InterruptedException {
        tapTab(main, 1);
        // Waits until the recommend page's chat-room list has at least one item.
        idleUntil(() -> {
            RecyclerView r = main.findViewById(R.id.rv_commend_chat_room);
            return r != null && r.getAdapter() != null && r.getAdapter().getItemCount() > 0;
        });
        RecyclerView rooms = main.findViewById(R.id.rv_commend_chat_room);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rooms.getAdapter();
        int i = 0;
        while (!((PlayRecommend.ChatRoom) adapter.getData().get(i)).chatroom_id.equals(String.valueOf(roomId))) i++;
        adapter.getOnItemClickListener().onItemClick(adapter, rooms, i);
        // Peeks so the started intent stays queued for the caller to take.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
    }

    VoiceRoomAppAudienceActivity enterAsListener(String mobile) throws Exception {
        // Logs in with "secret9", the password that user() registers with.
        MainActivity main = loginWithPassword(mobile, "secret9");
        tapChatRoom(main, roomId);
        // Builds the audience activity from the intent the tap recorded and takes it through
        // setup. The controller is kept so tests can later pause, stop and destroy it.
        controller = Robolectric.buildActivity(VoiceRoomAppAudienceActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        idleUntil(() -> false, 300);
        return controller.get();
    }

    static View seat(android.app.Activity room, int i) {
        RecyclerView rv = room.findViewById(R.id.rv_seat);
        // Lays the seat grid out at 720 by 1200 px so every seat's holder exists. Seat i is taken
        // as adapter position i.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1200);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static String seatText(android.app.Activity room, int i) {
        // Reads the second child of the seat view as its name label.
        return ((TextView) ((ViewGroup) seat(room, i)).getChildAt(1)).getText().toString();
    }

    /**
     * Depth-first; clicks the first text view whose text matches exactly and returns
     * performClick's result. A match without a click listener returns false, so the search goes on
     * to later views.
     */
    static boolean tapText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root.performClick();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tapText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static void tapInLatestDialog(String text) throws InterruptedException {
        // Fails with the text as message when no view in the newest dialog shows it.
        assertTrue(text, tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
        idleUntil(() -> false, 100);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast().toString();
    }

    /** The popup card of the user on this seat. */
    static View card(VoiceRoomAppAudienceActivity room, int seat) throws InterruptedException {
        seat(room, seat).performClick();
        // popWindow is read straight from the activity; the card counts as open only once its
        // popup is showing.
        idleUntil(() -> room.popWindow != null && room.popWindow.getPopupWindow().isShowing());
        return room.popWindow.getPopupWindow().getContentView();
    }

    /**
     * A listener who enters must see the success toast, the room name, a visible "关注" button, the
     * owner on seat 0 and an empty seat 1. The owner's client must get onAudienceEnter for the
     * listener's user id.
     */
    @Test
    public void enterChatRoomAsListener() throws Exception {
        ownerOpensRoom("13790000001");
        user("13790000002");
        VoiceRoomAppAudienceActivity room = enterAsListener("13790000002");
        assertEquals("进房成功", toast());
        assertEquals("开黑聊天室", ((TextView) room.findViewById(R.id.tv_room_name)).getText().toString());
        assertEquals("关注", ((TextView) room.findViewById(R.id.tv_gz)).getText().toString());
        assertEquals(View.VISIBLE, room.findViewById(R.id.tv_gz).getVisibility());
        assertEquals("房主", seatText(room, 0));
        assertEquals("点击上麦", seatText(room, 1));
        assertEquals(ProfileManager.getInstance().getUserId(), ((TRTCVoiceRoomDef.UserInfo) owner.last("onAudienceEnter")[1]).userId);
        // Earlier rooms were closed by openChatRoom, so the first type-1 entry is this room, with
        // a "sum" of 1 for its one listener.
        JsonObject listed = call(null, "api_peiwan/peiwan/room_list", "{\"type\":1,\"page\":1}").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("1", listed.get("sum").getAsString());
    }

    @Test
    public void applyForSeatTakeItAndLeave() throws Exception {
        ownerOpensRoom("13790000011");
        user("13790000012");
        VoiceRoomAppAudienceActivity room = enterAsListener("13790000012");
        String me = ProfileManager.getInstance().getUserId();
        // Tapping empty seat 1 offers "申请上麦". The request reaches the owner with "1" as both its
        // [3] and [4] values.
        seat(room, 1).performClick();
        tapInLatestDialog("申请上麦");
        Object[] request = owner.last("onReceiveNewInvitation");
        assertEquals("1", request[3]);
        assertEquals("1", request[4]);
        assertEquals("申请已发送，请等待房主处理", toast());
        // The owner accepts using the invitation id in [1]. The listener's leave-seat button then
        // appears, the shared seat list shows them on seat 1, and the seat shows their server
        // nickname.
        owner.room.acceptInvitation((String) request[1], null);
        idleUntil(() -> room.mBtnLeaveSeat.getVisibility() == View.VISIBLE);
        assertEquals(me, TRTCVoiceRoom.getSeatList(roomId).get(1).userId);
        assertEquals("用户0012", seatText(room, 1));

        // Leaving the seat hides the button, toasts "下麦成功" and clears seat 1 in the shared seat
        // list.
        room.findViewById(R.id.btn_leave_seat).performClick();
        idleUntil(() -> room.mBtnLeaveSeat.getVisibility() == View.GONE);
        assertEquals("下麦成功", toast());
        assertNull(TRTCVoiceRoom.getSeatList(roomId).get(1).userId);
    }

    @Test
    public void answerOwnersSeatInvitation() throws Exception {
        ownerOpensRoom("13790000021");
        user("13790000022");
        VoiceRoomAppAudienceActivity room = enterAsListener("13790000022");
        String me = ProfileManager.getInstance().getUserId();
        // The dialog's tag ends with the invitation's last argument: "2" here, "1" in the rules
        // test.
        owner.room.sendInvitation("2", me, "2", null);
        AlertDialog dialog = invitation(room, "confirm_fragment2");
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // On accepting, the owner's client gets onInviteeAccepted with the listener's id as [2].
        // The listener takes the seat only once the owner calls pickSeat.
        Object[] accepted = owner.last("onInviteeAccepted");
        assertEquals(me, accepted[2]);
        owner.room.pickSeat(2, me, null);
        idleUntil(() -> room.mBtnLeaveSeat.getVisibility() == View.VISIBLE);
        assertEquals("用户0022", seatText(room, 2));
    }

    /**
     * Looks in the framework fragment manager, not the support one, and casts the dialog to
     * AlertDialog so its buttons can be pressed.
     */
    static AlertDialog invitation(android.app.Activity room, String tag) throws InterruptedException {
        idleUntil(() -> room.getFragmentManager().findFragmentByTag(tag) != null);
        return (AlertDialog) ((android.app.DialogFragment) room.getFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    @Test
    public void seatCardFollowCopyAndHome() throws Exception {
        ownerOpensRoom("13790000031");
        user("13790000032");
        VoiceRoomAppAudienceActivity room = enterAsListener("13790000032");
        // The owner's card on seat 0 shows the owner's server nickname.
        View card = card(room, 0);
        assertEquals("用户0031", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        // Following from the card must update both the card and the room header to "取消关注".
        card.findViewById(R.id.ll_click_gz).performClick();
        idleUntil(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("取消关注", ((TextView) card.findViewById(R.id.tv_about)).getText().toString());
        assertEquals("取消关注", ((TextView) room.findViewById(R.id.tv_gz)).getText().toString());

        card.findViewById(R.id.tv_copy).performClick();
        // This owner has set no game account, so copying must toast "游戏账号不存在".
        assertEquals("游戏账号不存在", toast());
        card.findViewById(R.id.ll_click_home).performClick();
        Intent home = shadowOf(room).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), home.getComponent().getClassName());
        // The home entry must open the user center with the owner's server user_id as "userId".
        assertEquals(ownerLogin.get("user_id").getAsString(), home.getStringExtra("userId"));
    }

    @Test
    public void sendGiftFromSeatCard() throws Exception {
        ownerOpensRoom("13790000041");
        JsonObject me = user("13790000042");
        // The listener's balance starts at 30.
        server.credit(me.get("user_id").getAsString(), 30, 0);
        VoiceRoomAppAudienceActivity room = enterAsListener("13790000042");
        DialogFragment gifts = giftPanel(room);
        sendGift(gifts, 3);
        // Worked case: the gift at position 3 leaves the sender 10 of 30, so it costs 20, and the
        // owner's gift earnings rise by 20. A second send with 10 left must fail for lack of
        // balance.
        idleUntil(() -> "礼物赠送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10.0, call(token(me), "api_users/users/user_info", "{}").getAsJsonObject("data").get("money").getAsDouble(), 0.001);
        assertEquals(20.0, call(token(ownerLogin), "api_users/users/user_info", "{}").getAsJsonObject("data")
                .get("withdraw_money_gift").getAsDouble(), 0.001);

        sendGift(giftPanel(room), 3);
        idleUntil(() -> ShadowToast.getTextOfLatestToast().toString().startsWith("礼物赠送失败"));
        assertEquals("礼物赠送失败，余额不足，请先充值", toast());
    }

    static DialogFragment giftPanel(VoiceRoomAppAudienceActivity room) throws InterruptedException {
        // The gift panel is reached from the card of seat 0 and is found by its tag "gift".
        card(room, 0).findViewById(R.id.ll_click_gify).performClick();
        idleUntil(() -> room.getSupportFragmentManager().findFragmentByTag("gift") != null);
        return (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("gift");
    }

    static void sendGift(DialogFragment gifts, int position) throws InterruptedException {
        // Waits for the gift list to load, taps the item at the given data position, then confirms
        // in the "upload_annexs" dialog in the panel's child manager.
        RecyclerView list = gifts.getDialog().findViewById(R.id.mRecyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, list, position);
        idleUntil(() -> gifts.getChildFragmentManager().findFragmentByTag("upload_annexs") != null);
        DialogFragment confirm = (DialogFragment) gifts.getChildFragmentManager().findFragmentByTag("upload_annexs");
        confirm.getDialog().findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void followOwnerFromHeaderNotFromOthersCard() throws Exception {
        ownerOpensRoom("13790000051");
        JsonObject me = user("13790000052");
        JsonObject other = user("13790000053");
        VoiceRoomAppAudienceActivity room = enterAsListener("13790000052");
        TextView follow = room.findViewById(R.id.tv_gz);
        follow.performClick();
        idleUntil(() -> "取消关注".equals(follow.getText().toString()));
        JsonObject info = call(token(me), "api_users/users/user_info", "{\"user_id\":" + ownerLogin.get("user_id").getAsString() + "}");
        assertEquals(1, info.getAsJsonObject("data").get("is_like").getAsInt());
        follow.performClick();
        idleUntil(() -> "关注".equals(follow.getText().toString()));

        // A second client takes seat 1 under the profile name "听众", so its card belongs to someone
        // other than the owner.
        Client seated = new Client(other.get("accid").getAsString(), "听众");
        seated.room.enterRoom(roomId, null);
        seated.room.enterSeat(1, null);
        idleUntil(() -> "听众".equals(seatText(room, 1)));
        // The first card is opened and dismissed, and the card is then opened again before
        // following.
        card(room, 1);
        room.popWindow.getPopupWindow().dismiss();
        View card = card(room, 1);
        card.findViewById(R.id.ll_click_gz).performClick();
        TextView about = card.findViewById(R.id.tv_about);
        idleUntil(() -> "取消关注".equals(about.getText().toString()));
        idleUntil(() -> false, 300);
        assertEquals("取消关注", about.getText().toString());
        assertEquals("关注", follow.getText().toString());
    }

    @Test
    public void leaveWithMiniWindowReturnThenRoomCloses() throws Exception {
        ownerOpensRoom("13790000061");
        user("13790000062");
        enterAsListener("13790000062");
        ShadowSettings.setCanDrawOverlays(true);
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        assertTrue(FloatWindow.mIsShowing);
        assertEquals(2, clientsInRoom());

        // The window's view is private, so reflection reads it to perform the tap.
        Field view = FloatWindow.class.getDeclaredField("mView");
        view.setAccessible(true);
        ((View) view.get(FloatWindow.getInstance())).performClick();
        // The reopened room is started from the application context and rebuilt here from that
        // intent.
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller = Robolectric.buildActivity(VoiceRoomAppAudienceActivity.class, back).setup();
        idleUntil(() -> false, 300);
        assertFalse(FloatWindow.mIsShowing);
        assertEquals("房主", seatText(controller.get(), 0));

        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        assertTrue(FloatWindow.mIsShowing);
        owner.room.destroyRoom(null);
        idleUntil(() -> !FloatWindow.mIsShowing);
        assertEquals("房主已解散房间", toast());
    }

    int clientsInRoom() throws InterruptedException {
        List<TRTCVoiceRoomDef.UserInfo> out = new ArrayList<>();
        // Asks the owner's client for the member list, with null in place of an id list. An empty
        // reply would never meet the wait below.
        owner.room.getUserInfoList(null, (code, msg, list) -> out.addAll(list));
        idleUntil(() -> !out.isEmpty());
        return out.size();
    }

    @Test
    public void roomMembersList() throws Exception {
        ownerOpensRoom("13790000071");
        user("13790000072");
        VoiceRoomAppAudienceActivity room = enterAsListener("13790000072");
        // Waits for the people counter to read "1人".
        idleUntil(() -> "1人".equals(((TextView) room.findViewById(R.id.tv_people_num)).getText().toString()), 3000);
        room.findViewById(R.id.tv_people_num).performClick();
        RoomPeopleActivity people = next(room, RoomPeopleActivity.class);
        assertEquals("房间成员(1个)", ((TextView) people.findViewById(R.id.tv_bar_title)).getText().toString());
        RecyclerView list = people.findViewById(R.id.mRecyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, list, 0);
        Intent home = shadowOf(people).getNextStartedActivity();
        // The single member row opens the listener's own user page, with the boolean "accid" extra
        // set.
        assertEquals(ProfileManager.getInstance().getUserId(), home.getStringExtra("userId"));
        assertTrue(home.getBooleanExtra("accid", false));
    }

    @Test
    public void ownersRoomTakesRequestsInvitesAndClosesOnLeaving() throws Exception {
        JsonObject me = user("13790000081");
        roomId = openChatRoom(me);
        JsonObject listener1 = user("13790000082"), listener2 = user("13790000083");
        MainActivity main = loginWithPassword("13790000081", "secret9");
        tapChatRoom(main, roomId);
        ActivityController<VoiceRoomAppListActivity> host =
                Robolectric.buildActivity(VoiceRoomAppListActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        VoiceRoomAppListActivity room = host.get();
        idleUntil(() -> "用户0081".equals(seatText(room, 0)));
        assertEquals(me.get("accid").getAsString(), TRTCVoiceRoom.getSeatList(roomId).get(0).userId);

        Client first = new Client(listener1.get("accid").getAsString(), "听众一");
        Client second = new Client(listener2.get("accid").getAsString(), "听众二");
        first.room.enterRoom(roomId, null);
        second.room.enterRoom(roomId, null);
        // The seat request shows the host's confirm dialog. After acceptance the client takes seat
        // 1 itself.
        first.room.sendInvitation("1", me.get("accid").getAsString(), "1", null);
        idleUntil(() -> room.mConfirmDialogFragment.isAdded());
        ((AlertDialog) room.mConfirmDialogFragment.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        first.last("onInviteeAccepted");
        first.room.enterSeat(1, null);
        idleUntil(() -> "听众一".equals(seatText(room, 1)));

        // Tapping empty seat 2 lists the room's listeners by profile name. Picking "听众二" sends an
        // invitation whose [3] is the seat number "2".
        seat(room, 2).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tapInLatestDialog("听众二");
        Object[] invited = second.last("onReceiveNewInvitation");
        assertEquals("2", invited[3]);
        second.room.acceptInvitation((String) invited[1], null);
        idleUntil(() -> "听众二".equals(seatText(room, 2)));
        assertEquals(listener2.get("accid").getAsString(), TRTCVoiceRoom.getSeatList(roomId).get(2).userId);

        room.onBackPressed();
        idleUntil(() -> room.mConfirmDialogFragment.isAdded());
        ((AlertDialog) room.mConfirmDialogFragment.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(room::isFinishing);
        assertTrue(room.isFinishing());
        host.pause().stop().destroy();
        // Destroying the host tells the remaining members with onRoomDestroy.
        assertNotNull(first.last("onRoomDestroy"));
        assertTrue(TRTCVoiceRoom.getSeatList(roomId).isEmpty());
    }

    @Test
    public void roomRules_missingRoomClosesLockedSeatRefusedRequestAndInvitation() throws Exception {
        // The first user opens the room only on the server, so the room service has no such room.
        // Entering must toast "进房失败[-1]：房间不存在" and finish the activity.
        JsonObject ghost = user("13790000091");
        roomId = openChatRoom(ghost);
        user("13790000092");
        VoiceRoomAppAudienceActivity missing = enterAsListener("13790000092");
        assertEquals("进房失败[-1]：房间不存在", toast());
        assertTrue(missing.isFinishing());

        // The new owner's openChatRoom also closes the first user's server room.
        ownerOpensRoom("13790000093");
        MainActivity main = launch();
        tapChatRoom(main, roomId);
        controller = Robolectric.buildActivity(VoiceRoomAppAudienceActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        VoiceRoomAppAudienceActivity room = controller.get();
        idleUntil(() -> "房主".equals(seatText(room, 0)));
        // Closing seat 3 with true must show "已锁定" on it. Tapping it must refuse the seat request
        // with a toast and open no dialog.
        owner.room.closeSeat(3, true, null);
        idleUntil(() -> "已锁定".equals(seatText(room, 3)));
        seat(room, 3).performClick();
        assertEquals("麦位已锁定，无法申请上麦", toast());

        seat(room, 1).performClick();
        tapInLatestDialog("申请上麦");
        // The owner refuses the newest seat request by its id in [1], and the listener must see
        // the refusal toast.
        owner.room.rejectInvitation((String) owner.last("onReceiveNewInvitation")[1], null);
        idleUntil(() -> "房主拒绝了你的上麦申请".equals(ShadowToast.getTextOfLatestToast()));

        // The invitation's last argument "1" gives the dialog tag "confirm_fragment1". Declining
        // must reach the owner as onInviteeRejected and leave the listener without a seat.
        owner.room.sendInvitation("2", ProfileManager.getInstance().getUserId(), "1", null);
        invitation(room, "confirm_fragment1").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertNotNull(owner.last("onInviteeRejected"));
        assertEquals(View.GONE, room.mBtnLeaveSeat.getVisibility());
    }

    @Test
    public void miniWindowRefusedLeavesTheRoom() throws Exception {
        ownerOpensRoom("13790000101");
        user("13790000102");
        enterAsListener("13790000102");
        ShadowSettings.setCanDrawOverlays(false);
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FloatActivity permission = Robolectric.buildActivity(FloatActivity.class, ask).setup().get();
        shadowOf(permission).receiveResult(shadowOf(permission).getNextStartedActivity(), android.app.Activity.RESULT_CANCELED, null);
        assertNotNull(owner.last("onAudienceExit"));
        assertFalse(FloatWindow.mIsShowing);
        assertEquals(1, clientsInRoom());
    }
}
