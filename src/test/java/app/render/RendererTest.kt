/*
 * Checks the renderers' text output. renderAt ignores its index argument, and unsigned values
 * print as their unsigned decimal followed by the type name.
 */
package app.render

import org.junit.Assert.assertEquals
import org.junit.Test

class RendererTest {

    @Test
    fun rendersValuesAsTextIgnoringIndex() {
        assertEquals("true", BooleanRenderer.INSTANCE.renderAt(true, 3).value)
        assertEquals("42", IntRenderer.INSTANCE.render(42).value)
        assertEquals("<null>", NullRenderer.INSTANCE.renderAt(null, 1).value)
    }

    @Test
    fun rendersUnsignedValuesUnsignedWithTheirType() {
        assertEquals("255 (UByte)", UByteRenderer.render(255.toUByte()).value)
        assertEquals("65535 (UShort)", UShortRenderer.renderAt(UShort.MAX_VALUE, 1).value)
        // UInt.MAX_VALUE prints as 4294967295, not as the -1 that its signed bits would give.
        assertEquals("4294967295 (UInt)", UIntRenderer.render(UInt.MAX_VALUE).value)
        assertEquals("18446744073709551615 (ULong)", ULongRenderer.renderAt(ULong.MAX_VALUE, 2).value)
    }

    @Test(expected = ClassCastException::class)
    fun rejectsValueOfOtherType() {
        // A String passed to IntRenderer fails with a ClassCastException.
        IntRenderer.INSTANCE.render("42")
    }
}
