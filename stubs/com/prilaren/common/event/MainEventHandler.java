// Stand-in for the maker's library.
package com.prilaren.common.event;

import java.util.Map;

public class MainEventHandler {
    public interface IEventListener {
        void onEvent(Map<String, Object> dict);
    }
}
