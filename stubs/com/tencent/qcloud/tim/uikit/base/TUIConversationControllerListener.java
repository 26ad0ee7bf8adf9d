// Stand-in for TUIKit's conversation controller listener (TUIKit is not served by any registry). The conversation
// list asks it for the text shown for a custom last message; null means "not mine".
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public interface TUIConversationControllerListener {

    CharSequence getConversationDisplayString(MessageInfo info);
}
