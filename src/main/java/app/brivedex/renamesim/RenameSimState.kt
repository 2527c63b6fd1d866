/*
 * Screen state with one flag, true while a rename request runs.
 */
package app.brivedex.renamesim

data class RenameSimState(
    val isDeleting: Boolean = false,
)
