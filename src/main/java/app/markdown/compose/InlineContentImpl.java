package app.markdown.compose;

import java.util.Map;

/**
 * The InlineContentProvider that MarkdownInlineContentKt builds from its map (written from it).
 */
public final class InlineContentImpl implements InlineContentProvider {
    private final Map content;

    public InlineContentImpl(Map content) {
        this.content = content;
    }

    @Override
    public Map getContent() {
        return content;
    }
}
