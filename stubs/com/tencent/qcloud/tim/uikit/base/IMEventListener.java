// Stand-in for TUIKit's IMEventListener (TUIKit is not served by any registry). The in-memory IM stand-in raises
// these through TUIKitImpl.loginFromOtherDevice / TUIKitImpl.expireUserSig, on the main thread.
package com.tencent.qcloud.tim.uikit.base;

public abstract class IMEventListener {

    public void onForceOffline() {
    }

    public void onUserSigExpired() {
    }
}
