package app.render;

import kotlin.ULong;

public final class ULongRenderer implements Renderer {
    public static final ULongRenderer INSTANCE = new ULongRenderer();

    private ULongRenderer() {
    }

    @Override // app.render.Renderer
    public ViewState renderAt(Object value, int index) {
        // Throws ClassCastException unless value is a ULong.
        return renderIndexed(((ULong) value).h(), index);
    }

    @Override // app.render.Renderer
    public ViewState render(Object value) {
        return renderPlain(((ULong) value).h());
    }

    /**
     * The index is dropped, because Defaults.renderAt only calls render.
     */
    public ViewState renderIndexed(long value, int index) {
        return Renderer.Defaults.renderAt(this, ULong.a(value), index);
    }

    /**
     * Output ends in " (ULong)" to mark the type.
     */
    public ViewState renderPlain(long value) {
        return ViewStates.of(ULong.g(value) + " (ULong)");
    }
}
