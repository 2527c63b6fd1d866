/*
 * Decides whether what's-new content should be offered for the current major app version,
 * returning Success with the fetched content or Dismiss. execute compares the stored last-seen
 * major version with the current one. A different version triggers a fetch, while a matching one
 * refetches only when a saved feature-flag key now resolves to an enabled flag. Every dismissal
 * after a fetch records the current major version, and all of this work runs on the IO dispatcher.
 */
package app.versioning

import app.di2.DispatcherProvider
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import app.fetch.flow.ConfiguredRaiser
import app.sdk.delegate.CalraliaApi
import dispatch.CardsDispatcher
import preferences.PreferenceStorage
import app.util.AppVersionInfo
import app.versioning.MigrationTask.State
import arrow.core.getOrElse
import arrow.core.raise.either
import com.calralia.sdk.model.WhatsNew
import kotlinx.coroutines.withContext
import result.ApiError

/**
 * Decides whether the what's-new content should be shown for the current major app version.
 */
class VersionMigrator(
    private val calraliaSDK: CalraliaApi,
    private val preferenceStorage: PreferenceStorage,
    private val versionNameRetriever: AppVersionInfo,
    private val calraliaDispatchers: DispatcherProvider,
    private val featureFlagUseCase: FeatureFlagChecker,
) : MigrationTask {
    /**
     * Clears the saved flag key, so a later execute in the same major version dismisses without
     * refetching.
     */
    private fun resetStoredVersion() {
        preferenceStorage.whatsNewFeatureFlagKey = ""
    }

    private fun storeCurrentVersion() {
        preferenceStorage.lastSeenReleaseNoteVersion = versionNameRetriever.majorVersion
    }

    private suspend fun fetchAndStoreVersion(version: String): State {
        // Any Left from this block falls through to the getOrElse fallback below.
        val versionInfo = either<ApiError, WhatsNew> {
            ConfiguredRaiser(this, CardsDispatcher).bind(calraliaSDK.fetchWhatsNew(version))
        }
        return versionInfo.map { whatsNew ->
            if (isVersionFlagEnabled(whatsNew.featureFlag)) {
                State.Success(whatsNew)
            } else {
                // The flag is off, so its key is saved with the major version, letting execute
                // check it again later without another fetch.
                preferenceStorage.whatsNewFeatureFlagKey = whatsNew.featureFlag.orEmpty()
                storeCurrentVersion()
                State.Dismiss
            }
        }.getOrElse {
            // On fetch failure the version is still marked as seen with no flag key, so execute
            // will not retry this major version.
            resetStoredVersion()
            storeCurrentVersion()
            State.Dismiss
        }
    }

    /**
     * A null or empty key counts as enabled, so content without a flag is shown. A key that
     * matches no FeatureFlag entry counts as disabled.
     */
    private fun isVersionFlagEnabled(key: String?): Boolean {
        return if (key.isNullOrEmpty()) {
            true
        } else {
            val featureFlag = FeatureFlag.entries.find { it.key == key }
            featureFlag?.let { featureFlagUseCase.isEnabled(it) } ?: false
        }
    }

    override suspend fun execute(): State =
        withContext(calraliaDispatchers.io) {
            val currentVersion = versionNameRetriever.majorVersion
            when {
                preferenceStorage.lastSeenReleaseNoteVersion == currentVersion -> {
                    val storedFeatureFlag = preferenceStorage.whatsNewFeatureFlagKey
                    val isEnabled = isVersionFlagEnabled(storedFeatureFlag)
                    // The isNotEmpty check is needed because an empty stored key counts as
                    // enabled. For a stored key of "", isEnabled is true, but this branch still
                    // returns Dismiss instead of refetching on every run.
                    if (storedFeatureFlag.isNotEmpty() && isEnabled) {
                        fetchAndStoreVersion(currentVersion)
                    } else {
                        State.Dismiss
                    }
                }
                preferenceStorage.lastSeenReleaseNoteVersion == currentVersion -> {
                    resetStoredVersion()
                    storeCurrentVersion()
                    State.Dismiss
                }
                else -> fetchAndStoreVersion(currentVersion)
            }
        }
}
