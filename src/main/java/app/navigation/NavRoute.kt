package app.navigation

/**
 * A destination of the app's Compose navigation: the typed route that AppNavigator hands to the
 * host controller.
 */
interface NavRoute
