package app.network

import app.device.DeviceInfo
import app.environment.SdkEnvironment
import app.environment.environmentName
import app.guard.Guard
import app.policy.Standard
import app.query.CurrencyQuery
import app.query.LocaleQuery
import app.query.TokenQuery
import result.ApiError
import app.storage.SdkStorage
import arrow.core.raise.recover
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.header
import logging.Logger2

class AuthNetworkDependencies(
    private val storage: SdkStorage,
    private val environment: SdkEnvironment,
) {
    /**
     * Routes Ktor HTTP logging to debug output under the "SDK HTTP" tag.
     */
    class SdkHttpLogger : Logger {
        override fun log(message: String) {
            Logger2.debug(
                message = message, 
                throwable = null,
                tag = "SDK HTTP"
            )
        }
    }

    /**
     * Adds locale, currency and auth headers to the default request.
     */
    private suspend fun applyLocaleHeaders(
        request: DefaultRequest.DefaultRequestBuilder
    ) {
        // Failed lookups fall back to the device's own language and currency.
        val localeTag = recover<ApiError, String?>({
            Guard(this, Standard).fetch(storage.locale(), LocaleQuery).languageTag
        }) { null } ?: DeviceInfo.getLanguageTag()
        
        // A failed or empty currency lookup falls back to the device currency code.
        val currency = recover<ApiError, String?>({
            Guard(this, Standard).fetch(storage.currency(), CurrencyQuery)
        }) { null } ?: DeviceInfo.getCurrencyCode()

        // Both headers are set on every request, since each value always resolves through its
        // device fallback.
        request.header("Accept-Language", localeTag)
        request.header("Accept-Currency", currency)

        // No bearer header is set when the token lookup fails or yields no access token, so the
        // request goes out unauthenticated.
        recover<ApiError, String?>({
            Guard(this, Standard).fetch(storage.token(), TokenQuery(environment.environmentName())).accessToken
        }) { null }?.let { token -> request.bearerAuth(token) }
    }
}
