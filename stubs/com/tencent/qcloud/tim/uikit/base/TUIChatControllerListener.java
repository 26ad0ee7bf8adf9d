// Stand-in for TUIKit's chat controller listener (TUIKit is not served by any registry). The chat stand-in's message
// list asks each registered listener to draw a custom message; the first one returning true has drawn it.
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public interface TUIChatControllerListener {

    boolean onDraw(ICustomMessageViewGroup parent, MessageInfo info, int position,
                   MessageLayout.OnItemLongClickListener onItemLongClickListener);
}
