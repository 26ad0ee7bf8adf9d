/*
 * Exercises the messages tab (index 3) and the screens it opens: conversation rows, chat sending,
 * search, contacts, follows, group creation, room-invite cards and the system notices list. Other
 * users act through ImJobsBase helpers. sendFrom delivers IM messages via TUIKitImpl, and api or
 * follow post to the server with that user's own token. Results are read back the same way to
 * check server or IM state. Rows are read by laying a RecyclerView out with row and flattening it
 * with texts, so an expected string is the row's non-empty texts, each followed by a space.
 */
package com.garriro.electronic.ui.conversation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garriro.electronic.R;
import com.garriro.electronic.ui.activity.MainActivity;
import com.garriro.electronic.ui.activity.module04.ContactActivity;
import com.garriro.electronic.ui.activity.module04.FollowActivity;
import com.garriro.electronic.ui.activity.module04.MsgOrderActivity;
import com.garriro.electronic.ui.activity.module04.MsgOrderListActivity;
import com.garriro.electronic.ui.fragment.Module_04_Fragment;
import com.garriro.electronic.ui.room.VoiceRoomAppAudienceActivity;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Conversations, chat, search, contacts, follows, group chat, room-invite cards and notifications. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessagesJobsTest extends ImJobsBase {

    /**
     * Registers every mobile, logs in the first and leaves the messages tab, index 3, shown.
     */
    private static MainActivity messagesTab(String mobile, String... others) throws Exception {
        return loginOnTab(3, mobile, others);
    }

    /**
     * The chat layout's third child is the input bar: its first child is the text field and its
     * second is the send button.
     */
    private static void typeAndSend(Activity chat, String text) {
        ViewGroup input = (ViewGroup) ((ViewGroup) chat.findViewById(R.id.chat_layout)).getChildAt(2);
        ((TextView) input.getChildAt(0)).setText(text);
        input.getChildAt(1).performClick();
    }

    /**
     * The ChatInfo the chat screen was opened with, carried as the chatInfo extra; the tests
     * compare its id with an expected accid or group id.
     */
    private static ChatInfo chatInfo(Activity chat) {
        return (ChatInfo) chat.getIntent().getSerializableExtra("chatInfo");
    }

    @Test
    public void conversationListShowsUnreadAndOpensChat() throws Exception {
        MainActivity main = messagesTab("13711000001", "13711000002");
        sendFrom("13711000002", "13711000001", MessageInfoUtil.buildTextMessage("今晚开黑吗"));
        RecyclerView list = main.findViewById(R.id.conversation_list);
        // Row 1 holds the conversation, and its texts are the sender's accid, the last message and
        // an unread count of 1.
        assertEquals(accid("13711000002") + " 今晚开黑吗 1 ", texts(row(list, 1)));
        row(list, 1).performClick();
        // After the reply, the row shows the reply with no unread count, and the other user has 1
        // unread in this chat.
        typeAndSend(next(main, ChatActivity.class), "来");
        assertEquals(accid("13711000002") + " 来 ", texts(row(list, 1)));
        assertEquals(1, TUIKitImpl.getUnread(accid("13711000002"), accid("13711000001")));
    }

    @Test
    public void longPressDeletesConversation() throws Exception {
        MainActivity main = messagesTab("13711000011", "13711000012");
        sendFrom("13711000012", "13711000011", MessageInfoUtil.buildTextMessage("在吗"));
        RecyclerView list = main.findViewById(R.id.conversation_list);
        // The long press shows a confirm dialog tagged retry in Module_04_Fragment's child
        // manager. Confirming leaves one adapter item and no IM conversation for the user.
        row(list, 1).performLongClick();
        tapInDialog(fragment(main.getSupportFragmentManager(), Module_04_Fragment.class).getChildFragmentManager(), "retry", R.id.tv_confirm);
        idleUntil(() -> false, 100);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(TUIKitImpl.getConversations(accid("13711000011")).isEmpty());
    }

    @Test
    public void searchFindsConversationAndOpensChat() throws Exception {
        MainActivity main = messagesTab("13711000021", "13711000022", "13711000023");
        sendFrom("13711000022", "13711000021", MessageInfoUtil.buildTextMessage("一"));
        sendFrom("13711000023", "13711000021", MessageInfoUtil.buildTextMessage("二"));
        tap(main.findViewById(R.id.ll_search));
        SearchMainActivity search = next(main, SearchMainActivity.class);
        // Searching by the second sender's accid must give exactly one result, and tapping it
        // opens a chat with that user.
        type(search, R.id.et_search, accid("13711000023"));
        ListView results = search.findViewById(R.id.lv_search);
        idleUntil(() -> results.getAdapter().getCount() > 0);
        assertEquals(1, results.getAdapter().getCount());
        shadowOf(results).performItemClick(0);
        assertEquals(accid("13711000023"), chatInfo(next(search, ChatActivity.class)).getId());
    }

    @Test
    public void messagesTabShowsCountsAndOpensFollowsContactsAndNotices() throws Exception {
        MainActivity main = messagesTab("13711000031");
        TextView badge = main.findViewById(R.id.iv_msgs2);
        // The notice badge becomes visible with 1 right after login. The notices screen then shows
        // the same count while its order badge stays gone.
        idleUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        tap(main.findViewById(R.id.ll_msg0));
        next(main, FollowActivity.class);
        tap(main.findViewById(R.id.ll_msg1));
        next(main, ContactActivity.class);
        tap(main.findViewById(R.id.ll_msg2));
        MsgOrderActivity orders = next(main, MsgOrderActivity.class);
        idleUntil(() -> "1".equals(text(orders, R.id.iv_msg_tz)));
        assertEquals("1", text(orders, R.id.iv_msg_tz));
        assertEquals(View.GONE, orders.findViewById(R.id.iv_msg_order).getVisibility());
    }

    @Test
    public void createsGroupChatFromFollowedUsers() throws Exception {
        // The followed users are registered and followed over HTTP before the UI login, so the
        // member list can load both of them.
        register("13711000042", "secret1");
        register("13711000043", "secret1");
        register("13711000041", "secret1");
        follow("13711000041", "13711000042");
        follow("13711000041", "13711000043");
        MainActivity main = messagesTab("13711000041");
        tap(main.findViewById(R.id.rl_right));
        StartGroupChatActivity start = next(main, StartGroupChatActivity.class);
        // Confirming with no member selected shows the select-members toast.
        tap(start.findViewById(R.id.tv_bar_text_btn));
        assertEquals("请选择成员", ShadowToast.getTextOfLatestToast());
        RecyclerView list = start.findViewById(R.id.mRecyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // row(list, 1) waits for two rows and lays them out before the adapter size is checked.
        row(list, 1);
        assertEquals(2, adapter.getData().size());
        for (int i = 0; i < 2; i++) {
            // Each row's select icon is clicked through the adapter's item-child listener, picking
            // both followed users.
            adapter.getOnItemChildClickListener().onItemChildClick(adapter, row(list, i).findViewById(R.id.iv_select), i);
        }
        idleUntil(() -> false, 400);
        tap(start.findViewById(R.id.tv_bar_text_btn));
        // The name typed into the creat_group dialog becomes the chat name, and the new group
        // leaves member 13711000043 one unread message.
        typeInDialog(start.getSupportFragmentManager(), "creat_group", "周末开黑");
        tapInDialog(start.getSupportFragmentManager(), "creat_group", R.id.tv_confirm);
        ChatInfo group = chatInfo(next(start, ChatActivity.class));
        assertEquals("周末开黑", group.getChatName());
        assertEquals(1, TUIKitImpl.getUnread(accid("13711000043"), group.getId()));
    }

    @Test
    public void roomInviteCardOpensRoomOrTellsWhyNot() throws Exception {
        MainActivity main = messagesTab("13711000051", "13711000052");
        // Two room-share cards come from the same sender: type 2 with room 999, then type 1 with
        // room 10001. The conversation row shows the later one.
        sendFrom("13711000052", "13711000051", MessageInfoUtil.buildCustomMessage(
                "{\"businessID\":\"custom_app\",\"type\":2,\"name\":\"已解散\",\"chat_room_id\":999,\"accid\":\"u1\",\"id\":\"9\",\"num\":\"2\"}"));
        sendFrom("13711000052", "13711000051", MessageInfoUtil.buildCustomMessage(
                "{\"businessID\":\"custom_app\",\"type\":1,\"name\":\"和平精英\",\"chat_room_id\":10001,\"accid\":\"hall1\",\"id\":\"1\",\"game_id\":\"1\",\"num\":\"4\"}"));
        RecyclerView list = main.findViewById(R.id.conversation_list);
        assertTrue(texts(row(list, 1)).contains("[房间分享]和平精英"));
        row(list, 1).performClick();
        ChatActivity chat = next(main, ChatActivity.class);
        RecyclerView messages = (RecyclerView) ((ViewGroup) chat.findViewById(R.id.chat_layout)).getChildAt(1);
        // Message row 0 shows the first card's name as sent, while row 1 shows 和平精英大厅 rather than
        // the bare name.
        assertEquals("已解散", text(row(messages, 0), R.id.test_custom_message_tv));
        assertEquals("和平精英大厅", text(row(messages, 1), R.id.test_custom_message_tv));
        // The room 999 card ends in the room-missing toast, and the room 10001 card starts
        // VoiceRoomAppAudienceActivity with room_id 10001.
        card(row(messages, 0)).performClick();
        idleUntil(() -> "房间不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("房间不存在", ShadowToast.getTextOfLatestToast());
        card(row(messages, 1)).performClick();
        Intent[] started = new Intent[1];
        // The started intent is kept in a one-element array because the lambda cannot assign a
        // local variable.
        idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(VoiceRoomAppAudienceActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(10001L, started[0].getLongExtra("room_id", 0));
    }

    private static View card(View messageRow) {
        // A message row's second child holds the card, and its first child is the clickable card
        // view.
        return ((ViewGroup) ((ViewGroup) messageRow).getChildAt(1)).getChildAt(0);
    }

    @Test
    public void contactsOpenFriendProfileThenChat() throws Exception {
        MainActivity main = messagesTab("13711000061", "13711000062");
        // One message from the other user makes them the only row in the contact list.
        sendFrom("13711000062", "13711000061", MessageInfoUtil.buildTextMessage("加个好友"));
        tap(main.findViewById(R.id.ll_msg1));
        ContactActivity contacts = next(main, ContactActivity.class);
        RecyclerView list = contacts.findViewById(R.id.contact_list);
        assertEquals(accid("13711000062") + " ", texts(row(list, 0)));
        row(list, 0).performClick();
        FriendProfileActivity profile = next(contacts, FriendProfileActivity.class);
        ViewGroup layout = profile.findViewById(R.id.friend_profile);
        // The profile layout's third child opens a chat with that contact.
        layout.getChildAt(2).performClick();
        assertEquals(accid("13711000062"), chatInfo(next(profile, ChatActivity.class)).getId());
    }

    @Test
    public void groupListOpensGroupChat() throws Exception {
        MainActivity main = messagesTab("13711000071", "13711000072");
        GroupInfo info = new GroupInfo();
        info.setGroupName("战队群");
        GroupMemberInfo member = new GroupMemberInfo();
        member.setAccount(accid("13711000071"));
        info.setMemberDetails(new ArrayList<>(Collections.singletonList(member)));
        // The other user creates a group with this user as a member, so it shows in the group
        // list. A message sent there gives the creator one unread.
        String groupId = TUIKitImpl.createGroup(accid("13711000072"), info);
        tap(main.findViewById(R.id.ll_msg1));
        ContactActivity contacts = next(main, ContactActivity.class);
        tap(contacts.findViewById(R.id.tv_group_list));
        GroupListActivity groups = next(contacts, GroupListActivity.class);
        RecyclerView list = groups.findViewById(R.id.group_list);
        assertEquals("战队群 ", texts(row(list, 0)));
        row(list, 0).performClick();
        ChatActivity chat = next(groups, ChatActivity.class);
        assertEquals(groupId, chatInfo(chat).getId());
        typeAndSend(chat, "集合");
        assertEquals(1, TUIKitImpl.getUnread(accid("13711000072"), groupId));
    }

    @Test
    public void followListUnfollowsAndFollowsAgain() throws Exception {
        register("13711000082", "secret1");
        register("13711000081", "secret1");
        follow("13711000081", "13711000082");
        MainActivity main = messagesTab("13711000081");
        tap(main.findViewById(R.id.ll_msg0));
        FollowActivity follows = next(main, FollowActivity.class);
        RecyclerView list = follows.findViewById(R.id.mRecyclerView);
        row(list, 0);
        // The title carries the follow count in parentheses, 1 here.
        assertEquals("关注(1)", text(follows, R.id.tv_bar_title));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals("已关注", text(row(list, 0), R.id.tv_follow));
        // The first tap on the follow button unfollows: a toast, a button text change and an empty
        // like_list on the server. A second tap brings the list back to one entry.
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, row(list, 0).findViewById(R.id.tv_follow), 0);
        idleUntil(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("+关注", text(row(list, 0), R.id.tv_follow));
        assertEquals(0, likeCount("13711000081"));
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, row(list, 0).findViewById(R.id.tv_follow), 0);
        idleUntil(() -> false, 500);
        assertEquals(1, likeCount("13711000081"));
    }

    /**
     * Counts the entries on page 1 of the user's like_list, read over HTTP with the user's own
     * token.
     */
    private static int likeCount(String mobile) throws Exception {
        return api(mobile, "api_users/users/like_list", "{\"page\":1}").getAsJsonObject("data").getAsJsonArray("list").size();
    }

    @Test
    public void noticesListShowsMessagesAndMarksThemRead() throws Exception {
        MainActivity main = messagesTab("13711000091");
        TextView badge = main.findViewById(R.id.iv_msgs2);
        idleUntil(() -> badge.getVisibility() == View.VISIBLE);
        tap(main.findViewById(R.id.ll_msg2));
        MsgOrderActivity orders = next(main, MsgOrderActivity.class);
        tap(orders.findViewById(R.id.ll_tz));
        // Peeking keeps the intent without consuming it, so next can still take the notices screen
        // and the result can be sent back against that same intent.
        Intent intent = shadowOf(orders).peekNextStartedActivity();
        MsgOrderListActivity notices = next(orders, MsgOrderListActivity.class);
        assertEquals("系统通知", text(notices, R.id.tv_bar_title));
        assertTrue(texts(row(notices.findViewById(R.id.mRecyclerView), 0)).startsWith("欢迎加入 "));
        notices.onBackPressed();
        // The result the notices screen set on back is delivered to the orders screen by hand.
        // After that, the notice badge hides and the server's sys_count is 0.
        shadowOf(orders).receiveResult(intent, shadowOf(notices).getResultCode(), null);
        assertEquals(View.GONE, orders.findViewById(R.id.iv_msg_tz).getVisibility());
        idleUntil(() -> badge.getVisibility() == View.GONE);
        assertEquals(0, api("13711000091", "api_users/users/msg_count", "{}").getAsJsonObject("data").get("sys_count").getAsInt());
    }
}
