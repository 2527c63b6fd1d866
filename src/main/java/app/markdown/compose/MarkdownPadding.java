package app.markdown.compose;

import spacing.Insets;

public interface MarkdownPadding {
    /**
     * getQuotePadding returns Insets.Fixed, unlike the other Insets getters.
     */
    float getPaddingTop();

    float getPaddingBottom();

    Insets getBlockPadding();

    Insets getListPadding();

    float getStartPadding();

    float getEndPadding();

    Insets.Fixed getQuotePadding();

    Insets getTablePadding();

    float getIndent();
}
