// Stand-in for TUIKit's MessageInfo (TUIKit is not served by any registry): one message kept by the in-memory IM
// stand-in (TUIKitImpl). extra is the text of a text message, or the data string (JSON) of a custom message.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.qcloud.tim.uikit.TUIKit;

public class MessageInfo {

    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_CUSTOM = 128;

    private String id;
    private String fromUser;
    private int msgType;
    private String extra;
    private long msgTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public boolean isSelf() {
        return fromUser != null && fromUser.equals(TUIKit.getLoginUser());
    }

    @Override
    public String toString() {
        return "MessageInfo{from=" + fromUser + ", type=" + msgType + ", extra=" + extra + "}";
    }
}
