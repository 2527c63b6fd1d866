/*
 * A named feature toggle whose getters return fixed values, isEnabled false and state NotSet,
 * whatever the name.
 */
package app.util4

class FeatureToggle(
    private val name: String
) {

    val isEnabled: Boolean
        get() = false

    val state: FeatureFlagState
        get() = FeatureFlagState.NotSet

    sealed interface FeatureFlagState {
        data object Enabled : FeatureFlagState
        data object NotSet : FeatureFlagState
        data object Disabled : FeatureFlagState
    }
}
