/*
 * Builds a MarkdownDimensImpl from seven Dp float sizes inside a composable call. It substitutes
 * fixed fallbacks for the arguments flagged in defaultMask and brackets the work with optional
 * composition tracing.
 */
package app.markdown.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

public abstract class MarkdownDimensKt {

    public static final MarkdownDimens markdownDimens(
            float firstSize,
            float secondSize,
            float thirdSize,
            float fourthSize,
            float fifthSize,
            float sixthSize,
            float seventhSize,
            Composer composer,
            int changedFlags,
            int defaultMask) {

        composer.X(1463461627);
        // Bit n of defaultMask replaces the (n+1)th size with its fixed fallback. For example,
        // defaultMask 5 sets bits 0 and 2, so firstSize and thirdSize are ignored and the other
        // five pass through.
        float dp1 = (defaultMask & 1) != 0 ? Dp.h(1) : firstSize;
        float dp8 = (defaultMask & 2) != 0 ? Dp.h(8) : secondSize;
        float dp2 = (defaultMask & 4) != 0 ? Dp.h(2) : thirdSize;

        // Unlike the other sizes, the fourth falls back to Dp Unspecified rather than a number.
        float unspecified = (defaultMask & 8) != 0 ? Dp.Companion.getUnspecified_D9Ej5fM() : fourthSize;

        float dp160 = (defaultMask & 16) != 0
                ? Dp.h(160) : fifthSize;

        float dp16 = (defaultMask & 32) != 0 ? Dp.h(16) : sixthSize;
        float dp8t = (defaultMask & 64) != 0 ? Dp.h(8) : seventhSize;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1463461627, changedFlags, -1, "com.mikepenz.markdown.model.markdownDimens (MarkdownDimens.kt:37)");
        }

        // The seven resolved sizes go in argument order, and the trailing argument is always null.
        MarkdownDimensImpl dimens = new MarkdownDimensImpl(
                dp1,
                dp8,
                dp2,
                unspecified,
                dp160,
                dp16,
                dp8t,
                null
        );

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.R();
        return dimens;
    }
}
