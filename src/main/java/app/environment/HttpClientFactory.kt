/*
 * Builds a Ktor HttpClient on the OkHttp engine and gives the engine an OkHttpClient built here as
 * its preconfigured client. createClient calls configureClient, which first sets up the engine
 * through configureEngine and buildOkHttpClient and then runs the caller's block on the same
 * config. The OkHttp client pins certificates for the travelsim.example host pattern only for the
 * OrdersUiStateLoading pin variant. It passes the Datadog and tracing interceptors and a
 * ContextInterceptor to a, and installs the Datadog event listener factory.
 */
package app.environment

import app.context.applicationContext
import com.calralia.sdk.model.ContentFragmentArgs
import com.datadog.android.okhttp.DatadogEventListener
import com.datadog.android.okhttp.DatadogInterceptor
import com.datadog.android.okhttp.trace.TracingInterceptor
import com.datadog.android.trace.TracingHeaderType
import config.AppEnvironment
import interceptor.ContextInterceptor
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

public object HttpClientFactory {
    fun createClient(
        pin: ContentFragmentArgs,
        environment: AppEnvironment,
        block: HttpClientConfig<*>.() -> Unit,
    ): HttpClient =
        HttpClient(OkHttp) {
            configureClient(block, pin, environment, this)
        }

    private fun configureClient(
        block: HttpClientConfig<*>.() -> Unit,
        pin: ContentFragmentArgs,
        environment: AppEnvironment,
        httpClient: HttpClientConfig<OkHttpConfig>,
    ) {
        httpClient.engine {
            configureEngine(pin, environment, this)
        }
        // The caller's block runs after the engine is set, so its settings are applied on top of
        // the factory's.
        block(httpClient)
    }

    private fun configureEngine(
        pin: ContentFragmentArgs,
        environment: AppEnvironment,
        engine: OkHttpConfig,
    ) {
        // Setting preconfigured makes the engine use this OkHttpClient rather than build its own.
        engine.preconfigured = buildOkHttpClient(pin, environment)
    }

    private fun buildOkHttpClient(
        pin: ContentFragmentArgs,
        environment: AppEnvironment,
    ): OkHttpClient =
        OkHttpClient.Builder().apply {
            // Certificates are pinned only when pins are supplied
            if (pin is ContentFragmentArgs.OrdersUiStateLoading) {
                // The ** pattern matches travelsim.example and its subdomains at any depth, so
                // every host returned by baseUrl falls under these pins.
                val pinner =
                    CertificatePinner
                        .Builder()
                        .add("**.travelsim.example", *pin.pins)
                        .build()
                certificatePinner(pinner)
            }

            // Only travelsim.example is listed, with both Datadog and W3C trace-context headers,
            // and the same map feeds both interceptors below.
            val tracedHosts = mapOf("travelsim.example" to setOf(TracingHeaderType.DATADOG, TracingHeaderType.TRACECONTEXT))
            a(
                DatadogInterceptor
                    .Builder(tracedHosts)
                    .build(),
            )
            a(
                TracingInterceptor
                    .Builder(tracedHosts)
                    .build(),
            )
            eventListenerFactory(DatadogEventListener.Factory())

            // applicationContext is read when the OkHttpClient is built, so it must already be set
            // when createClient runs.
            val application = applicationContext
            a(ContextInterceptor(application))
        }.build()
}
