/*
 * Stores a list of more than 32 elements as a trie of nested arrays plus a separate tail array
 * holding the last elements. Reads go through leafFor, which either returns the tail or walks down
 * from root by five-bit index segments. Iterators and builders receive the same root, tail and
 * shift.
 */
package app.persistentlist

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.implementations.immutableList.indexSegment
import kotlinx.collections.immutable.implementations.immutableList.rootSize
import kotlinx.collections.immutable.internal.ListImplementation
import kotlinx.collections.immutable.internal.assert

internal class PersistentVector<E>(
    private val root: Array<Any?>,
    private val tail: Array<E>,
    override val size: Int,
    private val shift: Int,
) : AbstractPersistentList<E>(), PersistentList<E> {

    init {
        // Fewer than 33 elements fail here with IllegalArgumentException.
        require(size > 32) { "Trie-based persistent vector should have at least 33 elements, got $size" }
        assert(size - rootSize(size) <= tail.size.coerceAtMost(32))
    }

    /**
     * Index of the first element held in tail rather than in the trie.
     */
    private fun tailOffset(): Int = rootSize(size)

    private fun leafFor(index: Int): Array<out E> {
        // Indexes at or past the tail offset are stored in the tail array.
        if (tailOffset() <= index) return tail

        var node = root
        // Each pass descends one level, from shift down to the level just above the leaves; with
        // shift 5 there is a single pass at level 5, after which node is a leaf.
        for (level in shift downTo 1 step 5) {
            node = node[indexSegment(index, level)] as Array<Any?>
        }
        return node as Array<out E>
    }

    override fun get(index: Int): E {
        ListImplementation.checkElementIndex(index, size)
        // The low five bits give the slot within the leaf, e.g. index 70 reads slot 6.
        return leafFor(index)[index and 0x1f]
    }

    override fun listIterator(index: Int): ListIterator<E> {
        // Accepts 0 through size, so an iterator may start after the last element.
        ListImplementation.checkPositionIndex(index, size)
        return PersistentVectorListIterator(
            root, tail, index, size, shift / 5 + 1,
        )
    }

    override fun builder(): PersistentVectorBuilder<E> = PersistentVectorBuilder(this, root, tail, shift)
}
