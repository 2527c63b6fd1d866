/*
 * Holds the horizontal and vertical margins used when checking document alignment.
 */
package com.ixrerex.core.processor.alignment

data class AlignmentConfig(
    val horizontalMargin: Float = 0f,
    val verticalMargin: Float = 0f
)
