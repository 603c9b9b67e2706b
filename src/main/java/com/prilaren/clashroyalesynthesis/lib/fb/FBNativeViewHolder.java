/*
 * Wraps an inflated native-ad layout and fills it from a loaded ad cell. The ad manager sets the
 * title, call to action, optional media and body. The icon is drawn into its image view, and a new
 * AdChoices view replaces the old one.
 */
package com.prilaren.clashroyalesynthesis.lib.fb;

import android.view.ViewGroup;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.prilaren.adproject.fbnative.FbNativeAdCell;
import com.prilaren.adproject.fbnative.FbNativeAdManager;
import com.prilaren.clashroyalesynthesis.R;

public class FBNativeViewHolder {
    final ViewGroup adView;
    final MediaView media;

    public FBNativeViewHolder(ViewGroup adView, boolean hasMedia) {
        this.adView = adView;
        // Layouts without a media view pass false, and the null media is then handed to
        // setBaseInfo as it is.
        media = hasMedia ? adView.findViewById(R.id.native_ad_media) : null;
    }

    void show(FbNativeAdCell cell) {
        FbNativeAdManager.getInstance().setBaseInfo(cell, adView, adView.findViewById(R.id.native_ad_title),
                adView.findViewById(R.id.native_ad_call_to_action), media, adView.findViewById(R.id.native_ad_body));
        NativeAd.downloadAndDisplayImage(cell.getNativeAd().getAdIcon(), adView.findViewById(R.id.native_ad_icon));
        ViewGroup adChoices = adView.findViewById(R.id.native_ad_choices);
        // The container is cleared first because a holder shown again would otherwise stack one
        // AdChoices view per show.
        adChoices.removeAllViews();
        adChoices.addView(new AdChoicesView(adView.getContext(), cell.getNativeAd()));
    }
}
