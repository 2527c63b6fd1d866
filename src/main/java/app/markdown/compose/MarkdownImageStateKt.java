/*
 * Returns an ImageStateImpl kept in the composer's remembered slot for this call site, built from
 * the density of the current composition.
 */
package app.markdown.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

public abstract class MarkdownImageStateKt {
    public static final ImageState rememberMarkdownImageState(androidx.compose.runtime.Composer composer, int changedFlags) {

        composer.X(1744408198);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1744408198, changedFlags, -1, "com.mikepenz.markdown.model.rememberMarkdownImageState (MarkdownImageState.kt:65)");
        }

        // Reading LocalDensity through consume ties this call to that composition local, so a new
        // density value reaches the check below.
        Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());

        // Remembered state is rebuilt whenever the density changes
        composer.X(5004770);
        boolean changed = composer.W(density);
        Object next = composer.rememberedValue();
        // A new ImageStateImpl is created on first composition, while the slot still holds
        // Composer Empty, or when the density check reports a change; otherwise the stored
        // instance is returned as is.
        if ((changed) || (next == Composer.Companion.getEmpty())) {
            ImageStateImpl created = new ImageStateImpl(density);
            composer.updateRememberedValue(created);
            next = created;
        }

        final ImageState imageState = (ImageStateImpl) next;

        composer.R();

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.R();
        return imageState;
    }
}
