/*
 * Wraps two indicator routines in a restartable Compose function. It builds a dirty mask from the
 * caller's change bits and its own comparisons. When every parameter reads as unchanged, it takes
 * a short branch with no drawing call. Otherwise it fills any defaulted arguments and delegates to
 * r1_2.a or r1_2.b, chosen by a composition-local flag. It then registers a lambda that reruns it
 * with the resolved arguments.
 */
package paymentsheet.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.StrokeCap;
import androidx.compose.ui.platform.b2_2;

import f2.i1_2;
import f2.q1_2;
import f2.r1_2;

import kotlin.Unit;

import s2.o1_2;
import s2.x1_2;

public abstract class CircularProgressIndicatorKt {
    /**
     * changed holds bit 0 plus one 3-bit slot per parameter, from bit 1 upward. In each slot the
     * lower bit marks unchanged, the higher bit changed, and both together a default. defaults
     * uses bits 1, 2, 4, 8 and 0x10 for the five parameters in order.
     */
    public static final void CircularProgressIndicator(Modifier modifier, long color, float strokeWidth, long backgroundColor, int strokeCap, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-1612004165);
        int modifierDefault = defaults & 1;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.W(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        if ((changed & 0x30) == 0) {
            int colorFlag;
            // A defaulted color is marked unchanged here because its value is computed later, when
            // these bits are cleared. strokeWidth and strokeCap follow the same pattern.
            if ((defaults & 2) == 0 && restartComposer.changed(color)) {
                colorFlag = 32;
            } else {
                colorFlag = 16;
            }
            dirty |= colorFlag;
        }
        if ((changed & 0x180) == 0) {
            int widthFlag;
            if ((defaults & 4) == 0 && restartComposer.changed(strokeWidth)) {
                widthFlag = 256;
            } else {
                widthFlag = 128;
            }
            dirty |= widthFlag;
        }
        int backgroundDefault = defaults & 8;
        if (backgroundDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changed(backgroundColor) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            int capFlag;
            if ((defaults & 0x10) == 0 && restartComposer.changed(strokeCap)) {
                capFlag = 16384;
            } else {
                capFlag = 8192;
            }
            dirty |= capFlag;
        }
        // 0x2493 keeps bit 0 and the lower bit of each slot, and 9362 requires all five lower bits
        // with bit 0 clear. Example: all unchanged gives 2|16|128|1024|8192 = 9362, so with i()
        // true only N() runs. A changed color puts 32 in place of 16, giving 9346, so drawing
        // happens.
        if ((dirty & 0x2493) == 9362 && restartComposer.i()) {
            restartComposer.N();
        } else {
            restartComposer.I();
            // Bit 0 of changed is set by the restart lambda, which passes back the values resolved
            // on an earlier run. If Q() is also false, no default is recomputed; only the
            // defaulted slots' bits are cleared.
            if ((changed & 1) != 0 && !restartComposer.Q()) {
                restartComposer.N();
                if ((defaults & 2) != 0) {
                    dirty &= ~0x70;
                }
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
                if ((defaults & 0x10) != 0) {
                    dirty &= ~0xe000;
                }
            } else {
                if (modifierDefault != 0) {
                    currentModifier = Modifier.Companion;
                }
                // Clearing a slot after filling its default marks it unknown, so the callee does
                // not treat the newly computed value as unchanged.
                if ((defaults & 2) != 0) {
                    color = i1_2.a.a(restartComposer, i1_2.b).j();
                    dirty &= ~0x70;
                }
                if ((defaults & 4) != 0) {
                    strokeWidth = q1_2.a.a();
                    dirty &= ~0x380;
                }
                if (backgroundDefault != 0) {
                    backgroundColor = Color.Companion.getTransparent_0d7_KjU();
                }
                if ((defaults & 0x10) != 0) {
                    strokeCap = StrokeCap.Companion.getButt_KaPHkGw();
                    dirty &= ~0xe000;
                }
            }
            restartComposer.w();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1612004165, dirty, -1, "com.stripe.android.ui.core.CircularProgressIndicator (CircularProgressIndicator.kt:21)");
            }
            // With the composition local flag set, a determinate indicator at a fixed progress is drawn
            if ((Boolean) restartComposer.consume(b2_2.a())) {
                restartComposer.X(624878673);
                // r1_2.a takes the 0.6F literal as an extra first argument, so every parameter
                // sits one slot higher; shifting by 3 realigns them, and the 6 marks the literal's
                // slot. Example: a changed color, 32, becomes 256, which falls inside 0x380. Bit 0
                // moves to bit 3, which no mask keeps.
                int shifted = dirty << 3;
                r1_2.a(0.6F, currentModifier, color, strokeWidth, backgroundColor, strokeCap, restartComposer,
                        shifted & 0x70 | 6 | shifted & 0x380 | shifted & 0x1c00 | 0xe000 & shifted | shifted & 0x70000, 0);
                restartComposer.R();
            } else {
                restartComposer.X(625159223);
                // The parameters keep their positions here, so 0xfffe passes the five slots, bits
                // 1 to 15, through and drops bit 0.
                r1_2.b(currentModifier, color, strokeWidth, backgroundColor, strokeCap, restartComposer, dirty & 0xfffe, 0);
                restartComposer.R();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        x1_2 scope = restartComposer.l();
        if (scope != null) {
            // Copies into finals because the parameters were reassigned above, and a lambda may
            // capture only effectively final locals. The copies carry the resolved defaults into
            // the rerun.
            Modifier finalModifier = currentModifier;
            long finalColor = color;
            float finalStrokeWidth = strokeWidth;
            long finalBackgroundColor = backgroundColor;
            int finalStrokeCap = strokeCap;
            scope.a((nextComposer, force) -> CircularProgressIndicator$lambda$0(finalModifier, finalColor, finalStrokeWidth, finalBackgroundColor, finalStrokeCap, changed, defaults, nextComposer, (int) force));
        }
    }

    private static final Unit CircularProgressIndicator$lambda$0(Modifier modifier, long color, float strokeWidth, long backgroundColor, int strokeCap, int changed, int defaults, Composer composer, int force) {
        // Sets bit 0 on the original changed, which the next run reads as the restart path;
        // defaults is passed on unchanged.
        CircularProgressIndicator(modifier, color, strokeWidth, backgroundColor, strokeCap, composer, o1_2.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
