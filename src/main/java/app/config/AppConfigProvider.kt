package app.config

/**
 * Gives the app's configuration as the DI graph builds it; [config] holds the default API base
 * URL that the dev options fall back to when no endpoint has been saved.
 */
interface AppConfigProvider {
    val config: AppConfig
}

/** The configuration values the callers read. */
data class AppConfig(val baseUrl: String)
