package com.calralia.quarobex.presentation.quarobex

import com.calralia.sdk.model.Organisation
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * State snapshot for Corporate Mode.
 *
 * Holds the organisation lists shown on screen, the loading flag, the currently typed
 * email and its error text.
 */
data class QuaroBexState(
    val pendingList: ImmutableList<Organisation> = emptyList<Organisation>().toImmutableList(),
    val joinedList: ImmutableList<Organisation> = emptyList<Organisation>().toImmutableList(),
    val isLoading: Boolean = false,
    val email: String = "",
    val emailErrorText: String? = null,
)
