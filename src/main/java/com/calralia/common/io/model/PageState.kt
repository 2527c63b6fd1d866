/*
 * Models the state of a paged list. It is Idle before loading, Content with items and failed
 * entries, or Empty with a message. Page is either Last or Leaf holding an Int.
 */
package com.calralia.common.io.model

sealed interface PageState<out T, out R> {

    data object Idle : PageState<Nothing, Nothing>

    data class Content<out T, out R>(
        val page: Page,
        val failed: List<R>,
        val items: List<T>
    ) : PageState<T, R>

    data class Empty<out R>(
        val message: String,
        val failed: List<R>
    ) : PageState<Nothing, R>

    sealed interface Page {
        data object Last : Page

        data class Leaf(val value: Int) : Page
    }
}
