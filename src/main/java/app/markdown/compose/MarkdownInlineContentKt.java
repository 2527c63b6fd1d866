/*
 * Wraps a content map in InlineContentImpl inside a Compose replace group, with optional
 * composition tracing.
 */
package app.markdown.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.Map;

import kotlin.collections.MapsKt;

public abstract class MarkdownInlineContentKt {
    public static final InlineContentProvider markdownInlineContent(Map map, androidx.compose.runtime.Composer composer, int changedFlags, int defaultMask) {

        composer.startReplaceGroup(285421387);
        // Bit 0 of defaultMask swaps the passed map for Kotlin's empty map, so defaultMask 1 with
        // any map yields an InlineContentImpl over an empty map.
        if((defaultMask & 1)!=0) {
            map = MapsKt.emptyMap();
        }
        if(ComposerKt.isTraceInProgress()){
            ComposerKt.traceEventStart(285421387, changedFlags, -1, "com.mikepenz.markdown.model.markdownInlineContent (MarkdownInlineContent.kt:21)");
        }
        InlineContentImpl inlineContent = new InlineContentImpl(map);

        if(ComposerKt.isTraceInProgress()){
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return inlineContent;
    }
}
