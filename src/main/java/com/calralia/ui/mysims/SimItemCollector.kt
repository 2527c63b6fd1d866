/*
 * Collects sim items and, for each one, navigates through KycTipsNavigator using an action built
 * from the item id and a list filter value.
 */
package com.calralia.ui.mysims

import androidx.navigation.fragment.findNavController
import com.calralia.sdk.model.ListFilter
import com.calralia.sdk.model.SimItem
import kotlinx.coroutines.flow.FlowCollector
import navigation.KycTipsNavigator

internal class SimItemCollector(private val fragment: MySimFragment) : FlowCollector<SimItem> {

    suspend fun onEmitSimItem(it: SimItem) {
        // Archived items get the Archived filter, and all others get Normal.
        val filter = if (it.isArchived) ListFilter.Archived else ListFilter.Normal
        KycTipsNavigator.navigate(fragment.findNavController(), MySimDirections.actionBriveDex(it.id, filter.value))
        // The loading indicator is hidden only after navigation has been requested.
        fragment.hideLoading()
    }

    override suspend fun emit(value: SimItem) = onEmitSimItem(value)
}
