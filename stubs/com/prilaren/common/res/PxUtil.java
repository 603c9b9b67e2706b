// Stand-in for the maker's library.
package com.prilaren.common.res;

import com.prilaren.common.init.UtilsInitiator;

public class PxUtil {
    public static final PxUtil instance = new PxUtil();

    public int dp2px(float dp) {
        return (int) (dp * UtilsInitiator.instance.getApplicationContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
