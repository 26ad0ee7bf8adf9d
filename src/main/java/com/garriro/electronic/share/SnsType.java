/*
 * Lists the supported social platforms with integer codes, Wechat as 1 and QQ as 2.
 */
package com.garriro.electronic.share;

public enum SnsType {
    QQ(2),
    Wechat(1);

    public final int value;

    SnsType(int val) {
        this.value = val;
    }

    public static SnsType fromValue(int value) {
        switch (value) {
            case 1:
                return Wechat;
            case 2:
                return QQ;
            // Any other code, such as 0 or 3, becomes QQ.
            default:
                return QQ;
        }
    }
}
