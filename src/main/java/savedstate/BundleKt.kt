/*
 * Compares and hashes Bundles by content rather than by reference. Nested Bundles are handled
 * recursively, and arrays are compared or hashed element-wise. Both functions read values by key
 * from the Bundle and walk its keySet.
 */
package savedstate

import android.os.Bundle

/**
 * Returns true if the [Bundle] is similar to another, performing a deep check for any nested
 * Bundle instances.
 */
fun Bundle.contentDeepEquals(other: Bundle): Boolean = deepEquals(this, other)

/**
 * Returns the hash code of this [Bundle].
 *
 * If contains nested [Bundle]s does a deep hash code check for them too.
 */
fun Bundle.contentDeepHashCode(): Int = deepHashCode(this)

/** Implementation of the deep equality algorithm for `contentDeepEquals` method. */
private fun deepEquals(bundle1: Bundle, bundle2: Bundle): Boolean {
  if (bundle1 === bundle2) return true
  // A size mismatch rules out equality before any value is read.
  if (bundle1.size() != bundle2.size()) return false

  for (key in bundle1.keySet()) {
    val element1 = bundle1[key]
    val element2 = bundle2[key]
    // Identical or equals-equal values, including two nulls, need no deeper check.
    if (element1 === element2 || element1 == element2) continue
    // Past the check above, exactly one side being null means the values differ.
    if (element1 == null || element2 == null) return false

    // Arrays need contentEquals because == on arrays compares references; Array<*> uses
    // contentDeepEquals so nested arrays are compared by content too.
    val elementsEqual = when {
      element1 is Bundle && element2 is Bundle -> deepEquals(element1, element2)

      element1 is Array<*> && element2 is Array<*> -> element1.contentDeepEquals(element2)
      element1 is ByteArray && element2 is ByteArray -> element1.contentEquals(element2)
      element1 is ShortArray && element2 is ShortArray -> element1.contentEquals(element2)
      element1 is IntArray && element2 is IntArray -> element1.contentEquals(element2)
      element1 is LongArray && element2 is LongArray -> element1.contentEquals(element2)
      element1 is FloatArray && element2 is FloatArray -> element1.contentEquals(element2)
      element1 is DoubleArray && element2 is DoubleArray -> element1.contentEquals(element2)
      element1 is CharArray && element2 is CharArray -> element1.contentEquals(element2)
      element1 is BooleanArray && element2 is BooleanArray -> element1.contentEquals(element2)

      else -> element1 == element2
    }
    if (!elementsEqual) return false
  }

  return true
}

/**
 * Folds each value's hash in keySet iteration order as result = 31 * result + elementHash,
 * starting from 1; two values hashing to 2 and 3 give 31 * (31 * 1 + 2) + 3 = 1026.
 */
private fun deepHashCode(bundle: Bundle): Int {
  var result = 1
  for (key in bundle.keySet()) {
    var elementHash = 0
    // Arrays are hashed by content so arrays equal under contentDeepEquals hash alike; a null
    // value contributes 0.
    when (val element = bundle[key]) {
      is Bundle -> elementHash = deepHashCode(element)
      is Array<*> -> elementHash = element.contentDeepHashCode()
      is ByteArray -> elementHash = element.contentHashCode()
      is ShortArray -> elementHash = element.contentHashCode()
      is IntArray -> elementHash = element.contentHashCode()
      is LongArray -> elementHash = element.contentHashCode()
      is FloatArray -> elementHash = element.contentHashCode()
      is DoubleArray -> elementHash = element.contentHashCode()
      is CharArray -> elementHash = element.contentHashCode()
      is BooleanArray -> elementHash = element.contentHashCode()
      else -> elementHash = element?.hashCode() ?: 0
    }

    result = 31 * result + elementHash
  }

  return result
}
