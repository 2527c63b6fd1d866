/*
 * Converts between a comma-joined string and a list of strings, in both directions.
 */
package com.calralia.util.prefs

private const val DELIMITER = ","

fun toCommaSeparatedList(value: String?): List<String> {
    val list = value?.let {
        // Null or blank input gives an empty list rather than a one-element [""]; "a,b" gives [a,
        // b].
        if(it.isNotBlank()) {
            it.split(DELIMITER)
        } else {
            null
        }
    } ?: emptyList()

    return list
}

fun toCommaSeparatedString(values: List<String>): String {
    return values.joinToString(DELIMITER)
}
