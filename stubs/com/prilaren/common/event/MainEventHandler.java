// Stand-in for the maker's library, which no registry serves.
package com.prilaren.common.event;

import java.util.Map;

public class MainEventHandler {
    public interface IEventListener {
        void onEvent(Map<String, Object> dict);
    }
}
