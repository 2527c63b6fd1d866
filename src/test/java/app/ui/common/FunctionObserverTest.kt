/*
 * Checks that two FunctionObserver wrappers of the same lambda instance are equal and have equal
 * hash codes, that a wrapper of another lambda is not equal to them, and that onChanged forwards
 * its value to the lambda.
 */
package app.ui.common

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class FunctionObserverTest {

    @Test
    fun wrappersOfOneCallbackAreEqualAndForwardValues() {
        val seen = mutableListOf<String>()
        val callback: (String) -> Unit = { seen += it }
        val first = FunctionObserver(callback)
        val second = FunctionObserver(callback)
        assertEquals(first, second)
        assertEquals(first.hashCode(), second.hashCode())
        assertNotEquals(first, FunctionObserver<String> { })
        first.onChanged("a")
        assertEquals(listOf("a"), seen)
    }
}
