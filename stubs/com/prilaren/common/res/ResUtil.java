// Stand-in for the maker's library.
package com.prilaren.common.res;

import android.content.Context;

import com.prilaren.common.init.UtilsInitiator;

public class ResUtil {
    public static final ResUtil instance = new ResUtil();

    public int getResIdByName(String name, String type) {
        Context context = UtilsInitiator.instance.getApplicationContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
