// Stand-in for the ad network's SDK; no ad service is reached: a load gives a placeholder ad.
package com.facebook.ads;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

public class NativeAd implements Ad {
    private static int loaded;

    private final String title;

    public NativeAd(String placementId) {
        title = "Ad #" + (++loaded) + " for " + placementId;
    }

    public void loadAd(Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(onLoaded);
    }

    public String getAdTitle() {
        return title;
    }

    public String getAdBody() {
        return "A placeholder ad";
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public int getAdIcon() {
        return 0xFF3F51B5;
    }

    /**
     * This stub paints a solid colour at once, whereas the SDK downloads the ad's icon image into
     * the view.
     */
    public static void downloadAndDisplayImage(int icon, ImageView view) {
        view.setImageDrawable(new ColorDrawable(icon));
    }
}
