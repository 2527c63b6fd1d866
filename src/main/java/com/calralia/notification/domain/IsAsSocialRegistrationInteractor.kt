package com.calralia.notification.domain

import android.content.SharedPreferences
import arrow.core.raise.either
import bp.CheckRegisteredViaSocial
import bp.ClearSocialRegistration
import com.m2f.archer.configuration.Configuration
import ep.CheckSocialRegistration
import ep.SaveSocialRegistration
import kh0.StoreScope
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ph0.PreferenceFlowStore
import rh0.StoreFailure
import sh0.ValueCodec
import uh0.toKeyValueStore

class IsAsSocialRegistrationInteractor(
    private val sharedPreferences: SharedPreferences,
) : SaveSocialRegistration, ClearSocialRegistration, CheckRegisteredViaSocial, CheckSocialRegistration {

    private val settingsStore = PreferenceFlowStore(
        sharedPreferences,
        "",
        JsonCodec()
    )

    // Stores boolean flags in the preferences as JSON text.
    class JsonCodec : ValueCodec<Boolean> {
        private val json = Json {
            j(true)
            i(true)
        }

        override fun decode(s: String): Boolean {
            return json.decodeFromString(s)
        }

        override fun encode(value: Boolean): String {
            return json.encodeToString(value)
        }
    }

    /**
     * Every get and put below goes through this store, so values pass through JsonCodec.
     */
    private val settings = settingsStore.toKeyValueStore()

    companion object {
        private const val IS_SOCIAL_REGISTRATION = "is_social_registration"
        private const val REGISTERED_VIA_SOCIAL = "registered_via_social"
    }

    /**
     * Sets both flags in two separate writes. The either results are not inspected, so a failed
     * write still returns normally, and the first flag may be stored while the second is not.
     */
    override suspend fun isSocialRegistered() {
        either<StoreFailure, Boolean> {
            with(StoreScope(this, Configuration.Default)) {
                settings.put(IS_SOCIAL_REGISTRATION, true)
            }
        }
        either<StoreFailure, Boolean> {
            with(StoreScope(this, Configuration.Default)) {
                settings.put(REGISTERED_VIA_SOCIAL, true)
            }
        }
    }

    /**
     * Resets only IS_SOCIAL_REGISTRATION; REGISTERED_VIA_SOCIAL is left as it was, so
     * isRegisteredViaSocial keeps its value.
     */
    override suspend fun clearSocialRegistration() {
        either<StoreFailure, Boolean> {
            with(StoreScope(this, Configuration.Default)) {
                settings.put(IS_SOCIAL_REGISTRATION, false)
            }
        }
    }

    /**
     * Returns false when the flag was never written or cannot be read; it stays true after
     * clearSocialRegistration.
     */
    override suspend fun isRegisteredViaSocial(): Boolean {
        return either<StoreFailure, Boolean> {
            with(StoreScope(this, Configuration.Default)) {
                settings.get(REGISTERED_VIA_SOCIAL)
            }
        }.getOrNull() ?: false
    }

    /**
     * Missing key, decode error or any store failure all read as false.
     */
    override suspend fun isSocialRegistration(): Boolean {
        return either<StoreFailure, Boolean> {
            with(StoreScope(this, Configuration.Default)) {
                settings.get(IS_SOCIAL_REGISTRATION)
            }
        }.getOrNull() ?: false
    }
}
