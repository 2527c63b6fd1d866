/*
 * Fetches server settings for a key by passing the context, an Environment2 chosen from the
 * current app flavor, and the key to LocaleHolder.submitPayment.
 */
package app.settings

import android.content.Context
import app.environment2.DevEnvironment
import app.environment2.Environment2
import app.environment2.ProductionEnvironment
import app.environment2.StagingEnvironment
import app.localization.LocaleHolder
import app.localization.submitPayment
import flavor.AppFlavor
import flavor.AppFlavorProvider

public class SdkServerSettingsSource(
    private val context: Context,
    private val appEnvironmentProvider: AppFlavorProvider,
) : ServerSettingsSource {
    private fun resolveEnvironment(): Environment2 {
        // The flavor is read again on every fetch, so a change in the provider takes effect on the
        // next call.
        val flavor = appEnvironmentProvider.get()
        return when (flavor) {
            AppFlavor.Production -> ProductionEnvironment.INSTANCE
            AppFlavor.Staging -> StagingEnvironment.INSTANCE
            AppFlavor.Develop -> DevEnvironment.INSTANCE
            // PreProd and QA have no environment of their own and use the staging one, as Staging
            // does.
            AppFlavor.PreProd,
            AppFlavor.QA,
            -> StagingEnvironment.INSTANCE
        }
    }

    override suspend fun fetchSettings(key: String) {
        LocaleHolder.submitPayment(
            context,
            resolveEnvironment(),
            key,
        )
    }
}
