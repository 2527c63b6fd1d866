package app.render;

import kotlin.UInt;

public final class UIntRenderer implements Renderer {
    public static final UIntRenderer INSTANCE = new UIntRenderer();

    private UIntRenderer() {
    }

    @Override // app.render.Renderer
    public ViewState renderAt(Object value, int index) {
        // Throws ClassCastException unless value is a UInt.
        return renderIndexed(((UInt) value).g(), index);
    }

    @Override // app.render.Renderer
    public ViewState render(Object value) {
        return renderPlain(((UInt) value).g());
    }

    /**
     * Output ends in " (UInt)" to mark the type.
     */
    public ViewState renderPlain(int value) {
        return ViewStates.of(UInt.f(value) + " (UInt)");
    }

    /**
     * The index is dropped, because Defaults.renderAt only calls render.
     */
    public ViewState renderIndexed(int value, int index) {
        return Renderer.Defaults.renderAt(this, UInt.a(value), index);
    }
}
