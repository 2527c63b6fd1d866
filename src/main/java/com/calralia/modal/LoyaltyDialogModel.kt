/*
 * Holds the texts, style, gradient colors and rank image for one loyalty dialog, plus a dismiss
 * callback that defaults to doing nothing.
 */
package com.calralia.modal

data class LoyaltyDialogModel(
    val headTitle: String?,
    val headDescription: String?,
    val title: String?,
    val description: String?,
    val dialogStyle: CalraliaDialogStyle,
    val gradientStart: String?,
    val gradientEnd: String?,
    val rankingImage: String?,
    val onDismiss: () -> Unit = {},
)
