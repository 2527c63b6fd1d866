/*
 * Reports to Sentry: init starts the SDK for the current flavor unless reporting is disabled,
 * setLevel tags events with a user id, and record and addBreadcrumb attach user breadcrumbs.
 */
package app.util

import android.content.Context
import flavor.AppFlavor
import flavor.AppFlavorProvider
import helpers.SentryWrapper
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.protocol.User

class SentryReporter(
    private val context: Context,
    private val environmentProvider: AppFlavorProvider
) : Tracker, SentryWrapper {

    private fun configureEnvironment(flavor: AppFlavor, options: SentryAndroidOptions) {
        options.environment = flavor.name
        // Production samples 10% of traces and all other flavors sample every trace; the when has
        // no else branch, so a new flavor fails to compile until it is listed here.
        options.tracesSampleRate = when (flavor) {
            AppFlavor.Production -> PRODUCTION_SAMPLE_RATE
            AppFlavor.Develop,
            AppFlavor.Staging,
            AppFlavor.PreProd,
            AppFlavor.QA -> LOWER_ENV_SAMPLE_RATE
        }
    }

    override fun setLevel(userId: Int) {
        val user = User().apply {
            // Sentry stores the user id as a string, so the numeric id is converted.
            id = userId.toString()
        }
        Sentry.setUser(user)
    }

    override fun addBreadcrumb(category: String, message: String) {
        Sentry.addBreadcrumb(
            Breadcrumb.user(
                category,
                message
            )
        )
    }

    override fun record(name: String, value: String) = addBreadcrumb(name, value)

    override fun init() {
        val flavor = environmentProvider.currentFlavor()
        if (!environmentProvider.isReportingDisabled()) {
            SentryAndroid.init(context) { options ->
                configureEnvironment(flavor, options)
            }
        }
    }

    companion object {
        private const val PRODUCTION_SAMPLE_RATE = 0.1
        private const val LOWER_ENV_SAMPLE_RATE = 1.0
    }
}
