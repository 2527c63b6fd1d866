/*
 * Backs the eSIM action sheet: it exposes the DorriVo feature flag as a StateFlow and logs an
 * analytics event when the actions are viewed.
 */
package com.calralia.mysim.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import dagger.hilt.android.lifecycle.HiltViewModel
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class EsimActionsViewModel @Inject constructor(
    private val eventManager: EventTracker,
    featureFlag: FeatureFlagChecker,
) : ViewModel() {

    /**
     * The flag is checked once, when the view model is built, and that result becomes the state's
     * value. WhileSubscribed stops the upstream while nothing collects.
     */
    private val dorriVoState: StateFlow<Boolean> = MutableSharedFlow<Boolean>()
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            featureFlag.isEnabled(FeatureFlag.DorriVo),
        )

    fun getDorriVoState(): StateFlow<Boolean> {
        return dorriVoState
    }

    /**
     * Sent through setUserProperty with the esim_actions_viewed event name.
     */
    fun trackActionsViewed() {
        eventManager.setUserProperty(
            event = AnalyticsEvent(EventName.esim_actions_viewed),
        )
    }
}
