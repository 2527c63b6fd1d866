/*
 * Declares each stored app setting as a read-write property, joined with the observable login
 * state and the AuthStorage contract so one implementation serves all three.
 */
package com.calvania.calralia.util.prefs

import com.calvania.calralia.shared.model.Languages
import com.calvania.calralia.shared.model.Login
import com.calvania.calralia.shared.model.Package

import java.util.HashMap

import storage.AuthStorage

interface IPreferenceStorage : IObservablePreferenceStorage, AuthStorage {

    var firstTime: Boolean
    var facebookToken: String
    var googleToken: String
    /**
     * Overrides AuthStorage's isLoggedIn, so both interfaces share this single flag.
     */
    override var isLoggedIn: Boolean
    var session: Login
    var excludeString: String
    var excludeFileVersion: Long
    var recentlyVisitedJSON: String
    var rateMyesimsPageShowCount: Int
    /**
     * Nullable, so no status can be told apart from a stored value; the migration sets it only
     * when the old status was nonzero.
     */
    var lorneZoStatusValue: Int?
    var lorneZoCloseDate: Long
    var isInstallationTips: Boolean
    var eKycPackage: Package
    var eKycProductDate: Long?
    var lastNewLocalization: HashMap<String, String>
    var firstGlobalInfo : Boolean
    var newLanguageLocaleCode: String
    var isCustomLanguageSelected: Boolean
    var languages: Languages
    var lastSeenReleaseNoteVersion: String
    var deviceID: String
    var deviceName: String
    var deviceUUID: String
    /**
     * PrefsMigrationHelper reads this: value 1 triggers the 1-to-2 step, and checkMigrations
     * always leaves it at 2.
     */
    var userPreferencesVersion: Int
    var isOnboardingTutorial: Boolean
    var showNotificationPermissionDialog: Boolean
    var isLoyaltyStatusShownedToUser: Boolean
    var language: String
}
