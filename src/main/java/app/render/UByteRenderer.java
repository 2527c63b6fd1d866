package app.render;

import kotlin.UByte;

public final class UByteRenderer implements Renderer {
    public static final UByteRenderer INSTANCE = new UByteRenderer();

    private UByteRenderer() {
    }

    @Override // app.render.Renderer
    public ViewState renderAt(Object value, int index) {
        // Throws ClassCastException unless value is a UByte.
        return renderIndexed(((UByte) value).g(), index);
    }

    @Override // app.render.Renderer
    public ViewState render(Object value) {
        return renderPlain(((UByte) value).g());
    }

    /**
     * The index is dropped, because Defaults.renderAt only calls render.
     */
    public ViewState renderIndexed(byte value, int index) {
        return Renderer.Defaults.renderAt(this, UByte.a(value), index);
    }

    public ViewState renderPlain(byte value) {
        // Output ends in " (UByte)" to mark the type.
        return ViewStates.of(UByte.f(value) + " (UByte)");
    }
}
