/*
 * Pairs one SIM with its list filter; usage defaults to null and both flags default to false.
 */
package com.calralia.ui.mysims

import com.calralia.sdk.model.ListFilter
import com.calralia.sdk.model.SimItem
import com.calralia.sdk.model.SimUsage

data class SimUiData(
    val simItem: SimItem,
    val simType: ListFilter,
    val usage: SimUsage? = null,
    val isRenewalEnabled: Boolean = false,
    val isQuaroBexEnabled: Boolean = false,
)
