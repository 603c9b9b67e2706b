// Stand-in for the maker's ad library.
package com.prilaren.adproject.fbnative;

import com.facebook.ads.Ad;

public interface FbNativeAdListener {
    void onAdLoaded(Ad ad);
}
