/*
 * Walks one flat array in both directions, with the cursor position kept by BaseListIterator.
 */
package app.persistentlist

import java.util.NoSuchElementException

internal class PersistentVectorIterator<out E>(
    private val buffer: Array<out E>,
    index: Int,
    size: Int,
) : BaseListIterator<E>(index, size) {

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        return buffer[index].also { index += 1 }
    }

    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()
        // Decrementing before reading makes previous return the element next just returned, e.g.
        // from index 2 next yields buffer[2] and a following previous yields buffer[2] again.
        index -= 1
        return buffer[index]
    }
}
