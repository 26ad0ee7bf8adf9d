// Stand-in for TUIKit's TUIKitImpl (TUIKit/IMSDK: not served / native libs). Here it is the in-memory messaging
// service: per user a list of conversations with their messages and unread counts, plus groups. A message sent is
// stored in the sender's and every receiver's conversation and counted unread for the receivers.
// Hooks for the host/tests: loginFromOtherDevice(userId) raises onForceOffline, expireUserSig() raises
// onUserSigExpired; sendMessage/getMessages/getUnread/getConversations read and write the store.
package com.tencent.qcloud.tim.uikit;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps every user's conversations and all groups in static maps guarded by the class lock, so
 * nothing outlives the process and init wipes them through clearStore; after successful sends,
 * reads and deletions it asks ConversationManagerKit to refresh, outside the lock. A sent message
 * is one MessageInfo object added to each party's list, not a copy per party. Message ids and
 * group ids share the counter sSeq, which clearStore does not reset: in a fresh process, creating
 * a group takes 1 for the group and 2 for its opening message, so the next message gets id 3.
 */
public class TUIKitImpl {

    private static class Conversation {
        final ConversationInfo info = new ConversationInfo();
        final List<MessageInfo> messages = new ArrayList<>();
    }

    private static final Map<String, LinkedHashMap<String, Conversation>> sBoxes = new HashMap<>();
    private static final Map<String, GroupInfo> sGroups = new LinkedHashMap<>();
    private static final Map<String, Set<String>> sGroupMembers = new HashMap<>();
    private static long sSeq;

    public static void unInit() {
        TUIKit.sLoginUser = null;
        ConversationManagerKit.getInstance().destroyConversation();
    }

    public static void loginFromOtherDevice(String userId) {
        if (userId == null || !userId.equals(TUIKit.sLoginUser)) {
            return;
        }
        TUIKit.sLoginUser = null;
        for (IMEventListener listener : new ArrayList<>(TUIKit.sIMEventListeners)) {
            new Handler(Looper.getMainLooper()).post(listener::onForceOffline);
        }
    }

    public static void expireUserSig() {
        if (TUIKit.sLoginUser == null) {
            return;
        }
        TUIKit.sLoginUser = null;
        for (IMEventListener listener : new ArrayList<>(TUIKit.sIMEventListeners)) {
            new Handler(Looper.getMainLooper()).post(listener::onUserSigExpired);
        }
    }

    static synchronized void clearStore() {
        sBoxes.clear();
        sGroups.clear();
        sGroupMembers.clear();
    }

    /**
     * Returns 0, or an IM error code: 6014 sender not logged in / empty, 6017 no target, 10010 no such group,
     * 10007 sender not in the group.
     */
    public static int sendMessage(String sender, ChatInfo to, MessageInfo message) {
        synchronized (TUIKitImpl.class) {
            // Only emptiness of the sender is checked, not whether it matches
            // TUIKit.getLoginUser(), so any non-empty id can send here, unlike the IM SDK, where a
            // message always goes out as the logged-in user.
            if (TextUtils.isEmpty(sender)) {
                return 6014;
            }
            if (to == null || TextUtils.isEmpty(to.getId())) {
                return 6017;
            }
            message.setId(String.valueOf(++sSeq));
            message.setFromUser(sender);
            message.setMsgTime(System.currentTimeMillis());
            String id = to.getId();
            if (to.getType() == 2) {
                Set<String> members = sGroupMembers.get(id);
                if (members == null) {
                    return 10010;
                }
                if (!members.contains(sender)) {
                    return 10007;
                }
                String title = sGroups.get(id).getGroupName();
                for (String member : members) {
                    append(member, id, true, title, message, !member.equals(sender));
                }
            } else {
                append(sender, id, false, TextUtils.isEmpty(to.getChatName()) ? id : to.getChatName(), message, false);
                if (!id.equals(sender)) {
                    append(id, sender, false, sender, message, true);
                }
            }
        }
        ConversationManagerKit.getInstance().onRefreshConversation();
        return 0;
    }

    private static void append(String owner, String id, boolean group, String title, MessageInfo message, boolean unread) {
        LinkedHashMap<String, Conversation> box = sBoxes.get(owner);
        if (box == null) {
            box = new LinkedHashMap<>();
            sBoxes.put(owner, box);
        }
        Conversation conversation = box.get(id);
        if (conversation == null) {
            conversation = new Conversation();
            conversation.info.setId(id);
            conversation.info.setGroup(group);
            conversation.info.setTitle(title);
            box.put(id, conversation);
        }
        conversation.messages.add(message);
        conversation.info.setLastMessage(message);
        conversation.info.setLastMessageTime(message.getMsgTime());
        if (unread) {
            conversation.info.setUnRead(conversation.info.getUnRead() + 1);
        }
    }

    public static synchronized List<ConversationInfo> getConversations(String userId) {
        List<ConversationInfo> list = new ArrayList<>();
        LinkedHashMap<String, Conversation> box = userId == null ? null : sBoxes.get(userId);
        if (box != null) {
            for (Conversation conversation : box.values()) {
                list.add(conversation.info);
            }
        }
        list.sort((a, b) -> Long.compare(b.getLastMessageTime(), a.getLastMessageTime()));
        return list;
    }

    public static synchronized List<MessageInfo> getMessages(String userId, String conversationId) {
        Conversation conversation = find(userId, conversationId);
        return conversation == null ? new ArrayList<>() : new ArrayList<>(conversation.messages);
    }

    public static synchronized int getUnread(String userId, String conversationId) {
        Conversation conversation = find(userId, conversationId);
        return conversation == null ? 0 : conversation.info.getUnRead();
    }

    public static void markRead(String userId, String conversationId) {
        synchronized (TUIKitImpl.class) {
            Conversation conversation = find(userId, conversationId);
            if (conversation == null || conversation.info.getUnRead() == 0) {
                return;
            }
            conversation.info.setUnRead(0);
        }
        ConversationManagerKit.getInstance().onRefreshConversation();
    }

    public static void deleteConversation(String userId, String conversationId) {
        synchronized (TUIKitImpl.class) {
            LinkedHashMap<String, Conversation> box = userId == null ? null : sBoxes.get(userId);
            if (box == null || box.remove(conversationId) == null) {
                return;
            }
        }
        ConversationManagerKit.getInstance().onRefreshConversation();
    }

    private static Conversation find(String userId, String conversationId) {
        LinkedHashMap<String, Conversation> box = userId == null ? null : sBoxes.get(userId);
        return box == null ? null : box.get(conversationId);
    }

    public static String createGroup(String owner, GroupInfo groupInfo) {
        String id;
        synchronized (TUIKitImpl.class) {
            id = "@TGS#" + (++sSeq);
            Set<String> members = new LinkedHashSet<>();
            members.add(owner);
            if (groupInfo.getMemberDetails() != null) {
                for (GroupMemberInfo member : groupInfo.getMemberDetails()) {
                    if (!TextUtils.isEmpty(member.getAccount())) {
                        members.add(member.getAccount());
                    }
                }
            }
            groupInfo.setId(id);
            sGroups.put(id, groupInfo);
            sGroupMembers.put(id, members);
        }
        sendMessage(owner, groupInfo, MessageInfoUtil.buildTextMessage("创建群组"));
        return id;
    }

    public static synchronized List<GroupInfo> getGroups(String userId) {
        List<GroupInfo> list = new ArrayList<>();
        for (Map.Entry<String, GroupInfo> entry : sGroups.entrySet()) {
            if (sGroupMembers.get(entry.getKey()).contains(userId)) {
                list.add(entry.getValue());
            }
        }
        return list;
    }
}
