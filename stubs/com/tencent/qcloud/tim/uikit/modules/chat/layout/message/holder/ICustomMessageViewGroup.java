// Stand-in for TUIKit's ICustomMessageViewGroup (TUIKit is not served by any registry): the row container a custom
// message draws its view into.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {

    void addMessageContentView(View view);
}
