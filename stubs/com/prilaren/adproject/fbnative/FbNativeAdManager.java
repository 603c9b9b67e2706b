// Stand-in for the maker's ad library.
package com.prilaren.adproject.fbnative;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

public class FbNativeAdManager {
    private static final FbNativeAdManager instance = new FbNativeAdManager();

    public static FbNativeAdManager getInstance() {
        return instance;
    }

    public FbNativeAdCell loadNativeCell(String placementId) {
        return new FbNativeAdCell(new NativeAd(placementId));
    }

    public void listenerAndLoadAd(FbNativeAdCell cell, FbNativeAdListener listener) {
        cell.getNativeAd().loadAd(() -> listener.onAdLoaded(cell.getNativeAd()));
    }

    public void setBaseInfo(FbNativeAdCell cell, ViewGroup adView, TextView title, Button callToAction,
                            MediaView media, TextView body) {
        NativeAd ad = cell.getNativeAd();
        title.setText(ad.getAdTitle());
        body.setText(ad.getAdBody());
        callToAction.setText(ad.getAdCallToAction());
    }
}
