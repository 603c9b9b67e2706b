/*
 * Caches one loaded native ad per key and list position, so a row drawn again at the same place
 * shows the same ad instead of loading a new one. Different positions or keys each get their own
 * ad.
 */
package com.prilaren.clashroyalesynthesis.lib.fb;

import com.prilaren.adproject.fbnative.FbNativeAdCell;
import com.prilaren.adproject.fbnative.FbNativeAdManager;

import java.util.HashMap;
import java.util.Map;

/** Keeps the ad loaded for each key and position. */
public class FBReuseAdManager {
    public static final FBReuseAdManager instance = new FBReuseAdManager();

    private final Map<String, FbNativeAdCell> loadedCells = new HashMap<>();

    public void loadAd(String placementId, String key, int position, FBNativeViewHolder holder) {
        String cellKey = key + "_" + position;
        // A cached ad is shown at once, without any network load.
        if (loadedCells.containsKey(cellKey)) {
            holder.show(loadedCells.get(cellKey));
            return;
        }
        FbNativeAdCell cell = FbNativeAdManager.getInstance().loadNativeCell(placementId);
        // The cell is cached only once its load finishes, so two requests for the same key and
        // position made before then each start a load.
        FbNativeAdManager.getInstance().listenerAndLoadAd(cell, ad -> {
            loadedCells.put(cellKey, cell);
            holder.show(cell);
        });
    }
}
