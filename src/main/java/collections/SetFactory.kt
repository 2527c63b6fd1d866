/*
 * Builds a mutable key set backed by a SoftReferenceCache with Unit values, so membership, size,
 * iteration and removal all go through the cache's keys.
 */
package collections

import java.util.LinkedHashSet

internal fun <KeyT : Any> createKeySet(): MutableSet<KeyT> {
  return object : MutableSet<KeyT> {

    private val cache = SoftReferenceCache<KeyT, Unit>()

    override val size: Int
      get() = cache.size

    override fun add(element: KeyT): Boolean {
      if (cache.containsKey(element)) {
        // already in set
        return false
      }

      // Unit is only a marker; the key alone records membership.
      cache[element] = Unit
      return true
    }

    override fun addAll(elements: Collection<KeyT>): Boolean {
      if (elements.isEmpty()) {
        // An empty collection counts as success.
        return true
      }

      var allAdded = true
      for (element in elements) {
        if (!add(element)) {
          allAdded = false
        }
      }

      // True only if every element was new; adding [a, b] to a set holding a returns false, though
      // b is still added.
      return allAdded
    }

    override fun clear() {
      cache.clear()
    }

    override fun contains(element: KeyT): Boolean {
      return cache.containsKey(element)
    }

    override fun containsAll(elements: Collection<KeyT>): Boolean {
      return cache.keys.containsAll(elements)
    }

    override fun isEmpty(): Boolean {
      return cache.isEmpty()
    }

    override fun iterator(): MutableIterator<KeyT> {
      return cache.keys.iterator()
    }

    override fun remove(element: KeyT): Boolean {
      return cache.remove(element) != null
    }

    override fun removeAll(elements: Collection<KeyT>): Boolean {
      if (elements.isEmpty()) {
        return true
      }

      var allRemoved = true
      for (element in elements) {
        if (!remove(element)) {
          allRemoved = false
        }
      }

      // True only if every element was present; removing [a, b] from a set holding a returns
      // false, though a is removed.
      return allRemoved
    }

    override fun retainAll(elements: Collection<KeyT>): Boolean {
      // Keys are gathered first so cache.keys is not modified while it is iterated.
      val elementsToRemove = LinkedHashSet<KeyT>()

      for (element in cache.keys) {
        if (!elements.contains(element)) {
          elementsToRemove.add(element)
        }
      }

      removeAll(elementsToRemove)
      // True when at least one key was dropped.
      return elementsToRemove.isNotEmpty()
    }
  }
}
