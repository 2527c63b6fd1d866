/*
 * Wraps a private ArrayList behind the full MutableList interface and adds stack operations that
 * treat the end of the list as the top. Every list call is forwarded to that list, so push, pop
 * and peek see the same elements as indexed access and iteration, with index 0 as the bottom.
 */
package text

open class ObjectStack : MutableList<Any?>{

    /**
     * Sole storage; size reads its size through count.
     */
    private val items= ArrayList<Any?>()

    fun count(): Int {
        return items.size
    }

    override fun add(index: Int, element: Any?) {
       items.add(index,element)
    }

    override fun addAll(index: Int, elements: Collection<Any?>): Boolean {
        return items.addAll(index,elements)
    }

    override fun clear() {
        items.clear()
    }

    override fun contains(element: Any?): Boolean {
        return items.contains(element)
    }

    override fun containsAll(elements: Collection<Any?>): Boolean {
        return items.containsAll(elements)
    }

    override fun removeAt(index: Int): Any? {
        return items.removeAt(index)
    }

    override fun get(index: Int): Any? {
        return items[index]
    }

    override fun indexOf(element: Any?): Int {
       return items.indexOf(element)
    }

    override fun isEmpty(): Boolean {
        return  items.isEmpty()
    }

    override fun iterator(): MutableIterator<Any?> {
        return items.iterator()
    }

    override fun lastIndexOf(element: Any?): Int {
        return items.lastIndexOf(element)
    }

    override fun listIterator(): MutableListIterator<Any?> {
        return items.listIterator()
    }

    override fun listIterator(index: Int): MutableListIterator<Any?> {
        return items.listIterator(index)
    }

    /**
     * last() throws NoSuchElementException on an empty stack instead of returning null, so a null
     * result means a pushed null.
     */
    fun peek(): Any? {
        return last()
    }

    fun pop(): Any? {
        // Reads the top before removing it; on an empty stack last() throws before anything
        // changes.
        var element = last()
        removeAt(size - 1)
        return element
    }

    fun push(o: Any?) {
        // Appends, so the newest element becomes the top seen by peek and pop.
        add(o)
    }

    override fun remove(element: Any?): Boolean {
        return items.remove(element)
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        return items.removeAll(elements)
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        return items.retainAll(elements)
    }

    override fun set(index: Int, element: Any?): Any? {
        return items.set(index,element)
    }

    override val size: Int
        get() = count()

    /**
     * The returned view and the iterators are backed by items, so edits through them change the
     * stack.
     */
    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Any?> {
        return items.subList(fromIndex,toIndex)
    }

    override fun add(element: Any?): Boolean {
        return items.add(element)
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        return items.addAll(elements)
    }

}
