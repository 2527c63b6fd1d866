package app.quarobex.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.e_2;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

import material.Dividers;

import recompose.ChangedFlags;
import recompose.RecomposeScope;

import res.StringResolver;

import app.resources.ColorIds;

public abstract class DividerComponentsKt {
    /**
     * Draws a 1 dp divider in color12, skipping the draw when the composer allows it.
     */
    public static final void Divider(Composer composer, final int changed) {
        Composer restartComposer = composer.h(1304410589);
        // Draws when inputs changed or skipping is not allowed; otherwise reuses the previous
        // output.
        if (changed != 0 || !restartComposer.i()) {
            if (e_2.N()) {
                e_2.V(1304410589, changed, -1, "com.sampleapp.quarobex.presentation.components.Divider (Divider.kt:10)");
            }
            Dividers.divider(null, Dp.h(1), StringResolver.resolveColor(ColorIds.color12, restartComposer, 0), restartComposer, 48, 1);
            if (e_2.N()) {
                e_2.U();
            }
        } else {
            // Skip path: the earlier group output is kept.
            restartComposer.N();
        }
        RecomposeScope recomposeScope = restartComposer.l();
        if (recomposeScope != null) {
            // Registers a restart so the divider can redraw by itself when recomposed.
            recomposeScope.updateScope((nextComposer, flags) -> restartDivider(changed, nextComposer, (int) flags));
        }
    }

    private static final Unit restartDivider(int changed, Composer composer, int flags) {
        // Bit 1 is set so the restart is marked as forced.
        Divider(composer, ChangedFlags.update(changed | 1));
        return Unit.INSTANCE;
    }
}
