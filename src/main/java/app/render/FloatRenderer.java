/*
 * Renders any Number as a float with an f suffix, so 2 becomes 2.0f and 1.5 becomes 1.5f. A double
 * too large for a float becomes Infinityf. The indexed form ignores the index through
 * Renderer.Defaults.
 */
package app.render;

public final class FloatRenderer implements Renderer {
    public static final FloatRenderer INSTANCE = new FloatRenderer();

    private FloatRenderer() {
    }

    @Override // app.render.Renderer
    public ViewState renderAt(Object value, int index) {
        return renderIndexed(((Number) value).floatValue(), index);
    }

    @Override // app.render.Renderer
    public ViewState render(Object value) {
        return renderPlain(((Number) value).floatValue());
    }

    public ViewState renderPlain(float value) {
        return ViewStates.of(value + "f");
    }

    public ViewState renderIndexed(float value, int index) {
        return Renderer.Defaults.renderAt(this, value, index);
    }
}
