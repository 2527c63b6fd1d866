/*
 * Extension functions on AppEnvironment that turn each environment into a display name and an API
 * base URL, and hand HTTP client creation to HttpClientFactory with the receiver as the
 * environment. The four development variants share one name, but each has its own base URL.
 */
package app.environment

import com.calralia.sdk.model.ContentFragmentArgs
import config.AppEnvironment
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig

public fun AppEnvironment.createHttpClient(pin: ContentFragmentArgs, block: HttpClientConfig<*>.() -> Unit): HttpClient = HttpClientFactory.createClient(pin, this, block)

public fun AppEnvironment.environmentName(): String =
    when (this) {
        // Development, NxAlphaDev, NxDev and UxDev all return "Development", so only baseUrl can
        // tell these apart.
        AppEnvironment.Development,
        AppEnvironment.NxAlphaDev,
        AppEnvironment.NxDev,
        AppEnvironment.UxDev,
        -> "Development"

        AppEnvironment.Staging -> "Staging"
        AppEnvironment.Qa -> "Qa"
        AppEnvironment.PreProduction -> "PreProduction"
        AppEnvironment.Production -> "Production"
    }

public fun AppEnvironment.baseUrl(): String =
    when (this) {
        AppEnvironment.Development -> "https://dev.travelsim.example/api/"
        AppEnvironment.Staging -> "https://staging.travelsim.example/api/"
        AppEnvironment.Qa -> "https://qa.travelsim.example/api/"
        AppEnvironment.PreProduction -> "https://preprod.travelsim.example/api/"
        AppEnvironment.Production -> "https://www.travelsim.example/api/"
        AppEnvironment.UxDev -> "https://ux-dev.travelsim.example/api/"
        AppEnvironment.NxDev -> "https://nx-dev.travelsim.example/api/"
        AppEnvironment.NxAlphaDev -> "https://nx-alpha-dev.travelsim.example/api/"
    }
