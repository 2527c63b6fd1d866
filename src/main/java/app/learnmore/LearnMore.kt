/*
 * Data for one learn-more item: a description, an optional url or content id, and a flag for
 * opening it in web.
 */
package app.learnmore

data class LearnMore(
    val id: Int? = 0,
    val description: String,
    val url: String? = null,
    val contentID: Int? = null,
    val shouldOpenInWeb: Boolean,
)
