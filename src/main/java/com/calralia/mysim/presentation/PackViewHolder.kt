/*
 * Gives each RecyclerView row a ComposeView that draws a UserPackageWidget and forwards activate
 * taps to the adapter's click listener.
 */
package com.calralia.mysim.presentation

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.userpackage.UserPackageData
import app.userpackage.UserPackageWidget

class PackViewHolder(
    private val composeView: ComposeView,
    private val language: String
) : RecyclerView.ViewHolder(composeView) {

    fun bind(
        simData: UserPackageData,
        listener: PackageListAdapter.OnPackageClickListener?
    ) {
        // Each bind replaces the view's composition, so a recycled holder shows only the latest
        // package.
        composeView.setContent {
            UserPackageWidget(
                data   = simData,
                onActivateClicked = {
                    notifySelectedIndex(simData, listener)
                }
            )
        }
    }

    /**
     * This does nothing when the package id or the listener is null, and its result is discarded.
     */
    private fun notifySelectedIndex(
        simData: UserPackageData,
        listener: PackageListAdapter.OnPackageClickListener?
    ) = simData.id?.let { listener?.onPackageClick(it) }
}
