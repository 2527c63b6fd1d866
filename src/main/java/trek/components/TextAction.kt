/*
 * Pairs a display label with the callback invoked when it is clicked.
 */
package trek.components

class TextAction(
    val text: String,
    val onClick: () -> Unit,
)
