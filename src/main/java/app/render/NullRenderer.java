/*
 * Renders every value, null or not, as the fixed text <null>, building the ViewState directly
 * instead of through ViewStates. The indexed form drops the index by way of Renderer.Defaults.
 */
package app.render;

public final class NullRenderer implements Renderer {
    public static final NullRenderer INSTANCE = new NullRenderer();

    private NullRenderer() {
    }

    @Override // app.render.Renderer
    public ViewState renderAt(Object value, int index) {
        return Renderer.Defaults.renderAt(this, value, index);
    }

    @Override // app.render.Renderer
    public ViewState render(Object value) {
        return new ViewState("<null>");
    }
}
