// Stand-in for the TRTC voice-room module's TRTCVoiceRoomDef (com.tencent.liteav.trtcvoiceroom is not served by any
// registry; the TRTC SDK under it needs native libs). Room ids are long, as the app's chat_room_id values are.
package com.tencent.liteav.trtcvoiceroom.model;

import java.util.List;

public class TRTCVoiceRoomDef {

    public static class SeatInfo {
        public static final int STATUS_UNUSED = 0;
        public static final int STATUS_USED = 1;
        public static final int STATUS_CLOSE = 2;

        public int status;
        public boolean mute;
        public String userId;
    }

    public static class RoomParam {
        public String roomName;
        public String coverUrl;
        public boolean needRequest;
        public int seatCount;
        public List<SeatInfo> seatInfoList;
    }

    public static class UserInfo {
        public String userId;
        public String userName;
        public String userAvatar;
    }

    public static class RoomInfo {
        public long roomId;
        public String roomName;
        public String coverUrl;
        public String ownerId;
        public String ownerName;
        public int memberCount;
        public boolean needRequest;
    }
}
