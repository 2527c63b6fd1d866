package app.config5

import app.endpoint.Endpoint
import app.environment2.Environment2

/**
 * Sealed, so a when over these environments is exhaustive without an else branch.
 */
public sealed class AppEnvironment(private val endpoint: Endpoint) : Environment2 {
    /**
     * The host of the endpoint this environment was chosen from, as the SDK's base URL, unless a run on this
     * machine names its own backend (the stub) in the system property [BASE_URL_PROPERTY].
     */
    override fun getUrl(): String = System.getProperty(BASE_URL_PROPERTY) ?: endpoint.value

    public companion object {
        public const val BASE_URL_PROPERTY: String = "calralia.baseUrl"
    }

    public data object Development : AppEnvironment(Endpoint.Dev)
    public data object NxAlphaDevelopment : AppEnvironment(Endpoint.NxAlpha)
    public data object NxDevelopment : AppEnvironment(Endpoint.NxDev)
    public data object PreProduction : AppEnvironment(Endpoint.PreProd)
    public data object Production : AppEnvironment(Endpoint.Production)
    public data object Qa : AppEnvironment(Endpoint.QA)
    public data object Staging : AppEnvironment(Endpoint.Staging)
    public data object UxDevelopment : AppEnvironment(Endpoint.UxDev)
}
