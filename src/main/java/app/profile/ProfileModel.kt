/*
 * Immutable profile screen state: resolved language, a stored string, and a loading flag.
 */
package app.profile

import app.fetch.flow.FetchState
import com.calralia.sdk.model.Language

data class ProfileModel(
    val selectedLanguage: FetchState<Language> = FetchState.Idle,
    val selectedCurrency: FetchState<String> = FetchState.Idle,
    val showLoading: Boolean = false,
)
