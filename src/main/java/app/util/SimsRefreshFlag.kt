package app.util

/**
 * One-shot request to rebuild the My eSIMs lists from scratch; written from its caller
 * (`MySimFragment` reloads on resume while it is set, then clears it).
 */
object SimsRefreshFlag {
    var enabled: Boolean = false
}
