/*
 * Pairs a layout resource with the holder class built for it. The view type that selects this
 * pairing is the key in RecyclerAdapter's map.
 */
package com.prilaren.clashroyalesynthesis.lib;

public class RecyclerCellLayout {
    public final int layoutId;
    public final Class<? extends RecyclerBindDataViewHolder> holderClass;

    public RecyclerCellLayout(int viewType, int layoutId, Class<? extends RecyclerBindDataViewHolder> holderClass) {
        this.layoutId = layoutId;
        this.holderClass = holderClass;
    }
}
