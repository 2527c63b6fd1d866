/*
 * Builds a MarkdownPaddingImpl from ten spacing arguments inside a composable call. Each bit of
 * defaultMask, from 1 up to 512, swaps the matching argument for a fixed fallback. An optional Dp
 * override is resolved against the fifth float. The nine resulting values then go to the
 * constructor, with optional composition tracing around it.
 */
package app.markdown.compose;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

import spacing.Insets;

public abstract class MarkdownPaddingKt {

    public static final MarkdownPadding markdownPadding(
            float firstSpacing,
            float secondSpacing,
            float thirdSpacing,
            float fourthSpacing,
            Dp spacingOverride,
            float fifthSpacing,
            Insets insets,
            Insets horizontalInsets,
            Insets verticalInsets,
            Insets.Fixed fixedInsets,
            androidx.compose.runtime.Composer composer,
            int changedFlags,
            int defaultMask) {

        composer.X(-1184703318);
        float dp2 = (defaultMask & 1) != 0 ?
                Dp.h(2) : firstSpacing;
        float  dp4 = (defaultMask & 2) != 0 ?
                Dp.h(4) : secondSpacing;
        float dp4b = (defaultMask & 4) != 0 ?
                Dp.h(4) : thirdSpacing;

        float dp4c = (defaultMask & 8) != 0 ? Dp.h(4) : fourthSpacing;
        // With bit 16 set, the override is dropped outright and the fifth float decides the
        // result. For example, defaultMask 16 alone keeps fifthSpacing, while 48 uses the fallback
        // built by Dp.h(8).
        Dp overrideDp = (defaultMask & 16) != 0 ? null : spacingOverride;
        float dp8 = (defaultMask & 32) != 0 ? Dp.h(8) : fifthSpacing;
        Insets paddingValue = (defaultMask & 64) != 0 ?
                PaddingKt.a(Dp.h(8)) : insets;
        Insets paddingValue16Start8 = (defaultMask & 128) != 0 ? PaddingKt.b(Dp.h(16), Dp.h(0)) : horizontalInsets;
        Insets blockPadding = (defaultMask & 256) != 0 ? PaddingKt.c(0.0f, Dp.h(4), 1, null) : verticalInsets;
        Insets.Fixed quotePadding;
        // Bit 512 builds a fixed inset from four Dp values instead of using fixedInsets.
        if ((defaultMask & 512) != 0) {
            quotePadding = new Insets.Fixed(
                    Dp.h(4),
                    Dp.h(2),
                    Dp.h(4),
                    Dp.h(2),
                    null
            );
        } else {
            quotePadding = fixedInsets;
        }

        // An explicit Dp takes precedence over the float value
        float tablePadding = overrideDp != null ? overrideDp.m() : dp8;

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    -1184703318,
                    changedFlags,
                    -1,
                    "com.mikepenz.markdown.model.markdownPadding (MarkdownPadding.kt:54)"
            );
        }

        // The override-resolved value goes fifth, ahead of the four inset values, and the last
        // argument is always null.
        MarkdownPaddingImpl paddingValue2 = new MarkdownPaddingImpl(
                dp2,
                 dp4,
                 dp4b,
                 dp4c,
                 tablePadding,
                 paddingValue,
                 paddingValue16Start8,
                 blockPadding,
                 quotePadding,
                null
        );

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.R();
        return paddingValue2;
    }
}
