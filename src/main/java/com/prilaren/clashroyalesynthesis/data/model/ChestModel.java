/*
 * A chest read from data.json (its name, image, how many cards it draws and how many coins it
 * gives) that also draws itself as an image cell in a BaseModelAdapter list.
 */
package com.prilaren.clashroyalesynthesis.data.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prilaren.clashroyalesynthesis.lib.GlideHelper;
import com.prilaren.common.adapter.BaseModelAdapter;

public class ChestModel implements BaseModelAdapter.IModel {
    @JsonProperty("k")
    public String name;

    @JsonProperty("i")
    public String image;

    @JsonProperty("n")
    public int cardCount;

    @JsonProperty("g")
    public int coins;

    /** Its place in the chest list. */
    public int index;

    public String gotImg() {
        return GlideHelper.getFileFromAssets("chest/" + image);
    }

    @Override
    public View gotView(View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, which assumes it is an ImageView like the one this
        // method makes. Glide then loads the chest image from assets into it.
        ImageView v = convertView != null ? (ImageView) convertView : new ImageView(parent.getContext());
        Glide.with(parent.getContext()).load(gotImg()).into(v);
        return v;
    }
}
