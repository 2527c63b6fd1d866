package app.util

import com.calralia.sdk.model.ListFilter

/**
 * The top-up list's `simType` argument (the `ListFilter` value that `MySimFragment` hands on) read back as
 * its filter; written from its caller (`TopUpListFragment`).
 */
object SimDisplayModeParser {
    fun parse(value: String): ListFilter =
        listOf(ListFilter.Archived, ListFilter.All).firstOrNull { it.value == value } ?: ListFilter.Normal
}
