package app.settings

/** Loads the server-side texts for a language; written from its implementation, `SdkServerSettingsSource`. */
interface ServerSettingsSource {
    suspend fun fetchSettings(key: String)
}
