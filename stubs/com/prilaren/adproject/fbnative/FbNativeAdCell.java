// Stand-in for the maker's ad library.
package com.prilaren.adproject.fbnative;

import com.facebook.ads.NativeAd;

public class FbNativeAdCell {
    private final NativeAd nativeAd;

    FbNativeAdCell(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }
}
