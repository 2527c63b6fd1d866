/*
 * Wraps an optional Function2 in ExtendedSpansImpl inside a Compose replace group, with optional
 * composition tracing around the construction.
 */
package app.markdown.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

public abstract class MarkdownExtendedSpansKt {

    public static final ExtendedSpans markdownExtendedSpans(
            Function2 block,
            Composer composer,
            int changedFlags,
            int defaultMask) {

        composer.startReplaceGroup(158894666);
        // When bit 0 of defaultMask is set, the passed block is discarded, so getBlock on the
        // result returns null even if a function was supplied.
        if ((defaultMask & 1) != 0) {
            block = null;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    158894666,
                    changedFlags,
                    -1,
                    "com.mikepenz.markdown.model.markdownExtendedSpans (MarkdownExtendedSpans.kt:18)");
        }

        ExtendedSpansImpl extendedSpansImpl =
                new ExtendedSpansImpl(block);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return extendedSpansImpl;
    }
}
