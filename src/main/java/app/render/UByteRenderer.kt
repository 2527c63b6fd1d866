package app.render

// Kotlin, line for line, of the first commit's Java form, which called the unsigned type's
// mangled members (box, unbox, toString), which Java can't reach.
object UByteRenderer : Renderer {
    override fun renderAt(value: Any?, index: Int): ViewState {
        // Throws ClassCastException unless value is a UByte.
        return renderIndexed(value as UByte, index)
    }

    override fun render(value: Any?): ViewState {
        return renderPlain(value as UByte)
    }

    /**
     * The index is dropped, because Defaults.renderAt only calls render.
     */
    fun renderIndexed(value: UByte, index: Int): ViewState {
        return Renderer.Defaults.renderAt(this, value, index)
    }

    fun renderPlain(value: UByte): ViewState {
        // Output ends in " (UByte)" to mark the type.
        return ViewStates.of("$value (UByte)")
    }
}
