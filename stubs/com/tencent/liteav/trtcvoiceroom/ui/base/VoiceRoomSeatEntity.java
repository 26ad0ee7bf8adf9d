// Stand-in for the TRTC voice-room module's VoiceRoomSeatEntity (com.tencent.liteav.trtcvoiceroom is not served by
// any registry): one seat as the room screen shows it.
package com.tencent.liteav.trtcvoiceroom.ui.base;

public class VoiceRoomSeatEntity {
    public int index;
    public String userId;
    public String userName;
    public String userAvatar;
    public boolean isUsed;
    public boolean isClose;
    public boolean isSeatMute;
}
