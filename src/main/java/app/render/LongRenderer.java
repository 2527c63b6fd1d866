/*
 * Renders any Number as a long with an L suffix, so 7 becomes 7L and 7.9 becomes 7L after the
 * fraction is cut. Boxed calls unbox the value and pass it on, and the indexed form ignores the
 * index.
 */
package app.render;

public final class LongRenderer implements Renderer {
    public static final LongRenderer INSTANCE = new LongRenderer();

    private LongRenderer() {
    }

    @Override // app.render.Renderer
    public ViewState renderAt(Object value, int index) {
        return renderIndexed(((Number) value).longValue(), index);
    }

    @Override // app.render.Renderer
    public ViewState render(Object value) {
        return renderPlain(((Number) value).longValue());
    }

    public ViewState renderPlain(long value) {
        return ViewStates.of(value + "L");
    }

    public ViewState renderIndexed(long value, int index) {
        return Renderer.Defaults.renderAt(this, value, index);
    }
}
