/*
 * Holds one click callback; a new set replaces it, and it reads null after clear.
 */
package ui.click

class OnClickHolder : ClickHandler {
    private var onClick: (() -> Unit)? = null

    override fun setOnClick(onClick: () -> Unit) {
        this.onClick = onClick
    }

    override fun getOnClick(): (() -> Unit)? {
        return onClick
    }

    override fun clear() {
        onClick = null
    }
}
