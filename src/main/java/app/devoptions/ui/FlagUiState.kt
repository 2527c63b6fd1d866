package app.devoptions.ui

import featureflags.FeatureFlag
import kotlinx.collections.immutable.ImmutableList

/**
 * The flag chooser's state, written from [FeatureFlagChooserViewModel] and the screen: loading,
 * then the flags with whether each is on.
 */
sealed interface FlagUiState {
    data object LoadingFlagState : FlagUiState

    data class LoadedFlagState(val flags: ImmutableList<Pair<FeatureFlag, Boolean>>) : FlagUiState
}
