/*
 * Renders a Boolean as the text true or false through ViewStates.of. The boxed entry points unbox
 * the value and pass it to the primitive overloads. The indexed form drops the index by way of
 * Renderer.Defaults.
 */
package app.render;

public final class BooleanRenderer implements Renderer {
    public static final BooleanRenderer INSTANCE = new BooleanRenderer();

    private BooleanRenderer() {
    }

    @Override // app.render.Renderer
    public ViewState renderAt(Object value, int index) {
        // A value that is not a Boolean throws ClassCastException, and null throws
        // NullPointerException when it is unboxed.
        return renderIndexed(((Boolean) value).booleanValue(), index);
    }

    @Override // app.render.Renderer
    public ViewState render(Object value) {
        return renderPlain(((Boolean) value).booleanValue());
    }

    public ViewState renderPlain(boolean value) {
        return ViewStates.of(String.valueOf(value));
    }

    public ViewState renderIndexed(boolean value, int index) {
        return Renderer.Defaults.renderAt(this, value, index);
    }
}
