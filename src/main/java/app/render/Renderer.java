/*
 * Interface for turning a value into a ViewState, with or without a position. Defaults.renderAt is
 * the shared fallback: it ignores the index and calls render.
 */
package app.render;

public interface Renderer {
    public ViewState renderAt(Object value, int index);
    public ViewState render(Object value);

    public static abstract class Defaults {
        public static ViewState renderAt(Renderer renderer, Object value, int index) {
        return renderer.render(value);
     }
    }
}
