/*
 * Orders values by a chain of selector functions, putting nulls first. selectorComparator and
 * compareBy both hand off to compareFirstNonZero. It returns the first nonzero result, and require
 * rejects an empty selector list.
 */
package app.sort

fun <T> selectorComparator(vararg selectors: Function1<T, Comparable<*>?>): Comparator<T> {
   require(selectors.size > 0)

   return Comparator { o1, o2 -> compareInOrder(selectors,o1,o2) }
}

private fun <T> compareInOrder(functions: Array<out Function1<T, Comparable<*>?>>, o1: T, o2: T): Int {
   return compareFirstNonZero(o1, o2, functions)
}

// Nulls sort before any non-null value
fun compareNullable( a1: Comparable<*>?,  a2: Comparable<*>?): Int {
   // The identity check covers the case where both values are null, giving 0.
   return if (a1 === a2) {
      0
   } else if (a1 == null) {
      -1
   } else if (a2 == null) {
      // Values of unrelated types make this cast's compareTo throw ClassCastException.
      1
   } else @Suppress("UNCHECKED_CAST") (a1 as Comparable<Any?>).compareTo(a2)
}

fun <T> compareBy(a: T, b: T, vararg selectors: Function1<T, Comparable<*>?>): Int {
   require(selectors.size > 0)
   return compareFirstNonZero(a, b, selectors)
}

private fun <T> compareFirstNonZero(
   a: T,
   b: T,
   selectors: Array<out Function1<T, Comparable<*>?>>
): Int {
   // With selectors (age, name), ages 30 and 30 compare equal, so the names decide.
   for (selector in selectors) {
      val r = compareNullable(selector(a), selector(b))
      if (r != 0) return r
   }
   return 0
}

/**
 * This delegates to the standard library's natural ordering.
 */
fun <T : Comparable<T>> naturalOrder(): Comparator<T> {
   return kotlin.comparisons.naturalOrder<T>()
}
