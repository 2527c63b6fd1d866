/*
 * Checks the NotNullProperty delegate: a read before any assignment throws an
 * IllegalStateException whose message names the property, and a read after an assignment returns
 * the value assigned.
 */
package app.property

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class NotNullPropertyTest {

    private class Holder {
        var name: Any by NotNullProperty()
    }

    @Test
    fun readBeforeSetThrowsNamingTheProperty() {
        val error = assertThrows(IllegalStateException::class.java) { Holder().name }
        assertEquals("Property name should be initialized before get.", error.message)
    }

    @Test
    fun readsTheValueSet() {
        val holder = Holder()
        holder.name = "x"
        assertEquals("x", holder.name)
    }
}
