package remoteconfig

import app.remoteconfig.KeyValueStore
import app.datasource.Deferred
import arrow.core.raise.recover
import dispatch.CardsDispatcher
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import flavor.AppFlavor
import flavor.AppFlavorProvider
import kotlinx.coroutines.runBlocking
import app.fetch.flow.ConfiguredRaiser
import result.ApiError

/**
 * Reads feature-flag values.
 *
 * In **production** the Firebase Remote Config value is read directly.
 *
 * In **non-production** builds the repository is asked first. If it answers, its value
 * wins; if it raises an error, the Firebase Remote Config value is used.
 */
internal class RemoteFeatureFlagProvider(
    private val firebaseConfigWrapper: KeyValueStore,
    private val repository: Deferred,
    private val appFlavorProvider: AppFlavorProvider,
) : FeatureFlagChecker,
    FeatureFlagRefresher {
    override fun isEnabled(featureFlag: FeatureFlag): Boolean = if (appFlavorProvider.getAppFlavor() == AppFlavor.Production) {
        firebaseConfigWrapper.getBoolean(featureFlag.key)
    } else {
        // Blocks the calling thread until the repository answers, because this override is not
        // suspend.
        runBlocking {
            // Any raised ApiError becomes null, so repository failures never reach the caller.
            val flagSmithValue = recover<ApiError, Boolean?>(
                {
                    with(ConfiguredRaiser(
                        this,
                        CardsDispatcher,
                    )) { repository.sendTo(featureFlag) } as Boolean?
                },
            ) { null }

            // A null from the repository, whether answered or recovered from an error, falls back
            // to the Firebase Remote Config value.
            flagSmithValue ?: firebaseConfigWrapper.getBoolean(featureFlag.key)
        }
    }

    /**
     * Only resyncs the Firebase Remote Config store; repository values are read fresh on each
     * call.
     */
    override suspend fun refresh() {
        firebaseConfigWrapper.sync()
    }
}
