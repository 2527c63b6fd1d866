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

    @Test(expected = ClassCastException::class)
    fun rejectsValueOfOtherType() {
        IntRenderer.INSTANCE.render("42")
    }
}
