/*
 * A closed set of list filters, each with a fixed string value.
 */
package com.calralia.sdk.model

sealed class ListFilter(val value: kotlin.String) {
    data object All : ListFilter("all")
    data object Archived : ListFilter("archived")
    data object Normal : ListFilter("normal")
}
