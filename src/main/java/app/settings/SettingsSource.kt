package app.settings

import app.fetch.flow.FetchState

/**
 * Fetches one server setting by key; written from [createSettingsSource], which implements it,
 * and the startup loader, which reads the version through it.
 */
interface SettingsSource {
    suspend fun fetch(key: String): FetchState<String>
}
