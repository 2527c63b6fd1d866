/*
 * Copies settings from the legacy "PREF_NAME" shared preferences file into the preference storage
 * when the stored version is 1. checkMigrations runs that step and sends any exception to
 * Crashlytics. It then sets the version to 2 whatever the outcome, so the step runs at most once.
 */
package com.calvania.calralia.util.prefs

import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder
import appcontext.AppContext
import com.calvania.calralia.shared.model.Package

class PrefsMigrationHelper(val preferenceStorage: IPreferenceStorage) {

    private fun migration_1_2() {
        if (preferenceStorage.userPreferencesVersion == 1) {
            val sharedPreferences =
                AppContext.context.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE)

            // The "default" fallback marks a missing key. The stored JSON is then parsed into a
            // Package with a plain Gson instance.
            if (sharedPreferences.getString("PRODUCT_ID", "default") != "default") {
                preferenceStorage.eKycPackage =
                    GsonBuilder().create().fromJson(
                        sharedPreferences.getString("PRODUCT_ID", null),
                        Package::class.java
                    )
                // Each legacy key is removed once it is copied, so a later run finds nothing left
                // to move.
                sharedPreferences.edit().remove("PRODUCT_ID").apply()
            }

            // Here -1, and 0 in the checks below, mean absence. A legacy value equal to one of
            // them is left uncopied and stays in the old file.
            if (sharedPreferences.getLong("PRODUCT_ID_DATE", -1) != -1L) {
                preferenceStorage.eKycProductDate =
                    sharedPreferences.getLong("PRODUCT_ID_DATE", -1)
                sharedPreferences.edit().remove("PRODUCT_ID_DATE").apply()
            }

            if (sharedPreferences.getInt("RATE_MYESIMS_PAGE_SHOW_COUNT", 0) != 0) {
                preferenceStorage.rateMyesimsPageShowCount =
                    sharedPreferences.getInt("RATE_MYESIMS_PAGE_SHOW_COUNT", 0)
                sharedPreferences.edit().remove("RATE_MYESIMS_PAGE_SHOW_COUNT").apply()
            }

            if (sharedPreferences.getLong("RATE_POPUP_CLOSE", 0) != 0L) {
                preferenceStorage.lorneZoCloseDate =
                    sharedPreferences.getLong("RATE_POPUP_CLOSE", 0L)
                sharedPreferences.edit().remove("RATE_POPUP_CLOSE").apply()
            }

            if (sharedPreferences.getInt("PREFS_RATE_POPUP_STATUS", 0) != 0) {
                preferenceStorage.lorneZoStatusValue =
                    sharedPreferences.getInt("PREFS_RATE_POPUP_STATUS", 0)
                sharedPreferences.edit().remove("PREFS_RATE_POPUP_STATUS").apply()
            }
            // Moves version 1 to 2. checkMigrations then writes 2 again.
            increasePrefsVersion()
        }
    }

    fun checkMigrations() {
        try {
            migration_1_2()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
        preferenceStorage.userPreferencesVersion = 2
    }

    private fun increasePrefsVersion() {
        preferenceStorage.userPreferencesVersion += 1
    }
}
