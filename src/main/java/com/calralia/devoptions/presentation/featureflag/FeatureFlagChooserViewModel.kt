/*
 * Lists every feature flag with its current on/off value and lets the user toggle, search and
 * reset them. Construction loads the flags once. A toggle is saved through the writer and then
 * patched into both the full list and the possibly filtered list on screen, so an active search
 * stays applied. Filtering always starts from the full list, and clearing overrides reloads
 * everything and shows the unfiltered list.
 */
package com.calralia.devoptions.presentation.featureflag

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.devoptions.ui.FlagUiState
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import remoteconfig.FeatureFlagWriter

internal class FeatureFlagChooserViewModel(
    private val featureFlagUseCase: FeatureFlagChecker,
    private val setFeatureFlagUseCase: FeatureFlagWriter,
) : ViewModel() {

    private val mutableFlags: MutableStateFlow<FlagUiState> = MutableStateFlow(FlagUiState.LoadingFlagState)

    val state = mutableFlags.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        FlagUiState.LoadingFlagState,
    )

    // Unfiltered flags; the state may hold only the ones matching the current query.
    private var allFlags: ImmutableList<Pair<FeatureFlag, Boolean>> = persistentListOf()

    init {
        loadFlags()
    }

    private fun loadFlags() {
        viewModelScope.launch {
            // Reads each enum entry's value in declaration order, giving one pair per flag.
            allFlags = FeatureFlag.entries.map { it to featureFlagUseCase.isEnabled(it) }.toImmutableList()
            mutableFlags.update { FlagUiState.LoadedFlagState(allFlags) }
        }
    }

    /**
     * Returns a copy in the same order with only the matching flag's value replaced; if the flag
     * is not in the list, the list comes back unchanged.
     */
    private fun withFlagEnabled(
        flags: List<Pair<FeatureFlag, Boolean>>,
        featureFlag: FeatureFlag,
        isEnabled: Boolean,
    ): ImmutableList<Pair<FeatureFlag, Boolean>> = flags.map { (flag, enabled) ->
        if (flag == featureFlag) flag to isEnabled else flag to enabled
    }.toImmutableList()

    fun setFlagEnabled(featureFlag: FeatureFlag, enabled: Boolean) {
        viewModelScope.launch {
            setFeatureFlagUseCase.save(featureFlag, enabled)
            mutableFlags.update {
                // Patches the list on screen rather than allFlags, so a filtered view stays
                // filtered. Before loading finishes, this yields an empty loaded list.
                val currentFlags = (it as? FlagUiState.LoadedFlagState)?.flags ?: emptyList()
                val newFlags = withFlagEnabled(currentFlags, featureFlag, enabled)
                allFlags = withFlagEnabled(allFlags, featureFlag, enabled)
                FlagUiState.LoadedFlagState(newFlags)
            }
        }
    }

    fun clearOverrides() {
        setFeatureFlagUseCase.clear()
        loadFlags()
    }

    /**
     * Matching is a case-insensitive substring test on the flag name, so "pay" keeps a flag named
     * PAYMENTS_V2; an empty query restores the full list.
     */
    fun filterByQuery(query: String) {
        if (query.isEmpty()) {
            mutableFlags.update { FlagUiState.LoadedFlagState(allFlags) }
        } else {
            mutableFlags.update {
                FlagUiState.LoadedFlagState(
                    allFlags.filter { (flag, _) ->
                        flag.name.contains(query, ignoreCase = true)
                    }.toImmutableList(),
                )
            }
        }
    }
}
