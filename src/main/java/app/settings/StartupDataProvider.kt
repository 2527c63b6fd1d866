package app.settings

import app.loyalty.LoyaltyState

/**
 * Loads what the app needs before its first screen; written from its implementation
 * ([StartupDataLoader]) and the splash view model that calls it.
 */
interface StartupDataProvider {
    suspend fun loadStartupData(languageTag: String): LoyaltyState
}
