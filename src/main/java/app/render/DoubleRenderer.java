/*
 * Renders any Number as a double through String.valueOf, so the Integer 3 becomes 3.0 and a float
 * gains its exact double digits. Boxed calls unbox the value and pass it to the primitive
 * overloads, and the indexed form ignores the index.
 */
package app.render;

public final class DoubleRenderer implements Renderer {
    public static final DoubleRenderer INSTANCE = new DoubleRenderer();

    private DoubleRenderer() {
    }

    @Override // app.render.Renderer
    public ViewState renderAt(Object value, int index) {
        return renderIndexed(((Number) value).doubleValue(), index);
    }

    @Override // app.render.Renderer
    public ViewState render(Object value) {
        return renderPlain(((Number) value).doubleValue());
    }

    public ViewState renderPlain(double value) {
        return ViewStates.of(String.valueOf(value));
    }

    public ViewState renderIndexed(double value, int index) {
        return Renderer.Defaults.renderAt(this, value, index);
    }
}
