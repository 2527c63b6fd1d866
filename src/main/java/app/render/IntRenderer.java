/*
 * Renders any Number as its int value in decimal. Fractions are cut toward zero, so 2.9 becomes 2
 * and -2.9 becomes -2, and a long outside the int range wraps around. The indexed form ignores the
 * index.
 */
package app.render;

public final class IntRenderer implements Renderer {
    public static final IntRenderer INSTANCE = new IntRenderer();

    private IntRenderer() {
    }

    @Override // app.render.Renderer
    public ViewState renderAt(Object value, int index) {
        return renderIndexed(((Number) value).intValue(), index);
    }

    @Override // app.render.Renderer
    public ViewState render(Object value) {
        return renderPlain(((Number) value).intValue());
    }

    public ViewState renderPlain(int value) {
        return ViewStates.of(String.valueOf(value));
    }

    public ViewState renderIndexed(int value, int index) {
        return Renderer.Defaults.renderAt(this, value, index);
    }
}
