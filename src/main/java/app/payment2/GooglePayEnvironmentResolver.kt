/*
 * Picks the Google Pay environment from the app flavor, so test builds never reach the production
 * wallet.
 */
package app.payment2

import flavor.AppFlavorProvider
import com.stripe.android.googlepaylauncher.GooglePayEnvironment

internal class GooglePayEnvironmentResolver(
    private val appFlavorProvider: AppFlavorProvider,
) : GooglePayEnvironmentProvider {

    override fun getEnvironment(): GooglePayEnvironment =
        when {
            // Any flavor that is not a test flavor falls through to Production.
            appFlavorProvider.isTest() -> GooglePayEnvironment.Test
            else -> GooglePayEnvironment.Production
        }
}
