/*
 * Holds a reject screen's title, untyped tips and optional button.
 */
package ixrerex.scanui

data class RejectUiData(
    val title: String,
    val tips: List<*>,
    val button: RejectUiButton?
)
