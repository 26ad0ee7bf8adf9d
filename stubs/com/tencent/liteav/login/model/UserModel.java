// Stand-in for the TRTC demo login module's UserModel (com.tencent.liteav.login is not served by any registry):
// the logged-in user the voice room and IM use (userId = accid).
package com.tencent.liteav.login.model;

import java.io.Serializable;

public class UserModel implements Serializable {
    public String phone;
    public String userId;
    public String userSig;
    public String userName;
    public String userAvatar;
}
