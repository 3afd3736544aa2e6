/*
 * Keeps one shared in-memory list of messages behind a single eagerly created instance.
 * loadMessages gives the caller a copy of the list as it stands, and handleMessages removes the
 * entries the caller passes back. Both methods lock on the instance only while they touch the
 * list, then run the callback outside the lock on the caller's thread.
 */
package com.mitera.directhires.module.quickHandleMessage.manager;

import com.mitera.directhires.module.quickHandleMessage.entity.QuickHandleMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 需要快速处理的消息: 读出保存的 (loadMessages), 处理后移除 (handleMessages)
 */
public class QuickHandleMessageManager {

    public interface LoadCallback {
        void onLoaded(List<QuickHandleMessageBean> messages);
    }

    public interface HandleCallback {
        void onHandled(boolean success, String message);
    }

    private static final QuickHandleMessageManager instance = new QuickHandleMessageManager();

    private final List<QuickHandleMessageBean> messages = new ArrayList<>();

    public static QuickHandleMessageManager getInstance() {
        return instance;
    }

    private QuickHandleMessageManager() {
    }

    public void loadMessages(LoadCallback callback) {
        List<QuickHandleMessageBean> copy;
        synchronized (this) {
            // A copy is handed out so the callback can iterate or keep it while other threads
            // change the shared list.
            copy = new ArrayList<>(messages);
        }
        if (callback != null) {
            callback.onLoaded(copy);
        }
    }

    public void handleMessages(List<QuickHandleMessageBean> handled, HandleCallback callback) {
        synchronized (this) {
            if (handled != null) {
                // removeAll matches with equals, which the bean does not override, so only the
                // same instances are removed, along with every duplicate of them; a null list
                // removes nothing.
                messages.removeAll(handled);
            }
        }
        if (callback != null) {
            // Reports success with a null message whether or not anything was actually removed.
            callback.onHandled(true, null);
        }
    }
}
