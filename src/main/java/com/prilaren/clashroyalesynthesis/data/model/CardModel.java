/*
 * One card as read from data.json's one-letter keys, plus fields the cards grid sets while
 * running: upgrade flags, the card's position in the file, and a viewType that lets ad rows sit in
 * the same list as cards.
 */
package com.prilaren.clashroyalesynthesis.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prilaren.clashroyalesynthesis.lib.GlideHelper;
import com.prilaren.clashroyalesynthesis.lib.RecyclerAdapter;

public class CardModel implements RecyclerAdapter.Item {
    @JsonProperty("k")
    public String cardName;

    @JsonProperty("i")
    public String image;

    @JsonProperty("r")
    public int rarity;

    @JsonProperty("t")
    public int type;

    @JsonProperty("c")
    public int cost;

    /** The arena that unlocks the card. */
    @JsonProperty("a")
    public int arena;

    public boolean canUpgrade;
    public boolean showUpgrade;
    public int defaultIndex;

    /** 0 a card, 1 an ad row, 2 a reused ad row. */
    public int viewType;

    /**
     * The ad row has viewType 1 and no card data, so its name and image stay null.
     */
    public static CardModel newFBADModel() {
        CardModel model = new CardModel();
        model.viewType = 1;
        return model;
    }

    public String gotCardImage() {
        return GlideHelper.getFileFromAssets("card/" + image);
    }

    public int getRarityInt() {
        return rarity;
    }

    public int getTypeInt() {
        return type;
    }

    public int getCost() {
        return cost;
    }

    @Override
    public int viewType() {
        return viewType;
    }
}
