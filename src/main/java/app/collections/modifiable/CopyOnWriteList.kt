package app.collections.modifiable

/**
 * Copy-on-write list: every modification builds a modified copy and replaces the held list,
 * so reads and iteration always work on an unchanged snapshot.
 */
class CopyOnWriteList(value: List<Any?>) : AbstractList<Any?>() {

    constructor() : this(emptyList())

    private val holder = ValueHolder(value)

    override val size: Int get() = holder.value.size

    override fun contains(element: Any?): Boolean {
        return holder.value.contains(element)
    }

    override fun iterator(): Iterator<Any?> {
        return holder.value.iterator()
    }

    override fun isEmpty(): Boolean {
        return holder.value.isEmpty()
    }

    fun addAt(element: Any?, index: Int = size) {
        modify(1) { add(index, element) }
    }

    fun clear() {
        modify(-size) { clear() }
    }

    fun set(index: Int, element: Any?): Any? = modify(0) { set(index, element) }

    fun remove(element: Any?): Boolean = modify(-1) { remove(element) }

    override fun lastIndexOf(element: Any?): Int {
        return holder.value.lastIndexOf(element)
    }

    override fun indexOf(element: Any?): Int {
        return holder.value.indexOf(element)
    }

    override fun get(index: Int): Any? {
        return holder.value[index]
    }

    // i is the expected change in size, used only as a capacity hint for the copy
    private fun <R> modify(i: Int, function: ArrayList<Any?>.() -> R): R {
        // Capacity is size plus expected change, floored at zero; clear passes minus size, giving
        // capacity 0, e.g. size 3 gives 3 + -3 = 0.
        val list = ArrayList<Any?>((size + i).coerceAtLeast(0))
        // The copy holds every current element before the change runs, so the old list held by
        // readers is never mutated.
        list.addAll(this)
        // The new list replaces the held one even when the change reports nothing changed, such as
        // remove returning false; a throwing change leaves the old list in place.
        return function(list).also {
            holder.value = list
        }
    }
}
