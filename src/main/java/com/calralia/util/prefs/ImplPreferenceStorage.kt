/*
 * Stores app settings, device identity, login tokens and rating-popup state in one
 * SharedPreferences instance, with each property mapped to a key from the companion object. Every
 * getter goes through the reified read helper, which returns null for a missing key so the
 * property can supply its own default. Every setter goes through write, which commits
 * synchronously and turns a null value into a key removal. Types other than Boolean, Float, Int,
 * Long and String are stored as serialized strings. Login state comes from IsUserLoggedInUseCase
 * rather than from a stored value, and a change listener on the same preferences republishes it
 * through a LiveData. clean wipes everything except a fixed set of keys that it copies out first
 * and writes back.
 */
package com.calralia.util.prefs

import android.content.SharedPreferences
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import annotations.Keep
import app.extensions.KotlinXSerialization
import com.calvania.calralia.shared.model.Languages
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import preferences.PreferenceStorage
import storage.AuthStorage
import usecase.IsUserLoggedInUseCase

/**
 * Implements four storage interfaces over a single SharedPreferences passed in by the caller, so
 * the caller decides which preferences file backs all of them.
 */
@Keep
class ImplPreferenceStorage constructor(
    sharedPrefs: SharedPreferences,
    private val isLoggedInUseCase: IsUserLoggedInUseCase
) : PreferenceStorage, IObservablePreferenceStorage, AuthStorage, SessionPreferenceStorage {

    /**
     * Keys are stored verbatim, so changing any string here leaves data saved under the old name
     * unreadable by these properties.
     */
    companion object {
        const val PREFS_NAME = "user_pref"
        const val KEY_FIRST = "pref_first"
        const val KEY_IS_LOGGED_IN = "pref_is_logged_in"
        const val KEY_GOOGLE_TOKEN = "pref_google_token"
        const val KEY_FACEBOOK_TOKEN = "pref_facebook_token"
        const val KEY_LANGUAGES = "pref_languages"
        const val KEY_NEW_LANGUAGE_LOCALE_CODE = "new_language_locale_code"
        const val KEY_DEVICE_UUID = "prefs_device_uuid"
        const val KEY_DEVICE_ID = "device_id"
        const val KEY_DEVICE_NAME = "pref_device_name"
        const val KEY_LAST_SEEN_RELEASE_NOTE = "last_seen_release_note_version"
        const val KEY_HIDE_APN_BANNER = "key_hide_apn_banner"
        const val KEY_LAST_PURCHASE_TRANSACTION_ID = "key_last_purchase_transaction_id"
        const val KEY_SHOW_NOTIFICATION_PERMISSION = "key_show_notification_permission"
        const val KEY_RATE_MYESIMS_PAGE_SHOW_COUNT = "RATE_MYESIMS_PAGE_SHOW_COUNT"
        const val KEY_RATE_POPUP_CLOSE = "RATE_POPUP_CLOSE"
        const val KEY_RATE_POPUP_STATUS = "RATE_POPUP_STATUS"
        const val KEY_WHATS_NEW_FEATURE_FLAG = "key_whats_new_feature_flag"
        const val KEY_IS_ONBOARDING_TUTORIAL = "is_onboarding_tutorial"
        const val KEY_IS_INSTALLATION_TIPS = "is_installation_tips"
        const val KEY_IS_LOYALTY_STATUS_SHOWNED_TOUSER = "isLoyaltyStatusShownedToUser"
    }

    /**
     * Lazy, so the listener is registered on the first property read or write rather than during
     * construction. That delay also means changeListener, which is declared below, is already
     * assigned when registration happens; an eager initializer would run before it.
     */
    private val prefs: SharedPreferences by lazy {
        sharedPrefs
            .also { it.registerOnSharedPreferenceChangeListener(changeListener) }
    }

    private val observeIsLoggedInResult = MutableLiveData<Boolean>()

    /**
     * Held in a field because SharedPreferences keeps only a weak reference to registered
     * listeners, and a listener with no other reference could be collected and stop firing.
     */
    private val changeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, s ->
            when (s) {
                // Recomputes the value from the use case instead of reading the changed key, so
                // observers get the same answer as isLoggedIn.
                KEY_IS_LOGGED_IN -> {
                    observeIsLoggedInResult.value = isLoggedIn
                }
            }
        }

    // region login state
    @Keep
    override val isLoggedIn: Boolean
        get() = runBlocking { isLoggedInUseCase() }

    @Keep
    override var observableIsLoggedIn: LiveData<Boolean>
        get() {
            // Each read reruns the use case through isLoggedIn, whose runBlocking blocks the
            // calling thread until it returns. The result is pushed before the LiveData is
            // returned, so a new observer starts with the current state, and every caller gets the
            // same LiveData instance.
            observeIsLoggedInResult.value = isLoggedIn
            return observeIsLoggedInResult
        }
        /**
         * Any assignment throws IllegalAccessException, so the property is read-only in practice.
         */
        @Throws(IllegalAccessException::class)
        set(_) {
            throw IllegalAccessException("This property can't be changed")
        }
    // endregion

    // region device
    @Keep
    override var deviceUUID: String
        get() = prefs.read<String>(KEY_DEVICE_UUID) ?: ""
        set(value) { prefs.write(key = KEY_DEVICE_UUID, value = value) }

    /**
     * Falls back to Build.MODEL while nothing is stored; the fallback is not written back, so a
     * later set changes what this returns.
     */
    @Keep
    override var deviceName: String
        get() = prefs.read<String>(KEY_DEVICE_NAME) ?: Build.MODEL
        set(value) { prefs.write(key = KEY_DEVICE_NAME, value = value) }

    @Keep
    override var deviceID: String
        get() = prefs.read<String>(KEY_DEVICE_ID) ?: ""
        set(value) { prefs.write(key = KEY_DEVICE_ID, value = value) }
    // endregion

    // region settings

    @Keep
    override var firstTime: Boolean
        get() = prefs.read<Boolean>(KEY_FIRST) ?: true
        set(value) { prefs.write(key = KEY_FIRST, value = value) }

    /**
     * Languages is not one of the primitive types, so read and write take the serialized-string
     * branch; a missing key yields an empty Languages, not null.
     */
    @Keep
    override var languages: Languages
        get() = prefs.read<Languages>(KEY_LANGUAGES) ?: Languages(listOf())
        set(value) { prefs.write(key = KEY_LANGUAGES, value = value) }

    /**
     * The list is kept as one string under KEY_HIDE_APN_BANNER and converted by
     * toCommaSeparatedList and toCommaSeparatedString, so the key's name does not describe what it
     * holds.
     */
    @Keep
    override var nonPrivilegedEsims: List<String>
        get() = toCommaSeparatedList(prefs.read<String>(KEY_HIDE_APN_BANNER))
        set(value) {
            prefs.write(KEY_HIDE_APN_BANNER, toCommaSeparatedString(value))
        }

    /**
     * A missing key returns the literal LANGUAGE_NOT_SET, while a stored empty string is returned
     * as is and is not treated as unset.
     */
    @Keep
    override var newLanguageLocaleCode: String
        get() = prefs.read<String>(KEY_NEW_LANGUAGE_LOCALE_CODE) ?: "LANGUAGE_NOT_SET"
        set(value) { prefs.write(key = KEY_NEW_LANGUAGE_LOCALE_CODE, value = value) }

    @Keep
    override var lastSeenReleaseNoteVersion: String
        get() = prefs.read<String>(KEY_LAST_SEEN_RELEASE_NOTE) ?: ""
        set(value) { prefs.write(key = KEY_LAST_SEEN_RELEASE_NOTE, value = value) }

    @Keep
    override var lastPurchaseTransactionId: String
        get() = prefs.read<String>(KEY_LAST_PURCHASE_TRANSACTION_ID) ?: ""
        set(value) { prefs.write(key = KEY_LAST_PURCHASE_TRANSACTION_ID, value = value) }

    /**
     * Has no override modifier, so this property and the two token properties are reachable only
     * through the concrete class type.
     */
    @Keep
    var showNotificationPermissionDialog: Boolean
        get() = prefs.read<Boolean>(key = KEY_SHOW_NOTIFICATION_PERMISSION) ?: true
        set(value) { prefs.write(key = KEY_SHOW_NOTIFICATION_PERMISSION, value = value) }

    /**
     * Example: an absent key reads as 0, so a caller that stores count + 1 writes 1.
     */
    @Keep
    override var rateMyesimsPageShowCount: Int
        get() = prefs.read<Int>(key = KEY_RATE_MYESIMS_PAGE_SHOW_COUNT) ?: 0
        set(value) { prefs.write(key = KEY_RATE_MYESIMS_PAGE_SHOW_COUNT, value = value) }

    /**
     * Stored with putLong; reading the same key as another type would make SharedPreferences throw
     * ClassCastException.
     */
    @Keep
    override var lorneZoCloseDate: Long
        get() = prefs.read<Long>(key = KEY_RATE_POPUP_CLOSE) ?: 0L
        set(value) { prefs.write(key = KEY_RATE_POPUP_CLOSE, value = value) }

    /**
     * Has no default, so a never-set key reads as null and can be told apart from any stored Int,
     * including 0.
     */
    @Keep
    override var lorneZoStatusValue: Int?
        get() = prefs.read<Int>(key = KEY_RATE_POPUP_STATUS)
        set(value) { prefs.write(key = KEY_RATE_POPUP_STATUS, value = value) }

    @Keep
    override var whatsNewFeatureFlagKey: String
        get() = prefs.read<String>(key = KEY_WHATS_NEW_FEATURE_FLAG) ?: ""
        set(value) { prefs.write(key = KEY_WHATS_NEW_FEATURE_FLAG, value = value) }

    @Keep
    override var isOnboardingTutorial: Boolean
        get() = prefs.read<Boolean>(key = KEY_IS_ONBOARDING_TUTORIAL) ?: false
        set(value) { prefs.write(key = KEY_IS_ONBOARDING_TUTORIAL, value = value) }

    @Keep
    override var isInstallationTips: Boolean
        get() = prefs.read<Boolean>(key = KEY_IS_INSTALLATION_TIPS) ?: false
        set(value) { prefs.write(key = KEY_IS_INSTALLATION_TIPS, value = value) }

    @Keep
    override var isLoyaltyStatusShownToUser: Boolean
        get() = prefs.read<Boolean>(key = KEY_IS_LOYALTY_STATUS_SHOWNED_TOUSER) ?: false
        set(value) { prefs.write(key = KEY_IS_LOYALTY_STATUS_SHOWNED_TOUSER, value = value) }
    // endregion

    // region token
    @Keep
    var googleToken: String
        get() = prefs.read<String>(key = KEY_GOOGLE_TOKEN) ?: ""
        set(value) {
            prefs.write(key = KEY_GOOGLE_TOKEN, value = value)
        }

    @Keep
    var facebookToken: String
        get() = prefs.read<String>(key = KEY_FACEBOOK_TOKEN) ?: ""
        set(value) {
            prefs.write(key = KEY_FACEBOOK_TOKEN, value = value)
        }
    // endregion

    // Reads a stored value, or null when the key is missing
    private inline fun <reified T : Any> SharedPreferences.read(key: String): T? {
        // Because contains is checked first, the default arguments in the getX calls below are
        // never returned; they are there only because the getters require one.
        if (!contains(key)) return null
        // T is reified, so T::class is the concrete requested type; for example, read<Int> matches
        // Int::class and calls getInt. Any unmatched type reads the stored string and decodes it
        // with KotlinXSerialization, which throws if the text does not fit T.
        return when (T::class) {
            // simple value case
            Boolean::class -> getBoolean(key, false) as T
            Float::class -> getFloat(key, 0f) as T
            Int::class -> getInt(key, 0) as T
            Long::class -> getLong(key, 0L) as T
            // getString may return null, hence the nullable cast.
            String::class -> getString(key, null) as T?
            // complex object case
            else -> getString(key, "")?.let { KotlinXSerialization.decodeFromString<T?>(it) }
        }
    }

    // Writes a value and commits; a null value removes the key
    private inline fun <reified T : Any> SharedPreferences.write(key: String, value: T?) {
        // Each call makes a fresh editor, so every property write is its own transaction.
        val editor = edit()
        // A null value removes the key; lorneZoStatusValue relies on this to read back null.
        if (value == null) {
            editor.remove(key)
            // commit writes to disk synchronously on the calling thread, and its boolean result is
            // not checked here.
            editor.commit()
            return
        }
        when (T::class) {
            Boolean::class -> editor.putBoolean(key, value as Boolean)
            Float::class -> editor.putFloat(key, value as Float)
            Int::class -> editor.putInt(key, value as Int)
            Long::class -> editor.putLong(key, value as Long)
            String::class -> editor.putString(key, value as String)
            else -> {
                // Encoded with the same KotlinXSerialization instance that read decodes with, so T
                // must be serializable or encoding throws at runtime.
                editor.putString(key, KotlinXSerialization.encodeToString(value))
            }
        }
        editor.commit()
    }

    @Keep
    override fun clean() {
        // The values to keep are captured before the clear. Where a key has a getter, the captured
        // default matches that getter's default, so an absent key comes back holding the same
        // value the getter would have reported.
        val selectedCurrency = prefs.getString("selectedCurrency", "")
        val language = prefs.getString(KEY_NEW_LANGUAGE_LOCALE_CODE, null)
        val whatsNewFeatureFlag = prefs.getString(KEY_WHATS_NEW_FEATURE_FLAG, "")
        val firstTime = prefs.getBoolean(KEY_FIRST, true)
        val showNotificationPermission = prefs.getBoolean(KEY_SHOW_NOTIFICATION_PERMISSION, true)
        val locationPermissionFeature = prefs.getString("ShowLocationPermissionFeature", "true")

        // apply updates the in-memory map immediately, so the second edit below starts from empty
        // preferences and its writes are queued after the clear.
        prefs.edit().clear().apply()

        // Every restored key except the language code exists afterwards, even if it was missing
        // before, so the getters' missing-key defaults no longer apply to those keys. A null
        // language code leaves that key absent.
        prefs
            .edit()
            .putString("selectedCurrency", selectedCurrency)
            .putString(KEY_NEW_LANGUAGE_LOCALE_CODE, language)
            .putString(KEY_WHATS_NEW_FEATURE_FLAG, whatsNewFeatureFlag)
            .putBoolean(KEY_FIRST, firstTime)
            .putBoolean(KEY_SHOW_NOTIFICATION_PERMISSION, showNotificationPermission)
            .putString("ShowLocationPermissionFeature", locationPermissionFeature)
            .apply()
    }

}
