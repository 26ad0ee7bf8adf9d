// Stand-in for the TRTC voice-room module's TRTCVoiceRoom (com.tencent.liteav.trtcvoiceroom is not served by any
// registry and the TRTC SDK under it needs native libs). The room service is kept in memory in the app's process:
// rooms, seats, members, profiles and invitations. Each TRTCVoiceRoom object is one logged-in client; callbacks and
// delegate events are posted to the main thread. No audio. State starts afresh for each new Application (a new
// process) with the game halls open, as the operator keeps them on the real service: rooms 10001-10004 with 10
// seats, owned by the account "operator" (both as in the API server's seed). For hosts/tests: new
// TRTCVoiceRoom(context) makes another client (another user), getSeatList(roomId) reads a room's seats.
package com.tencent.liteav.trtcvoiceroom.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

public class TRTCVoiceRoom {

    private static class Room {
        final TRTCVoiceRoomDef.RoomInfo info = new TRTCVoiceRoomDef.RoomInfo();
        final List<TRTCVoiceRoomDef.SeatInfo> seats = new ArrayList<>();
        final List<TRTCVoiceRoom> clients = new ArrayList<>();

        Room(long roomId, String ownerId) {
            info.roomId = roomId;
            info.ownerId = ownerId;
        }
    }

    private static class Invitation {
        String inviter;
        String invitee;
    }

    private static Context sAppContext;
    private static TRTCVoiceRoom sInstance;
    private static final Map<Long, Room> sRooms = new LinkedHashMap<>();
    private static final Map<String, TRTCVoiceRoomDef.UserInfo> sProfiles = new HashMap<>();
    private static final Map<String, Invitation> sInvitations = new HashMap<>();
    private static final List<TRTCVoiceRoom> sClients = new ArrayList<>();
    private static final long[] HALL_ROOMS = {10001, 10002, 10003, 10004};
    private static final String HALL_OWNER = "operator";

    private TRTCVoiceRoomDelegate mDelegate;
    private String mUserId;
    private Room mRoom;
    private int mAudioQuality;

    public static synchronized TRTCVoiceRoom sharedInstance(Context context) {
        checkProcess(context);
        if (sInstance == null) {
            sInstance = new TRTCVoiceRoom(context);
        }
        return sInstance;
    }

    public TRTCVoiceRoom(Context context) {
        checkProcess(context);
    }

    /**
     * Static state lives only in this process, and it is cleared and reseeded whenever a different
     * application context is seen. The real TRTC module keeps rooms, seats, members and
     * invitations on its TRTC and IM servers, so clients on other devices share them. Here only
     * clients in the same process see each other.
     */
    private static synchronized void checkProcess(Context context) {
        Context app = context.getApplicationContext();
        if (app != sAppContext) {
            sAppContext = app;
            sInstance = null;
            sRooms.clear();
            sProfiles.clear();
            sInvitations.clear();
            sClients.clear();
            for (long roomId : HALL_ROOMS) {
                Room room = new Room(roomId, HALL_OWNER);
                for (int i = 0; i < 10; i++) {
                    room.seats.add(new TRTCVoiceRoomDef.SeatInfo());
                }
                sRooms.put(roomId, room);
            }
        }
    }

    public static synchronized List<TRTCVoiceRoomDef.SeatInfo> getSeatList(long roomId) {
        Room room = sRooms.get(roomId);
        return room == null ? new ArrayList<>() : copySeats(room);
    }

    public void setDelegate(TRTCVoiceRoomDelegate delegate) {
        mDelegate = delegate;
    }

    /**
     * sdkAppId is ignored, and userSig is only checked for being empty. The real module's IM login
     * fails when the signature does not match the user and app id.
     */
    public void login(int sdkAppId, String userId, String userSig, TRTCVoiceRoomCallback.ActionCallback callback) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            reply(callback, -1, "userId 或 userSig 为空");
            return;
        }
        if (mUserId != null && !mUserId.equals(userId)) {
            leaveCurrentRoom();
        }
        mUserId = userId;
        // The app's own client signs in to the process's IM service too, as the real module does.
        if (this == sInstance && !userId.equals(TUIKit.getLoginUser())) {
            TUIKit.login(userId, userSig, new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                }
            });
        }
        if (!sClients.contains(this)) {
            sClients.add(this);
        }
        if (!sProfiles.containsKey(userId)) {
            TRTCVoiceRoomDef.UserInfo info = new TRTCVoiceRoomDef.UserInfo();
            info.userId = userId;
            sProfiles.put(userId, info);
        }
        reply(callback, 0, "success");
    }

    public void logout(TRTCVoiceRoomCallback.ActionCallback callback) {
        leaveCurrentRoom();
        sClients.remove(this);
        mUserId = null;
        reply(callback, 0, "success");
    }

    public void setSelfProfile(String userName, String avatarURL, TRTCVoiceRoomCallback.ActionCallback callback) {
        if (mUserId == null) {
            reply(callback, -1, "未登录");
            return;
        }
        TRTCVoiceRoomDef.UserInfo info = sProfiles.get(mUserId);
        info.userName = userName;
        info.userAvatar = avatarURL;
        reply(callback, 0, "success");
    }

    public void createRoom(long roomId, TRTCVoiceRoomDef.RoomParam roomParam, TRTCVoiceRoomCallback.ActionCallback callback) {
        if (mUserId == null) {
            reply(callback, -1, "未登录");
            return;
        }
        Room room = sRooms.get(roomId);
        if (room != null && !mUserId.equals(room.info.ownerId)) {
            reply(callback, -1, "房间号已被占用");
            return;
        }
        if (room == null) {
            room = new Room(roomId, mUserId);
            int count = roomParam.seatInfoList != null ? roomParam.seatInfoList.size() : roomParam.seatCount;
            for (int i = 0; i < count; i++) {
                TRTCVoiceRoomDef.SeatInfo seat = new TRTCVoiceRoomDef.SeatInfo();
                if (roomParam.seatInfoList != null) {
                    seat.status = roomParam.seatInfoList.get(i).status == TRTCVoiceRoomDef.SeatInfo.STATUS_CLOSE
                            ? TRTCVoiceRoomDef.SeatInfo.STATUS_CLOSE : TRTCVoiceRoomDef.SeatInfo.STATUS_UNUSED;
                    seat.mute = roomParam.seatInfoList.get(i).mute;
                }
                room.seats.add(seat);
            }
            sRooms.put(roomId, room);
        }
        room.info.roomName = roomParam.roomName;
        room.info.coverUrl = roomParam.coverUrl;
        room.info.needRequest = roomParam.needRequest;
        room.info.ownerName = sProfiles.get(mUserId).userName;
        join(room);
        reply(callback, 0, "success");
        broadcastRoomInfo(room);
        List<TRTCVoiceRoomDef.SeatInfo> seats = copySeats(room);
        notifyDelegate(d -> d.onSeatListChange(seats));
    }

    public void destroyRoom(TRTCVoiceRoomCallback.ActionCallback callback) {
        if (!isOwner()) {
            reply(callback, -1, "只有房主可以销毁房间");
            return;
        }
        Room room = mRoom;
        sRooms.remove(room.info.roomId);
        String roomId = String.valueOf(room.info.roomId);
        for (TRTCVoiceRoom client : room.clients) {
            client.mRoom = null;
            if (client != this) {
                client.notifyDelegate(d -> d.onRoomDestroy(roomId));
            }
        }
        room.clients.clear();
        reply(callback, 0, "success");
    }

    public void enterRoom(long roomId, TRTCVoiceRoomCallback.ActionCallback callback) {
        if (mUserId == null) {
            reply(callback, -1, "未登录");
            return;
        }
        Room room = sRooms.get(roomId);
        if (room == null) {
            reply(callback, -1, "房间不存在");
            return;
        }
        boolean entered = mRoom != room;
        join(room);
        reply(callback, 0, "success");
        if (entered) {
            TRTCVoiceRoomDef.UserInfo me = self();
            broadcast(room, this, d -> d.onAudienceEnter(me));
            broadcastRoomInfo(room);
        } else {
            TRTCVoiceRoomDef.RoomInfo info = copyInfo(room);
            notifyDelegate(d -> d.onRoomInfoChange(info));
        }
        List<TRTCVoiceRoomDef.SeatInfo> seats = copySeats(room);
        notifyDelegate(d -> d.onSeatListChange(seats));
    }

    public void exitRoom(TRTCVoiceRoomCallback.ActionCallback callback) {
        leaveCurrentRoom();
        reply(callback, 0, "success");
    }

    public void getRoomInfoList(List<Long> roomIdList, TRTCVoiceRoomCallback.RoomInfoCallback callback) {
        List<TRTCVoiceRoomDef.RoomInfo> list = new ArrayList<>();
        for (Long id : roomIdList) {
            Room room = sRooms.get(id);
            if (room != null) {
                list.add(copyInfo(room));
            }
        }
        post(() -> callback.onCallback(0, "success", list));
    }

    public void getUserInfoList(List<String> userIdList, TRTCVoiceRoomCallback.UserListCallback callback) {
        List<TRTCVoiceRoomDef.UserInfo> list = new ArrayList<>();
        if (userIdList == null) {
            if (mRoom != null) {
                for (TRTCVoiceRoom client : mRoom.clients) {
                    list.add(profile(client.mUserId));
                }
            }
        } else {
            for (String id : userIdList) {
                if (sProfiles.containsKey(id)) {
                    list.add(profile(id));
                }
            }
        }
        post(() -> callback.onCallback(0, "success", list));
    }

    public void enterSeat(int seatIndex, TRTCVoiceRoomCallback.ActionCallback callback) {
        String error = mRoom == null ? "不在房间中" : seatError(mRoom, seatIndex, mUserId);
        if (error != null) {
            reply(callback, -1, error);
            return;
        }
        takeSeat(mRoom, seatIndex, mUserId);
        reply(callback, 0, "success");
    }

    public void leaveSeat(TRTCVoiceRoomCallback.ActionCallback callback) {
        int index = mRoom == null ? -1 : seatOf(mRoom, mUserId);
        if (index < 0) {
            reply(callback, -1, "不在麦上");
            return;
        }
        freeSeat(mRoom, index);
        reply(callback, 0, "success");
    }

    public void pickSeat(int seatIndex, String userId, TRTCVoiceRoomCallback.ActionCallback callback) {
        String error = !isOwner() ? "只有房主可以操作" : seatError(mRoom, seatIndex, userId);
        if (error == null && !isMember(mRoom, userId)) {
            error = "用户不在房间中";
        }
        if (error != null) {
            reply(callback, -1, error);
            return;
        }
        takeSeat(mRoom, seatIndex, userId);
        reply(callback, 0, "success");
    }

    public void kickSeat(int seatIndex, TRTCVoiceRoomCallback.ActionCallback callback) {
        if (!isOwner() || !validSeat(mRoom, seatIndex)
                || mRoom.seats.get(seatIndex).status != TRTCVoiceRoomDef.SeatInfo.STATUS_USED) {
            reply(callback, -1, isOwner() ? "座位上没有人" : "只有房主可以操作");
            return;
        }
        freeSeat(mRoom, seatIndex);
        reply(callback, 0, "success");
    }

    public void muteSeat(int seatIndex, boolean isMute, TRTCVoiceRoomCallback.ActionCallback callback) {
        if (!isOwner() || !validSeat(mRoom, seatIndex)) {
            reply(callback, -1, isOwner() ? "座位不存在" : "只有房主可以操作");
            return;
        }
        mRoom.seats.get(seatIndex).mute = isMute;
        reply(callback, 0, "success");
        broadcastSeats(mRoom);
        broadcast(mRoom, null, d -> d.onSeatMute(seatIndex, isMute));
    }

    public void closeSeat(int seatIndex, boolean isClose, TRTCVoiceRoomCallback.ActionCallback callback) {
        if (!isOwner() || !validSeat(mRoom, seatIndex)) {
            reply(callback, -1, isOwner() ? "座位不存在" : "只有房主可以操作");
            return;
        }
        if (isClose && mRoom.seats.get(seatIndex).status == TRTCVoiceRoomDef.SeatInfo.STATUS_USED) {
            freeSeat(mRoom, seatIndex);
        }
        mRoom.seats.get(seatIndex).status = isClose ? TRTCVoiceRoomDef.SeatInfo.STATUS_CLOSE : TRTCVoiceRoomDef.SeatInfo.STATUS_UNUSED;
        reply(callback, 0, "success");
        broadcastSeats(mRoom);
        broadcast(mRoom, null, d -> d.onSeatClose(seatIndex, isClose));
    }

    /**
     * This only stores the value, because this stub carries no audio. The real module applies the
     * quality setting to its TRTC audio stream.
     */
    public void setAudioQuality(int quality) {
        mAudioQuality = quality;
    }

    public void sendRoomTextMsg(String message, TRTCVoiceRoomCallback.ActionCallback callback) {
        if (mRoom == null) {
            reply(callback, -1, "不在房间中");
            return;
        }
        TRTCVoiceRoomDef.UserInfo me = self();
        broadcast(mRoom, this, d -> d.onRecvRoomTextMsg(message, me));
        reply(callback, 0, "success");
    }

    public void sendRoomCustomMsg(String cmd, String message, TRTCVoiceRoomCallback.ActionCallback callback) {
        if (mRoom == null) {
            reply(callback, -1, "不在房间中");
            return;
        }
        TRTCVoiceRoomDef.UserInfo me = self();
        broadcast(mRoom, this, d -> d.onRecvRoomCustomMsg(cmd, message, me));
        reply(callback, 0, "success");
    }

    public String sendInvitation(String cmd, String userId, String content, TRTCVoiceRoomCallback.ActionCallback callback) {
        String id = UUID.randomUUID().toString();
        if (mUserId == null) {
            reply(callback, -1, "未登录");
            return id;
        }
        Invitation invitation = new Invitation();
        invitation.inviter = mUserId;
        invitation.invitee = userId;
        sInvitations.put(id, invitation);
        String inviter = mUserId;
        for (TRTCVoiceRoom client : clientsOf(userId)) {
            client.notifyDelegate(d -> d.onReceiveNewInvitation(id, inviter, cmd, content));
        }
        reply(callback, 0, "success");
        return id;
    }

    public void acceptInvitation(String id, TRTCVoiceRoomCallback.ActionCallback callback) {
        answerInvitation(id, true, callback);
    }

    public void rejectInvitation(String id, TRTCVoiceRoomCallback.ActionCallback callback) {
        answerInvitation(id, false, callback);
    }

    private void answerInvitation(String id, boolean accepted, TRTCVoiceRoomCallback.ActionCallback callback) {
        Invitation invitation = takeInvitation(id, false);
        if (invitation == null) {
            reply(callback, -1, "邀请不存在");
            return;
        }
        String me = mUserId;
        for (TRTCVoiceRoom client : clientsOf(invitation.inviter)) {
            client.notifyDelegate(d -> {
                if (accepted) {
                    d.onInviteeAccepted(id, me);
                } else {
                    d.onInviteeRejected(id, me);
                }
            });
        }
        reply(callback, 0, "success");
    }

    public void cancelInvitation(String id, TRTCVoiceRoomCallback.ActionCallback callback) {
        Invitation invitation = takeInvitation(id, true);
        if (invitation == null) {
            reply(callback, -1, "邀请不存在");
            return;
        }
        String me = mUserId;
        for (TRTCVoiceRoom client : clientsOf(invitation.invitee)) {
            client.notifyDelegate(d -> d.onInvitationCancelled(id, me));
        }
        reply(callback, 0, "success");
    }

    private Invitation takeInvitation(String id, boolean asInviter) {
        Invitation invitation = sInvitations.get(id);
        if (invitation == null || mUserId == null || !mUserId.equals(asInviter ? invitation.inviter : invitation.invitee)) {
            return null;
        }
        return sInvitations.remove(id);
    }

    private void join(Room room) {
        if (mRoom != room) {
            leaveCurrentRoom();
            mRoom = room;
            room.clients.add(this);
            room.info.memberCount = room.clients.size();
        }
    }

    private void leaveCurrentRoom() {
        Room room = mRoom;
        if (room == null) {
            return;
        }
        int index = seatOf(room, mUserId);
        if (index >= 0) {
            freeSeat(room, index);
        }
        room.clients.remove(this);
        room.info.memberCount = room.clients.size();
        mRoom = null;
        TRTCVoiceRoomDef.UserInfo me = self();
        broadcast(room, null, d -> d.onAudienceExit(me));
        broadcastRoomInfo(room);
    }

    private boolean isOwner() {
        return mRoom != null && mUserId != null && mUserId.equals(mRoom.info.ownerId);
    }

    private static boolean isMember(Room room, String userId) {
        for (TRTCVoiceRoom client : room.clients) {
            if (client.mUserId != null && client.mUserId.equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean validSeat(Room room, int index) {
        return room != null && index >= 0 && index < room.seats.size();
    }

    private static String seatError(Room room, int index, String userId) {
        if (!validSeat(room, index)) {
            return "座位不存在";
        }
        TRTCVoiceRoomDef.SeatInfo seat = room.seats.get(index);
        if (seat.status == TRTCVoiceRoomDef.SeatInfo.STATUS_CLOSE) {
            return "座位已关闭";
        }
        if (seat.status == TRTCVoiceRoomDef.SeatInfo.STATUS_USED) {
            return "座位已被占用";
        }
        if (seatOf(room, userId) >= 0) {
            return "已经在麦上";
        }
        return null;
    }

    private static int seatOf(Room room, String userId) {
        for (int i = 0; i < room.seats.size(); i++) {
            TRTCVoiceRoomDef.SeatInfo seat = room.seats.get(i);
            if (seat.status == TRTCVoiceRoomDef.SeatInfo.STATUS_USED && seat.userId != null && seat.userId.equals(userId)) {
                return i;
            }
        }
        return -1;
    }

    private static void takeSeat(Room room, int index, String userId) {
        TRTCVoiceRoomDef.SeatInfo seat = room.seats.get(index);
        seat.status = TRTCVoiceRoomDef.SeatInfo.STATUS_USED;
        seat.userId = userId;
        TRTCVoiceRoomDef.UserInfo user = profile(userId);
        broadcastSeats(room);
        broadcast(room, null, d -> d.onAnchorEnterSeat(index, user));
    }

    private static void freeSeat(Room room, int index) {
        TRTCVoiceRoomDef.SeatInfo seat = room.seats.get(index);
        TRTCVoiceRoomDef.UserInfo user = profile(seat.userId);
        seat.status = TRTCVoiceRoomDef.SeatInfo.STATUS_UNUSED;
        seat.userId = null;
        broadcastSeats(room);
        broadcast(room, null, d -> d.onAnchorLeaveSeat(index, user));
    }

    private static void broadcastSeats(Room room) {
        List<TRTCVoiceRoomDef.SeatInfo> seats = copySeats(room);
        broadcast(room, null, d -> d.onSeatListChange(seats));
    }

    private static void broadcastRoomInfo(Room room) {
        TRTCVoiceRoomDef.RoomInfo info = copyInfo(room);
        broadcast(room, null, d -> d.onRoomInfoChange(info));
    }

    private static void broadcast(Room room, TRTCVoiceRoom except, Consumer<TRTCVoiceRoomDelegate> event) {
        for (TRTCVoiceRoom client : room.clients) {
            if (client != except) {
                client.notifyDelegate(event);
            }
        }
    }

    private static List<TRTCVoiceRoom> clientsOf(String userId) {
        List<TRTCVoiceRoom> list = new ArrayList<>();
        for (TRTCVoiceRoom client : sClients) {
            if (client.mUserId != null && client.mUserId.equals(userId)) {
                list.add(client);
            }
        }
        return list;
    }

    private TRTCVoiceRoomDef.UserInfo self() {
        return profile(mUserId);
    }

    private static TRTCVoiceRoomDef.UserInfo profile(String userId) {
        TRTCVoiceRoomDef.UserInfo copy = new TRTCVoiceRoomDef.UserInfo();
        copy.userId = userId;
        TRTCVoiceRoomDef.UserInfo info = sProfiles.get(userId);
        if (info != null) {
            copy.userName = info.userName;
            copy.userAvatar = info.userAvatar;
        }
        return copy;
    }

    private static TRTCVoiceRoomDef.RoomInfo copyInfo(Room room) {
        TRTCVoiceRoomDef.RoomInfo copy = new TRTCVoiceRoomDef.RoomInfo();
        copy.roomId = room.info.roomId;
        copy.roomName = room.info.roomName;
        copy.coverUrl = room.info.coverUrl;
        copy.ownerId = room.info.ownerId;
        copy.ownerName = room.info.ownerName;
        copy.memberCount = room.info.memberCount;
        copy.needRequest = room.info.needRequest;
        return copy;
    }

    private static List<TRTCVoiceRoomDef.SeatInfo> copySeats(Room room) {
        List<TRTCVoiceRoomDef.SeatInfo> list = new ArrayList<>();
        for (TRTCVoiceRoomDef.SeatInfo seat : room.seats) {
            TRTCVoiceRoomDef.SeatInfo copy = new TRTCVoiceRoomDef.SeatInfo();
            copy.status = seat.status;
            copy.mute = seat.mute;
            copy.userId = seat.userId;
            list.add(copy);
        }
        return list;
    }

    private void notifyDelegate(Consumer<TRTCVoiceRoomDelegate> event) {
        post(() -> {
            if (mDelegate != null) {
                event.accept(mDelegate);
            }
        });
    }

    private static void reply(TRTCVoiceRoomCallback.ActionCallback callback, int code, String msg) {
        if (callback != null) {
            post(() -> callback.onCallback(code, msg));
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
