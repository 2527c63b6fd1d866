package ui.click

/**
 * Holds one click callback (written from OnClickHolder, its implementation).
 */
interface ClickHandler {
    fun setOnClick(onClick: () -> Unit)

    fun getOnClick(): (() -> Unit)?

    fun clear()
}
