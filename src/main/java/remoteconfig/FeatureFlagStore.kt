package remoteconfig

import android.content.SharedPreferences

import app.datasource.Deferred
import arrow.core.raise.either
import dispatch.CardsDispatcher
import featureflags.FeatureFlag
import app.fetch.flow.ConfiguredRaiser
import result.ApiError

/**
 * [FeatureFlagWriter] that saves flag values through the repository.
 *
 * [clear] wipes the local SharedPreferences.
 */
internal class FeatureFlagStore(
    private val repository: Deferred,
    private val sharedPreferences: SharedPreferences,
) : FeatureFlagWriter {
    /**
     * commit writes synchronously on the calling thread; its success result is ignored.
     */
    override fun clear() {
        sharedPreferences.edit().clear().commit()
    }

    override suspend fun save(
        featureFlag: FeatureFlag,
        isEnabled: Boolean,
    ) {
        // The result, including any raised error, is discarded.
        either<ApiError, Any?> {
            // Errors raised here are captured by either and dropped, so a failed save stays silent
            // to the caller.
            with(ConfiguredRaiser(
                this,
                CardsDispatcher,
            )) { repository.sendPairVia(featureFlag, isEnabled) }
        }
    }
}
