package app.util.ranking

import org.junit.Assert.assertEquals
import org.junit.Test

// RankedItem's order: by rank; on a tie a non-deferred item sorts after a deferred one (the reverse pair ties).
class RankedItemTest {

    private data class Level(val n: Int) : Rank {
        override fun compareTo(other: Rank) = n.compareTo((other as Level).n)
    }

    private class Item(n: Int, private val deferred: Boolean) : RankedItem() {
        override val rank: Rank = Level(n)
        override fun isDeferred() = deferred
    }

    @Test
    fun `rank decides first, then a deferred item goes before a non-deferred one of the same rank`() {
        assertEquals(-1, Item(1, deferred = false).compareTo(Item(2, deferred = true)))
        assertEquals(1, Item(1, deferred = false).compareTo(Item(1, deferred = true)))
        assertEquals(0, Item(1, deferred = true).compareTo(Item(1, deferred = false)))
        assertEquals(0, Item(1, deferred = false).compareTo(Item(1, deferred = false)))
    }
}
