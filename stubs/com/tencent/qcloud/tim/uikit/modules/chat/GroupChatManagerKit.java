// Stand-in for TUIKit's GroupChatManagerKit (TUIKit is not served by any registry): creates a group in the in-memory
// IM stand-in with the logged-in user and the given members; the callback gets the new group id on the main thread.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;

public class GroupChatManagerKit {

    public static void createGroupChat(GroupInfo groupInfo, IUIKitCallBack callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        String owner = TUIKit.getLoginUser();
        if (owner == null) {
            main.post(() -> callBack.onError("GroupChatManagerKit", 6014, "IM未登录"));
            return;
        }
        if (TextUtils.isEmpty(groupInfo.getGroupName())) {
            main.post(() -> callBack.onError("GroupChatManagerKit", 6017, "群名称为空"));
            return;
        }
        String groupId = TUIKitImpl.createGroup(owner, groupInfo);
        main.post(() -> callBack.onSuccess(groupId));
    }
}
