/*
 * Renders any Number as its short value in decimal. Wider numbers wrap, so 40000 becomes -25536.
 * Boxed calls unbox the value and pass it to the primitive overloads, and the indexed form ignores
 * the index.
 */
package app.render;

public final class ShortRenderer implements Renderer {
    public static final ShortRenderer INSTANCE = new ShortRenderer();

    private ShortRenderer() {
    }

    @Override // app.render.Renderer
    public ViewState renderAt(Object value, int index) {
        return renderIndexed(((Number) value).shortValue(), index);
    }

    @Override // app.render.Renderer
    public ViewState render(Object value) {
        return renderPlain(((Number) value).shortValue());
    }

    public ViewState renderPlain(short value) {
        return ViewStates.of(String.valueOf((int) value));
    }

    public ViewState renderIndexed(short value, int index) {
        return Renderer.Defaults.renderAt(this, value, index);
    }
}
