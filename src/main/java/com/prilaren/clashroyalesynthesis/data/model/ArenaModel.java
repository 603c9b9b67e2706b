/*
 * Holds an arena entry read by Jackson from the JSON keys "i" and "k". It turns the image value
 * into an asset path under the arena folder through GlideHelper.
 */
package com.prilaren.clashroyalesynthesis.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prilaren.clashroyalesynthesis.lib.GlideHelper;

public class ArenaModel {
    @JsonProperty("i")
    public String image;

    @JsonProperty("k")
    public String name;



    public String gotArenaImage() {
        return gotArenaImage(image);
    }

    public static String gotArenaImage(String image) {
        return GlideHelper.getFileFromAssets("arena/" + image);
    }
}
