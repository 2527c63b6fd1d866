package app.render;

import kotlin.UShort;

public final class UShortRenderer implements Renderer {
    public static final UShortRenderer INSTANCE = new UShortRenderer();

    private UShortRenderer() {
    }

    @Override // app.render.Renderer
    public ViewState renderAt(Object value, int index) {
        // Throws ClassCastException unless value is a UShort.
        return renderIndexed(((UShort) value).g(), index);
    }

    @Override // app.render.Renderer
    public ViewState render(Object value) {
        return renderPlain(((UShort) value).g());
    }

    /**
     * The index is dropped, because Defaults.renderAt only calls render, which casts back.
     */
    public ViewState renderIndexed(short value, int index) {
        return Renderer.Defaults.renderAt(this, UShort.a(value), index);
    }

    /**
     * Output ends in " (UShort)" to mark the type.
     */
    public ViewState renderPlain(short value) {
        return ViewStates.of(UShort.f(value) + " (UShort)");
    }
}
