package com.calralia.offlinemode

import com.calralia.sdk.model.GardaTix

interface OfflineEsimListClickListener {
    /**
     * Callback for interacting with cards in the offline saved esim screen
     *
     * @param viewId [CURRENT_VIEW_ID] | [ARCHIVED_VIEW_ID] | [CONERAGE_VIEW_ID] | [DETAILS_VIEW_ID]
     * @param gardaTix: SIM with its associated information
     */
    fun onItemClick(
        viewId: Int,
        gardaTix: GardaTix? = null,
        isRefreshRequired: Boolean = false,
    )

    /**
     * These ids tell onItemClick which card area was tapped; they must stay distinct from each
     * other.
     */
    companion object {
        const val CURRENT_VIEW_ID = 3333
        const val ARCHIVED_VIEW_ID = 3334
        const val CONERAGE_VIEW_ID = 3339
        const val DETAILS_VIEW_ID = 3338
    }
}
