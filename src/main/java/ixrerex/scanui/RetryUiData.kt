/*
 * Holds a retry screen's title, untyped tips and faceImage value.
 */
package ixrerex.scanui

data class RetryUiData(
    val title: String,
    val tips: List<*>,
    val faceImage: Int
)
