// Stand-in for TUIKit's TUIKitListenerManager (TUIKit is not served by any registry): holds the app's chat and
// conversation controllers; the message list and conversation list of the stand-in consult them.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;
import com.tencent.qcloud.tim.uikit.base.TUIConversationControllerListener;

import java.util.ArrayList;
import java.util.List;

public class TUIKitListenerManager {

    private static final TUIKitListenerManager sInstance = new TUIKitListenerManager();

    private final List<TUIChatControllerListener> mChatListeners = new ArrayList<>();
    private final List<TUIConversationControllerListener> mConversationListeners = new ArrayList<>();

    public static TUIKitListenerManager getInstance() {
        return sInstance;
    }

    public void addChatListener(TUIChatControllerListener listener) {
        if (!mChatListeners.contains(listener)) {
            mChatListeners.add(listener);
        }
    }

    public void addConversationListener(TUIConversationControllerListener listener) {
        if (!mConversationListeners.contains(listener)) {
            mConversationListeners.add(listener);
        }
    }

    public List<TUIChatControllerListener> getChatListeners() {
        return new ArrayList<>(mChatListeners);
    }

    public List<TUIConversationControllerListener> getConversationListeners() {
        return new ArrayList<>(mConversationListeners);
    }
}
