// Stand-in for TUIKit's IConversationAdapter (TUIKit is not served by any registry).
package com.tencent.qcloud.tim.uikit.modules.conversation.interfaces;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;

public interface IConversationAdapter {

    void setDataProvider(ConversationProvider provider);
}
