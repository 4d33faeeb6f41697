/*
 * Keeps two Compose states in step with a pair of swipe-hint settings. Once it is registered on
 * the settings file, every change copies the current values of its pair into the states, and
 * Compose then redraws whatever reads them. The variant picks the pair, the caller supplies the
 * states, and the caller must unregister the listener when it is done.
 */
package com.melrorio.xime.ui.theme;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;

import com.melrorio.xime.settings.SettingsPreferences;

public final class ThemeKt$$ExternalSyntheticLambda3 implements SharedPreferences.OnSharedPreferenceChangeListener {
    // 1: swipe hints up and down; 2: swipe hints arrangement and top.
    public final int variant;

    public final Context context;
    public final MutableState firstState;
    public final MutableState secondState;

    public ThemeKt$$ExternalSyntheticLambda3(Context context, MutableState firstState, MutableState secondState, int variant) {
        this.variant = variant;
        this.context = context;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    // Any change re-reads both settings of this variant.
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Only 2 selects arrangement and top; every other value falls to the up and down pair.
        switch (this.variant) {
            case 2: {
                // Unset keys read as their defaults: corners for the arrangement and true for each
                // flag.
                this.firstState.setValue(prefs.getString(SettingsPreferences.KEY_SWIPE_HINTS_ARRANGEMENT, "corners"));
                this.secondState.setValue(prefs.getBoolean(SettingsPreferences.KEY_SWIPE_HINTS_TOP, true));
                break;
            }
            default: {
                this.firstState.setValue(prefs.getBoolean(SettingsPreferences.KEY_SWIPE_HINTS_UP, true));
                this.secondState.setValue(prefs.getBoolean(SettingsPreferences.KEY_SWIPE_HINTS_DOWN, true));
            }
        }
    }
}
