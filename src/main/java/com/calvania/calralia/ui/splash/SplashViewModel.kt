/*
 * Produces the splash screen's launch result from the repository's version and localization
 * streams plus the country-order config, and runs preference migrations when the view model is
 * created. getLaunchData merges the three streams and marks a result as successful only when both
 * version and localization report success. Any thrown error becomes a failed result that is also
 * reported to Crashlytics, and all upstream work runs on the IO dispatcher.
 */
package com.calvania.calralia.ui.splash

import androidx.lifecycle.ViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calvania.calralia.shared.model.LaunchData
import com.calvania.calralia.shared.model.Resource
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.shared.model.Version
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.prefs.PrefsMigrationHelper
import data.AppRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import config.CountryOrderConfig
import java.util.HashMap

class SplashViewModel(
    private val repository: AppRepository,
    private val preferenceStorage: IPreferenceStorage
) : ViewModel() {

    /**
     * Migrations are started from the constructor, before any method of this instance can be
     * called.
     */
    init {
        runMigrations()
    }

    fun getLocalization(language: String) = repository.getLocalization(language)

    fun getVersion(versionName: String) = repository.getVersion(versionName)

    fun getLaunchData(versionName: String, language: String): Flow<LaunchData> = flow {
        // Nothing is emitted until each of the three sources has produced a value; after that,
        // each new value from any source emits another LaunchData, and the config value is awaited
        // but never used.
        combine(
            getVersion(versionName),
            getLocalization(language),
            CountryOrderConfig.fetchConfig()
        ) { version, localization, _ ->
            if (areBothSuccessful(version, localization)) {
                emit(LaunchData(true, version, localization.data))
            } else {
                emit(LaunchData(false, version, localization.data))
            }
        }.catch { cause: Throwable ->
            // If any of the requests fail, emit error
            emit(LaunchData(false))
            FirebaseCrashlytics.getInstance().recordException(cause)
        }.collect()
    }.flowOn(Dispatchers.IO)

    private fun areBothSuccessful(version: Resource<Version>, localization: Resource<out HashMap<String, String>>) =
        version.status == Status.SUCCESS && localization.status == Status.SUCCESS

    private fun runMigrations() {
        PrefsMigrationHelper(preferenceStorage).checkMigrations()
    }
}
