/*
 * Undoes a settings listener registration when its Compose effect leaves the composition. It
 * removes the listener from the same preferences object it was registered on, so later edits stop
 * reaching its states.
 */
package com.melrorio.xime.ui.theme;

import android.content.SharedPreferences;

import androidx.compose.runtime.DisposableEffectResult;

public final class ThemeKt$XimeTheme$lambda$6$0$$inlined$onDispose$1 implements DisposableEffectResult {
    // Every variant unregisters the same way.
    public final int variant;

    public final SharedPreferences prefs;
    public final SharedPreferences.OnSharedPreferenceChangeListener listener;

    public ThemeKt$XimeTheme$lambda$6$0$$inlined$onDispose$1(int variant, SharedPreferences prefs, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        this.variant = variant;
        this.prefs = prefs;
        this.listener = listener;
    }

    @Override
    public final void dispose() {
        this.prefs.unregisterOnSharedPreferenceChangeListener(this.listener);
    }
}
