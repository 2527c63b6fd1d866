/*
 * Looks keys up in a volatile map field, empty at first, that the companion's field updater can
 * replace atomically.
 */
package collections

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal class Converter {

  companion object {
    // Atomic access to the "current" map field
    private val currentUpdater = AtomicReferenceFieldUpdater.newUpdater(
      Converter::class.java, Any::class.java, "current")
  }

  @Volatile private var current: Any = emptyMap<Any?, Any?>()

  operator fun get(key: Any): Any? {
    // An absent key gives null.
    return (current as Map<Any?, Any?>)[key]
  }
}
