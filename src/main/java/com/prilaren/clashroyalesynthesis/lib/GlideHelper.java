/*
 * Turns an assets-relative path into an Android asset URI string, appending the path unchanged.
 */
package com.prilaren.clashroyalesynthesis.lib;

public class GlideHelper {
    public static String getFileFromAssets(String path) {
        return "file:///android_asset/" + path;
    }
}
