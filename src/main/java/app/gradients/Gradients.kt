package app.gradients

import androidx.compose.ui.graphics.Color
import com.calralia.composedesignsystem.theme.Gradient

/**
 * The package cards' fixed gradients (written from their callers): the promotion footer, the greyed
 * out-of-stock card, and the text on a white button.
 */
fun Gradient.Companion.promotionGradient(): Gradient = Gradient(Color(0xFFE8453C), Color(0xFFF08A3E))

fun Gradient.Companion.outOfStockGradient(): Gradient = Gradient(Color(0xFFEEEEEE), Color(0xFFE0E0E0))

fun Gradient.Companion.onWhite(): Gradient = Gradient(Color(0xFF2E2E2D))
