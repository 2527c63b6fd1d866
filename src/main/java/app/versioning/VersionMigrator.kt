package app.versioning

import app.di2.DispatcherProvider
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import app.fetch.flow.ConfiguredRaiser
import app.sdk.delegate.CalraliaApi
import app.sdk.error.ErrorMapper
import app.storage.PreferenceStorage
import app.util.AppVersionInfo
import app.versioning.MigrationTask.CartCta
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
    private fun resetStoredVersion() {
        preferenceStorage.setStoredVersion("")
    }

    private fun storeCurrentVersion() {
        preferenceStorage.setStoredMajorVersion(versionNameRetriever.majorVersion)
    }

    private suspend fun fetchAndStoreVersion(version: String): CartCta {
        // A failed fetch is turned into an ApiError inside either, so the getOrElse branch below
        // handles every error case.
        val versionInfo = either<ApiError, WhatsNew> {
            ConfiguredRaiser(this, ErrorMapper).bind(calraliaSDK.fetchWhatsNew(version))
        }
        return versionInfo.map { whatsNew ->
            if (isVersionFlagEnabled(whatsNew.featureFlag)) {
                CartCta.PrimaryAction(whatsNew)
            } else {
                // The flag is off, so its key is saved with the major version, letting migrate
                // check it again later without another fetch.
                preferenceStorage.setStoredVersion(whatsNew.featureFlag.orEmpty())
                storeCurrentVersion()
                CartCta.SecondaryAction
            }
        }.getOrElse {
            // On error the stored version is cleared while the major version is still saved.
            resetStoredVersion()
            storeCurrentVersion()
            CartCta.SecondaryAction
        }
    }

    private fun isVersionFlagEnabled(key: String?): Boolean {
        // An empty or missing flag key counts as enabled, so what's-new content with no flag is
        // always shown.
        return if (key.isNullOrEmpty()) {
            true
        } else {
            val featureFlag = FeatureFlag.entries.find { it.key == key }
            // A key matching no FeatureFlag entry counts as disabled.
            featureFlag?.let { featureFlagUseCase.isEnabled(it) } ?: false
        }
    }

    override suspend fun migrate(): CartCta =
        withContext(calraliaDispatchers.io) {
            val currentVersion = versionNameRetriever.majorVersion
            when {
                // Same major version as stored: fetch again only when a saved flag exists and is
                // now enabled; otherwise show nothing new.
                preferenceStorage.getStoredVersion() == currentVersion -> {
                    val storedFeatureFlag = preferenceStorage.getStoredFeatureFlag()
                    val isEnabled = isVersionFlagEnabled(storedFeatureFlag)
                    if (storedFeatureFlag.isNotEmpty() && isEnabled) {
                        fetchAndStoreVersion(currentVersion)
                    } else {
                        CartCta.SecondaryAction
                    }
                }
                // This condition is identical to the one above, so this branch is never reached.
                preferenceStorage.getStoredVersion() == currentVersion -> {
                    resetStoredVersion()
                    storeCurrentVersion()
                    CartCta.SecondaryAction
                }
                else -> fetchAndStoreVersion(currentVersion)
            }
        }
}
