/*
 * Checks selectorComparator and compareNullable: selectors are applied in order, a later one
 * deciding only ties left by earlier ones, null ranks before every value, and a comparator with no
 * selectors is refused with IllegalArgumentException.
 */
package app.sort

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ComparatorsTest {

    private data class Item(val group: String?, val order: Int)

    @Test
    fun sortsByFirstSelectorThenNextWithNullsFirst() {
        val items = listOf(Item("b", 1), Item(null, 5), Item("a", 2), Item("a", 1))
        val sorted = items.sortedWith(selectorComparator({ it: Item -> it.group }, { it: Item -> it.order }))
        /**
         * Order breaks the tie between the two "a" items, and the null group leads despite its
         * order of 5.
         */
        assertEquals(listOf(Item(null, 5), Item("a", 1), Item("a", 2), Item("b", 1)), sorted)
    }

    @Test
    fun compareNullableOrdersNullBeforeValues() {
        assertEquals(0, compareNullable(null, null))
        assertTrue(compareNullable(null, 1) < 0)
        assertTrue(compareNullable(1, null) > 0)
        assertTrue(compareNullable(2, 1) > 0)
    }

    @Test(expected = IllegalArgumentException::class)
    fun rejectsNoSelectors() {
        selectorComparator<Item>()
    }
}
