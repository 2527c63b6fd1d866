/*
 * Closed set of three navigation targets, each holding the route string that identifies it.
 */
package app.devoptions.compose

sealed class NavigationTarget(val route: String) {
    data object Home : NavigationTarget("home")
    data object EndpointSelection : NavigationTarget("endpoint-selection")
    data object FeatureFlags : NavigationTarget("feature-flags")
}
