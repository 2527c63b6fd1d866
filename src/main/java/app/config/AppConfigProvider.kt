package app.config

/**
 * Gives the app's configuration as the DI graph builds it: [config] holds the default API base
 * URL that the dev options fall back to when no endpoint has been saved, and the vendor settings
 * the support chat and 3-D Secure read; [packageName] is the application's package.
 */
interface AppConfigProvider {
    val config: AppConfig
    val packageName: String
}

/** The configuration values the callers read. */
data class AppConfig(
    val baseUrl: String,
    val zendeskChannelKey: String,
    val threeDsAppRequestorUrl: String,
)
