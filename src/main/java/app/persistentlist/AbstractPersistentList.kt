/*
 * Builds contains, bulk add and iteration for persistent lists out of the size, get,
 * listIterator(index) and builder members each subclass supplies.
 */
package app.persistentlist

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlin.collections.AbstractList

internal abstract class AbstractPersistentList<E> : AbstractList<E>(), PersistentList<E> {

    /**
     * An empty collection returns this same list; otherwise all elements are appended through one
     * builder and frozen into a new list.
     */
    override fun addAll(elements: Collection<E>): PersistentList<E> {
        if (elements.isEmpty()) return this
        val builder = builder()
        builder.addAll(elements)
        return builder.build()
    }

    override fun contains(element: E): Boolean = indexOf(element) != -1

    /**
     * Returns true for an empty argument, since all holds for no elements.
     */
    override fun containsAll(elements: Collection<E>) = elements.all { contains(it) }

    override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> {
        return super<PersistentList>.subList(fromIndex, toIndex)
    }

    /**
     * Chains down to listIterator(0), so the subclass's listIterator(index) does all iteration.
     */
    override fun iterator(): Iterator<E> = listIterator()

    override fun listIterator(): ListIterator<E> = listIterator(0)
}
