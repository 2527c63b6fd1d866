/*
 * Holds the title, description and icon for one plan-detail row. loading() builds a placeholder
 * flagged as loading, whose fixed text only gives the shimmer its size.
 */
package com.calralia.evrerel.screen

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.IconGroup
import app.icons.ArrowUpTray

data class PlanDetailsItem(
    val title: String,
    val description: String,
    val icon: ImageVector,
    val isLoading: Boolean = false,
) {

    companion object {
        fun loading(): PlanDetailsItem {
              return PlanDetailsItem(
                title = "Top-up option",
                description = "You can top up this eSIM",
                icon = IconGroup.ArrowUpTray,
                isLoading = true,
            )
        }
    }
}
