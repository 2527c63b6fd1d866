// The eSIM list filter (ListFilter) a detail screen's display mode reads from; used by BriveDexViewModel to find its eSIM.
package com.calralia.mysim.presentation

import com.calralia.sdk.model.ListFilter
import com.calralia.sdk.model.SimDisplayMode

internal fun SimDisplayMode.toListFilter(): ListFilter = when (this) {
    SimDisplayMode.Active -> ListFilter.Normal
    SimDisplayMode.Archived -> ListFilter.Archived
}
