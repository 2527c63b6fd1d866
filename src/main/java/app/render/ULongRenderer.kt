package app.render

// Kotlin, line for line, of the first commit's Java form, which called the unsigned type's
// mangled members (box, unbox, toString), which Java can't reach.
object ULongRenderer : Renderer {
    override fun renderAt(value: Any?, index: Int): ViewState {
        // Throws ClassCastException unless value is a ULong.
        return renderIndexed(value as ULong, index)
    }

    override fun render(value: Any?): ViewState {
        return renderPlain(value as ULong)
    }

    /**
     * The index is dropped, because Defaults.renderAt only calls render.
     */
    fun renderIndexed(value: ULong, index: Int): ViewState {
        return Renderer.Defaults.renderAt(this, value, index)
    }

    /**
     * Output ends in " (ULong)" to mark the type.
     */
    fun renderPlain(value: ULong): ViewState {
        return ViewStates.of("$value (ULong)")
    }
}
