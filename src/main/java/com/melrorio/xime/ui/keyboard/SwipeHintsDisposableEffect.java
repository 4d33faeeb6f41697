/*
 * Registers a shared-preferences change listener, built from the context and both mutable states,
 * each time it is invoked, then returns a handler object built from those same preferences and
 * that listener. The variant field picks the branch: 0 builds one listener kind and handler kind,
 * and every other value builds the other pair. Both branches take the same steps in the same order
 * and differ only in the two integer codes they pass.
 */
package com.melrorio.xime.ui.keyboard;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;

import com.melrorio.xime.settings.SettingsPreferences;
import com.melrorio.xime.ui.theme.ThemeKt$$ExternalSyntheticLambda3;
import com.melrorio.xime.ui.theme.ThemeKt$XimeTheme$lambda$6$0$$inlined$onDispose$1;

import kotlin.jvm.functions.Function1;

public final class SwipeHintsDisposableEffect implements Function1 {
    // Selects which preference listener and dispose handler are used.
    public final int variant;

    public final Context context;
    public final MutableState firstState;
    public final MutableState secondState;

    public SwipeHintsDisposableEffect(Context context, MutableState firstState, MutableState secondState, int variant) {
        this.variant = variant;
        this.context = context;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(final Object scope) {
        switch (this.variant) {
            case 0: {
                final SharedPreferences prefs = SettingsPreferences.getPrefsPublic(this.context);
                final ThemeKt$$ExternalSyntheticLambda3 listener = new ThemeKt$$ExternalSyntheticLambda3(this.context, this.firstState, this.secondState, 2);
                // Registering before building the handler means the returned handler holds the
                // exact listener instance that was registered.
                prefs.registerOnSharedPreferenceChangeListener(listener);
                return new ThemeKt$XimeTheme$lambda$6$0$$inlined$onDispose$1(15, prefs, listener);
            }
            // Any variant other than 0 lands here, including negative values.
            default: {
                final SharedPreferences prefs = SettingsPreferences.getPrefsPublic(this.context);
                final ThemeKt$$ExternalSyntheticLambda3 listener = new ThemeKt$$ExternalSyntheticLambda3(this.context, this.firstState, this.secondState, 1);
                prefs.registerOnSharedPreferenceChangeListener(listener);
                return new ThemeKt$XimeTheme$lambda$6$0$$inlined$onDispose$1(14, prefs, listener);
            }
        }
    }
}
