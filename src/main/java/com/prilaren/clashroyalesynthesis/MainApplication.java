/*
 * Sets up the shared utilities with the application context before loading the saved possessions,
 * because that load reads preferences through that context.
 */
package com.prilaren.clashroyalesynthesis;

import android.app.Application;

import com.prilaren.clashroyalesynthesis.data.UpgradeInstance;
import com.prilaren.common.init.UtilsInitiator;

public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        UtilsInitiator.instance.init(this);
        UpgradeInstance.instance.loadPossess();
    }
}
