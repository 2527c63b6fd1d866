/*
 * Lasting screen data for SarViewModel, with defaults meaning enabled and no limit.
 */
package app.sar

data class State(
    val isDisabled: Boolean = false,
    val showLimitReached: Boolean = false,
    val message: String = ""
)
