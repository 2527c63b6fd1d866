/*
 * Renders any Number as its byte value in decimal. Wider numbers are narrowed first, so 300
 * becomes 44 and 128 becomes -128. Boxed calls unbox the value and pass it to the primitive
 * overloads, and the indexed form ignores the index.
 */
package app.render;

public final class ByteRenderer implements Renderer {
    public static final ByteRenderer INSTANCE = new ByteRenderer();

    private ByteRenderer() {
    }

    @Override // app.render.Renderer
    public ViewState renderAt(Object value, int index) {
        return renderIndexed(((Number) value).byteValue(), index);
    }

    @Override // app.render.Renderer
    public ViewState render(Object value) {
        return renderPlain(((Number) value).byteValue());
    }

    public ViewState renderPlain(byte value) {
        return ViewStates.of(String.valueOf((int) value));
    }

    public ViewState renderIndexed(byte value, int index) {
        return Renderer.Defaults.renderAt(this, value, index);
    }
}
