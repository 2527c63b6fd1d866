/*
 * Keeps the most recent Samples in insertion order, dropping the oldest once the count exceeds
 * capacity.
 */
package com.jallelor.sdk.cache

/**
 * A list with a max capacity.
 */
class BoundedBuffer constructor(
    private val tag: String,
    private val capacity: Int
) {

    private val items = mutableListOf<Sample>()

    fun clear() {
        items.clear()
    }

    /**
     * Views the same backing list, so later adds and clears show through.
     */
    val all: List<Sample> = items

    fun addItem(item: Sample) {
        this.items.add(item)

        // With capacity 3, the fourth add evicts the first.
        if (items.size > capacity)
            this.items.removeAt(0)
    }
}
