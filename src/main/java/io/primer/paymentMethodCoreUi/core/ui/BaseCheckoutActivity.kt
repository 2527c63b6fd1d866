/*
 * Base activity for checkout screens that applies the SDK's locale to its context, hides the
 * action bar and finishes itself when it cannot continue. Finishing happens on a fresh launch with
 * intent data, or on a restore after the SDK's headless containers are missing or empty. When
 * saving state, it stores the current PrimerConfig under KEY_CONFIG, or null if it cannot be
 * obtained.
 */
package io.primer.paymentMethodCoreUi.core.ui

import android.content.Context
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import io.primer.android.core.di.DISdkComponent
import io.primer.android.core.di.DISdkContext
import io.primer.android.core.logging.internal.LogReporter
import io.primer.android.data.settings.internal.PrimerConfig
import app.localization.setLocale

abstract class BaseCheckoutActivity : AppCompatActivity(), DISdkComponent {

    private val logReporter: LogReporter by inject()

    companion object {

        const val KEY_CONFIG = "CONFIG"
    }

    override fun attachBaseContext(newBase: Context?) {
        val locale = DISdkContext.localeProvider().getLocale()

        // Passes newBase through unchanged when it is null or no localized context is produced.
        super.attachBaseContext(newBase?.setLocale(locale) ?: newBase)
    }

    protected fun getLogReporter(): LogReporter {
        return logReporter
    }

    /**
     * Helpers
     */
    protected inline fun AppCompatActivity.runIfNotFinishing(func: () -> Unit) =
        takeIf { isFinishing.not() }?.run { func() }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        logReporter.info("Creating activity (hashcode ${hashCode()})")
        supportActionBar?.hide()

        // Only a fresh launch counts here: intent data seen again after a state restore does not
        // finish the activity.
        val isOnGoingDeeplinkFlow = savedInstanceState == null && intent?.data != null
        val sdkContextWasRecreated =
            savedInstanceState != null && DISdkContext.headlessSdkContainer()?.containers().isNullOrEmpty()

        if (isOnGoingDeeplinkFlow || sdkContextWasRecreated) {
            logReporter.debug(
                "Finishing activity (hashcode ${hashCode()})" +
                    " because headless container is null or empty",
            )

            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // runCatching turns a failed config lookup into a null entry instead of an exception
        // during state saving.
        outState.putParcelable(KEY_CONFIG, runCatching { getSdkContainer().get<PrimerConfig>() }.getOrNull())
    }
}
