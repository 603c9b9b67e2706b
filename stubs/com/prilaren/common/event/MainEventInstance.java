// Stand-in for the maker's library: a post reaches each owner's listener of the key on the main thread.
package com.prilaren.common.event;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class MainEventInstance {
    public static final MainEventInstance instance = new MainEventInstance();

    private final Map<String, Map<Object, MainEventHandler.IEventListener>> listeners = new HashMap<>();

    public void register(String key, Object owner, MainEventHandler.IEventListener listener) {
        listeners.computeIfAbsent(key, k -> new HashMap<>()).put(owner, listener);
    }

    public void unregister(String key, Object owner) {
        listeners.get(key).remove(owner);
    }

    public void post(String key, Map<String, Object> dict) {
        if (listeners.containsKey(key)) {
            for (MainEventHandler.IEventListener listener : listeners.get(key).values()) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onEvent(dict));
            }
        }
    }
}
