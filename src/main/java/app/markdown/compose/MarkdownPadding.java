/*
 * Exposes Markdown layout spacing as float Dp values and as Compose PaddingValues for blocks,
 * lists, quotes and tables.
 */
package app.markdown.compose;

import androidx.compose.foundation.layout.PaddingValues;

public interface MarkdownPadding {
    /**
     * getQuotePadding returns PaddingValues.Absolute, unlike the other PaddingValues getters.
     */
    float getPaddingTop();

    float getPaddingBottom();

    PaddingValues getBlockPadding();

    PaddingValues getListPadding();

    float getStartPadding();

    float getEndPadding();

    PaddingValues.Absolute getQuotePadding();

    PaddingValues getTablePadding();

    float getIndent();
}
