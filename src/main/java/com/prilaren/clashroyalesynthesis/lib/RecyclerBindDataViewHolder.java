/*
 * The base holder that RecyclerAdapter builds through its single-View constructor and then fills
 * through bindData, with each row's position and item.
 */
package com.prilaren.clashroyalesynthesis.lib;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RecyclerBindDataViewHolder<T> extends RecyclerView.ViewHolder {
    public RecyclerBindDataViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(int position, T data);
}
