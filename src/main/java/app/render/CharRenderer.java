/*
 * Renders a Character wrapped in single quotes, so a becomes 'a'. No escaping is done, so a quote
 * character comes out as three quotes. Boxed calls unbox the value and pass it on, and the indexed
 * form ignores the index.
 */
package app.render;

public final class CharRenderer implements Renderer {
    public static final CharRenderer INSTANCE = new CharRenderer();

    private CharRenderer() {
    }

    @Override // app.render.Renderer
    public ViewState renderAt(Object value, int index) {
        return renderIndexed(((Character) value).charValue(), index);
    }

    @Override // app.render.Renderer
    public ViewState render(Object value) {
        return renderPlain(((Character) value).charValue());
    }

    public ViewState renderPlain(char value) {
        return ViewStates.of("'" + value + "'");
    }

    public ViewState renderIndexed(char value, int index) {
        return Renderer.Defaults.renderAt(this, value, index);
    }
}
