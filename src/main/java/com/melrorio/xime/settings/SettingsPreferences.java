/*
 * Names the swipe-hint keys and opens the shared settings file, so readers and listeners agree on
 * both the file name and the keys.
 */
package com.melrorio.xime.settings;

import android.content.Context;
import android.content.SharedPreferences;

public final class SettingsPreferences {
    public static final String KEY_SWIPE_HINTS_UP = "swipe_hints_up";
    public static final String KEY_SWIPE_HINTS_DOWN = "swipe_hints_down";
    public static final String KEY_SWIPE_HINTS_ARRANGEMENT = "swipe_hints_arrangement";
    public static final String KEY_SWIPE_HINTS_TOP = "swipe_hints_top";

    // The app's one settings file.
    public static SharedPreferences getPrefsPublic(Context context) {
        // MODE_PRIVATE keeps the file to this app.
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }
}
