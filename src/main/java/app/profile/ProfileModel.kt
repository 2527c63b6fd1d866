package app.profile

import app.fetch.flow.FetchState

/**
 * Both fetch fields start Idle, meaning nothing loaded or no content.
 */
data class ProfileModel(
    val selectedLanguage: FetchState = FetchState.Idle,
    val selectedCurrency: FetchState = FetchState.Idle,
    val showLoading: Boolean = false,
)
