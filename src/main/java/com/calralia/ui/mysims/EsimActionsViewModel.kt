/*
 * Exposes a feature-flag state to the eSIM actions screen and reports a view event through the
 * event manager; the flag value comes from a single read made when the view model is built.
 */
package com.calralia.ui.mysims

import analytics.Event
import analytics.EventManager
import analytics.EventName
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import featureflag.FeatureFlag
import featureflag.FeatureFlagUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class EsimActionsViewModel @Inject constructor(
    private val eventManager: EventManager,
    featureFlag: FeatureFlagUseCase,
) : ViewModel() {
    // The source flow never emits, so the state keeps the flag value read at construction.
    val isDorriVoEnabled =
        MutableSharedFlow<Boolean>()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = featureFlag.isEnabled(FeatureFlag.DorriVo),
            )

    /**
     * Sends one esim_actions_viewed event per call, so callers decide how often a view is counted.
     */
    fun trackEsimActionsViewed() {
        eventManager.sendEvent(Event(EventName.esim_actions_viewed))
    }
}
