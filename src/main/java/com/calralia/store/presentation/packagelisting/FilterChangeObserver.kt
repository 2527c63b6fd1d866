/*
 * Backs the adapter's filter property as a Kotlin property delegate. The adapter recomputes its
 * filtered list on every count and bind call.
 */
package com.calralia.store.presentation.packagelisting

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

// Reloads the whole list whenever the selected filter changes.
class FilterChangeObserver(
    initialValue: PackageDetailAdapter.PackageDetailItem,
    private val adapter: PackageDetailAdapter,
) : ObservableProperty<PackageDetailAdapter.PackageDetailItem>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: PackageDetailAdapter.PackageDetailItem,
        newValue: PackageDetailAdapter.PackageDetailItem,
    ) {
        // No comparison is made, so assigning the same value again still refreshes every row.
        adapter.notifyDataSetChanged()
    }
}
