/*
 * Loads every FeatureFlag with its current value, exposes the list as UI state, and lets the
 * screen search, toggle and reset flags. flagsSnapshot keeps the full list, while flagsState holds
 * what is shown, which may be a filtered subset. Toggling writes both.
 */
package app.devoptions.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import remoteconfig.FeatureFlagWriter

class FeatureFlagChooserViewModel(
	private val featureFlagUseCase: FeatureFlagChecker,
	private val setFeatureFlagUseCase: FeatureFlagWriter,
) : ViewModel() {

	/**
	 * Stays in the loading state until the coroutine launched by loadFlagStates finishes.
	 */
	private val flagsState = MutableStateFlow<FlagUiState>(FlagUiState.LoadingFlagState)
	val uiState: StateFlow<FlagUiState> = flagsState.stateIn(
		viewModelScope,
		SharingStarted.WhileSubscribed(),
		FlagUiState.LoadingFlagState
	)

	/**
	 * Full list in FeatureFlag.entries order. Each search filters from this list, so a new query
	 * can bring back flags that an earlier query hid.
	 */
	private var flagsSnapshot: ImmutableList<Pair<FeatureFlag, Boolean>> = persistentListOf()

	init {
		loadFlagStates()
	}

	private fun loadFlagStates() {
		// Runs asynchronously, so init and resetFlags return before the snapshot is refreshed.
		viewModelScope.launch {
			flagsSnapshot = FeatureFlag.entries.map {
				it to featureFlagUseCase.isEnabled(it)
			}.toImmutableList()
			flagsState.update {
				FlagUiState.LoadedFlagState(flagsSnapshot)
			}
		}
	}

	/**
	 * Clears the writer's stored values, then rereads every flag through the checker.
	 */
	fun resetFlags() {
		setFeatureFlagUseCase.clear()
		loadFlagStates()
	}

	/**
	 * Case-insensitive substring match on the enum constant name: for example, "pay" would keep an
	 * entry named CASH_PAY. An empty query shows the whole snapshot again.
	 */
	fun filterFlags(query: String) {
		if (query.isEmpty()) {
			flagsState.update {
				FlagUiState.LoadedFlagState(flagsSnapshot)
			}
		} else {
			flagsState.update {
				FlagUiState.LoadedFlagState(flagsSnapshot
					.filter { (name, _) ->
						name.name.contains(query, ignoreCase = true)
					}
					.toImmutableList())
			}
		}
	}

	fun setFlagEnabled(featureFlag: FeatureFlag, isEnabled: Boolean) {
		viewModelScope.launch {
			setFeatureFlagUseCase.save(featureFlag, isEnabled)

			// If the state is still loading, orEmpty yields an empty list. The shown list then
			// becomes empty, while the snapshot still gets the change.
			flagsState.update {
				val flags = applyFlagState(
					(it as? FlagUiState.LoadedFlagState)?.flags.orEmpty(),
					featureFlag,
					isEnabled
				)

				flagsSnapshot = applyFlagState(
					flagsSnapshot,
					featureFlag,
					isEnabled
				)

				FlagUiState.LoadedFlagState(
					flags = flags
				)
			}
		}
	}

	/**
	 * Returns a copy in the same order with only the matching flag's value replaced. A flag absent
	 * from the list leaves every pair unchanged.
	 */
	private fun applyFlagState(
		list: List<Pair<FeatureFlag, Boolean>>,
		featureFlag: FeatureFlag,
		isEnabled: Boolean
	) = list.map { (name, enabled) ->
		if (name == featureFlag) {
			name to isEnabled
		} else {
			name to enabled
		}
	}.toImmutableList()
}
