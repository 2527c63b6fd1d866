package app.render

// Kotlin, line for line, of the first commit's Java form, which called the unsigned type's
// mangled members (box, unbox, toString), which Java can't reach.
object UIntRenderer : Renderer {
    override fun renderAt(value: Any?, index: Int): ViewState {
        // Throws ClassCastException unless value is a UInt.
        return renderIndexed(value as UInt, index)
    }

    override fun render(value: Any?): ViewState {
        return renderPlain(value as UInt)
    }

    /**
     * Output ends in " (UInt)" to mark the type.
     */
    fun renderPlain(value: UInt): ViewState {
        return ViewStates.of("$value (UInt)")
    }

    /**
     * The index is dropped, because Defaults.renderAt only calls render.
     */
    fun renderIndexed(value: UInt, index: Int): ViewState {
        return Renderer.Defaults.renderAt(this, value, index)
    }
}
