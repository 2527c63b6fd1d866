/*
 * Handles each packages Resource from a flow. On success it shows the packages on the fragment,
 * then starts usage loading for the sim; any other status is ignored.
 */
package com.calvania.calralia.ui.mysims

import com.calvania.calralia.shared.model.Packages
import com.calvania.calralia.shared.model.Resource
import com.calvania.calralia.shared.model.Status
import kotlinx.coroutines.flow.FlowCollector

internal class PackagesResourceCollector(
    private val fragment: BriveDexFragment
) : FlowCollector<Resource<List<Packages?>?>> {
    override suspend fun emit(value: Resource<List<Packages?>?>) {
        if (value.status == Status.SUCCESS) {
            fragment.displayPackagesFromFragment(value.data)
            // The sim id is read from the fragment at emission time, not captured with this
            // collector.
            fragment.getSimItem()?.id?.let { fragment.loadUsageData(it.toInt()) }
        }
    }
}
