// Stand-in for the maker's library.
package com.prilaren.common.init;

import android.content.Context;

public class UtilsInitiator {
    public static final UtilsInitiator instance = new UtilsInitiator();

    private Context context;

    public void init(Context context) {
        this.context = context;
    }

    public Context getApplicationContext() {
        return context;
    }
}
