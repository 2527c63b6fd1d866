/*
 * Dialog button: a style, a title and an optional completion callback.
 */
package dialog

data class DialogButton(
    val style: ButtonStyle,
    val title: String,
    val completion: ((Any?) -> Unit)? = null,
) {
    override fun toString(): String =
        "CalraliaDialogButton(style=$style, title=$title, completion=$completion)"
}
