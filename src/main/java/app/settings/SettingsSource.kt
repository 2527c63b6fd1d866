package app.settings

import app.fetch.flow.FetchState
import com.calralia.sdk.model.Version

/**
 * Fetches the server's check of an app version (its status and message); written from
 * [createSettingsSource], which implements it, and the startup loader, which reads it as the version.
 */
interface SettingsSource {
    suspend fun fetch(key: String): FetchState<Version>
}
