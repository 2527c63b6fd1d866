package app.collections

/**
 * Counts how many times each element occurs in the list.
 *
 * @return Map from each distinct element to its number of occurrences
 */
fun <T> List<T>.toMap(): Map<T, Int> {
    // Example: for [a, b, a] the result is {a=2, b=1}; an empty list gives an empty map.
    return this.groupingBy { it }.eachCount()
}
