/*
 * Checks that CopyOnWriteList edits (append, insert at an index, replace, removing an absent item,
 * clear) change its contents while an iterator taken earlier still walks the old elements.
 */
package app.collections.modifiable

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class CopyOnWriteListTest {
    @Test
    fun changesLeaveEarlierSnapshotsUntouched() {
        val list = CopyOnWriteList(listOf("a", "b"))
        val iterator = list.iterator()
        list.addAt("c")
        list.addAt("z", 0)
        // After z is inserted at 0 the list is z, a, b, c, so index 2 holds b, which set returns
        // as the replaced value.
        assertEquals("b", list.set(2, "B"))
        assertFalse(list.remove("missing"))
        assertEquals(listOf("z", "a", "B", "c"), list.toList())
        assertEquals(listOf("a", "b"), iterator.asSequence().toList())
        list.clear()
        assertEquals(0, list.size)
    }
}
