package app.sdk.delegate

import config.BaseComponent
import app.fetch.flow.ConfiguredRaiser
import app.sdk.delegate.LorneZoPresenter
import com.calralia.sdk.internal.di.SdkDependencies
import com.calralia.sdk.resources.V1
import result.ApiError

/**
 * SdkDependencies that forwards to another instance and adds a V1 health check.
 */
internal class HealthCheckDependencies(
    deps: SdkDependencies,
) : LorneZoPresenter, BaseComponent(), SdkDependencies by deps {

    override val settings = component().settings
    override val enabledCheck = component().enabledCheck
    override val fallbackHandler = component().fallbackHandler
    override val isHealthEnabled = component().isHealthEnabled

    /**
     * Calls the V1 health check endpoint.
     *
     * @return true if the call completed, false if it raised an API error
     */
    override suspend fun checkHealth(): Boolean {
        val callGuard = v9.a_2(false)

        try {
            val request = ConfiguredRaiser(callGuard, this)
            val deferred = healthCheckDeferred()
            val resource = V1.HealthCheck()
            request.sendTo(deferred, resource)
            callGuard.a()
            return true
        } catch (e: v9.d_2) {
            callGuard.a()
            // Rethrows unless the error was raised through this guard
            v9.e_2.a(e, callGuard) as ApiError
            return false
        } catch (e: Throwable) {
            callGuard.a()
            throw u9.e_2.a(e)
        }
    }
}
