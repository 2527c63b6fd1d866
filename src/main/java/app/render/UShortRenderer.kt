package app.render

// Kotlin, line for line, of the first commit's Java form, which called the unsigned type's
// mangled members (box, unbox, toString), which Java can't reach.
object UShortRenderer : Renderer {
    override fun renderAt(value: Any?, index: Int): ViewState {
        // Throws ClassCastException unless value is a UShort.
        return renderIndexed(value as UShort, index)
    }

    override fun render(value: Any?): ViewState {
        return renderPlain(value as UShort)
    }

    /**
     * The index is dropped, because Defaults.renderAt only calls render, which casts back.
     */
    fun renderIndexed(value: UShort, index: Int): ViewState {
        return Renderer.Defaults.renderAt(this, value, index)
    }

    /**
     * Output ends in " (UShort)" to mark the type.
     */
    fun renderPlain(value: UShort): ViewState {
        return ViewStates.of("$value (UShort)")
    }
}
