/*
 * Keeps the chosen arena index and the possessions JSON in the private "settings" preferences,
 * fetching them again through the shared application context on each call.
 */
package com.prilaren.clashroyalesynthesis.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilaren.common.init.UtilsInitiator;

public class SPInstance {
    public static final SPInstance instance = new SPInstance();

    private SharedPreferences sp() {
        return UtilsInitiator.instance.getApplicationContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public int getArenaIndex() {
        // With nothing stored, the arena is 0 and the possession is null. loadPossess reads null
        // as a new game.
        return sp().getInt("arena", 0);
    }

    public void setArenaIndex(int arenaIndex) {
        // apply writes to disk in the background, but a read made right after it already sees the
        // new value.
        sp().edit().putInt("arena", arenaIndex).apply();
    }

    public String getPossess() {
        return sp().getString("possess", null);
    }

    public void setPossess(String json) {
        sp().edit().putString("possess", json).apply();
    }
}
