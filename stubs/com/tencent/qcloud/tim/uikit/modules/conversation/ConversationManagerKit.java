// Stand-in for TUIKit's ConversationManagerKit (TUIKit is not served by any registry): the logged-in user's
// conversation list from the in-memory IM stand-in (TUIKitImpl), kept live in the provider it hands out, and the
// unread-total watchers. Refreshes and watcher calls run on the main thread.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.ILoadConversationCallback;

import java.util.ArrayList;
import java.util.List;

public class ConversationManagerKit {

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    private static final ConversationManagerKit sInstance = new ConversationManagerKit();

    private final List<MessageUnreadWatcher> mUnreadWatchers = new ArrayList<>();
    private ConversationProvider mProvider;

    public static ConversationManagerKit getInstance() {
        return sInstance;
    }

    /**
     * nextSeq is ignored in this stub, and the whole list comes back at once with isEnd true and
     * next seq 0, whereas TUIKit's version pages through the SDK's conversation list starting from
     * nextSeq.
     */
    public void loadConversation(long nextSeq, ILoadConversationCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (TUIKit.getLoginUser() == null) {
            main.post(() -> callback.onError("ConversationManagerKit", 6014, "IM未登录"));
            return;
        }
        if (mProvider == null) {
            mProvider = new ConversationProvider();
        }
        mProvider.setDataSource(TUIKitImpl.getConversations(TUIKit.getLoginUser()));
        ConversationProvider provider = mProvider;
        main.post(() -> callback.onSuccess(provider, true, 0));
    }

    /**
     * isGroup is ignored here, whereas TUIKit uses it to tell a group conversation apart from a
     * one-to-one conversation with the same id.
     */
    public void deleteConversation(String id, boolean isGroup) {
        TUIKitImpl.deleteConversation(TUIKit.getLoginUser(), id);
    }

    public int getUnreadTotal() {
        int total = 0;
        for (ConversationInfo info : TUIKitImpl.getConversations(TUIKit.getLoginUser())) {
            total += info.getUnRead();
        }
        return total;
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (!mUnreadWatchers.contains(watcher)) {
            mUnreadWatchers.add(watcher);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mUnreadWatchers.contains(watcher)) {
                watcher.updateUnread(getUnreadTotal());
            }
        });
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        mUnreadWatchers.remove(watcher);
    }

    public void onRefreshConversation() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mProvider != null) {
                mProvider.setDataSource(TUIKitImpl.getConversations(TUIKit.getLoginUser()));
            }
            int total = getUnreadTotal();
            for (MessageUnreadWatcher watcher : new ArrayList<>(mUnreadWatchers)) {
                if (mUnreadWatchers.contains(watcher)) {
                    watcher.updateUnread(total);
                }
            }
        });
    }

    public void destroyConversation() {
        mProvider = null;
        mUnreadWatchers.clear();
    }
}
