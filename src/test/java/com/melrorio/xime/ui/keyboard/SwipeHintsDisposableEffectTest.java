/*
 * Checks that the swipe-hint disposable effect keeps two states in step with the settings file
 * only while its composition lives. compose builds a bare Composition and sets content that calls
 * DisposableEffect keyed on the variant. The tests edit preferences with commit, read the states,
 * dispose the composition and then check that further edits are ignored.
 */
package com.melrorio.xime.ui.keyboard;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import androidx.compose.runtime.AbstractApplier;
import androidx.compose.runtime.Composition;
import androidx.compose.runtime.CompositionKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.SnapshotStateKt;

import com.melrorio.xime.settings.SettingsPreferences;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwipeHintsDisposableEffectTest {
    /**
     * This is the same settings file the effect listens to, so commits made here reach its
     * listener.
     */
    private final SharedPreferences prefs = SettingsPreferences.getPrefsPublic(RuntimeEnvironment.getApplication());

    // The host's part: runs the effect through Compose's DisposableEffect in a real Composition.
    public static Composition compose(int variant, MutableState firstState, MutableState secondState) {
        // The applier's methods are empty because the content only runs an effect and never
        // inserts, moves or removes nodes.
        Composition composition = CompositionKt.Composition(new AbstractApplier<Unit>(Unit.INSTANCE) {
            @Override public void insertTopDown(int index, Unit instance) {}
            @Override public void insertBottomUp(int index, Unit instance) {}
            @Override public void remove(int index, int count) {}
            @Override public void move(int from, int to, int count) {}
            @Override protected void onClear() {}
        }, new Recomposer(EmptyCoroutineContext.INSTANCE));
        // setContent performs the first composition itself, which is enough to start the effect
        // even though the Recomposer is never run.
        composition.setContent((composer, changed) -> {
            // Keying on variant means a different variant would dispose this effect and start a
            // new one.
            EffectsKt.DisposableEffect(variant, new SwipeHintsDisposableEffect(RuntimeEnvironment.getApplication(), firstState, secondState, variant), composer, 0);
            return Unit.INSTANCE;
        });
        return composition;
    }

    /**
     * Starts null with structural equality, so setting an equal value doesn't count as a change.
     */
    public static MutableState state() {
        return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    }

    @Test
    public void variantZeroFollowsArrangementAndTopUntilDisposed() {
        MutableState arrangement = state();
        MutableState top = state();
        Composition composition = compose(0, arrangement, top);
        // The test reads the states right after commit, so it relies on the listener having
        // already run by then.
        prefs.edit().putString(SettingsPreferences.KEY_SWIPE_HINTS_ARRANGEMENT, "edges").commit();
        assertEquals("edges", arrangement.getValue());
        // top was never written, so the re-read gives its default of true.
        assertEquals(true, top.getValue());
        prefs.edit().putBoolean(SettingsPreferences.KEY_SWIPE_HINTS_TOP, false).commit();
        assertEquals(false, top.getValue());
        composition.dispose();
        prefs.edit().putString(SettingsPreferences.KEY_SWIPE_HINTS_ARRANGEMENT, "corners").commit();
        // Once the composition is disposed the listener is gone, so arrangement keeps edges.
        assertEquals("edges", arrangement.getValue());
    }

    @Test
    public void otherVariantsFollowUpAndDownUntilDisposed() {
        MutableState up = state();
        MutableState down = state();
        // Variant 3 follows the up and down pair.
        Composition composition = compose(3, up, down);
        prefs.edit().putBoolean(SettingsPreferences.KEY_SWIPE_HINTS_UP, false).commit();
        assertEquals(false, up.getValue());
        assertEquals(true, down.getValue());
        composition.dispose();
        prefs.edit().putBoolean(SettingsPreferences.KEY_SWIPE_HINTS_DOWN, false).commit();
        // down keeps the true it got from the earlier re-read.
        assertEquals(true, down.getValue());
    }
}
