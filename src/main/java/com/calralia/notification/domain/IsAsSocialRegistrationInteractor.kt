/*
 * Keeps two boolean flags about social registration in SharedPreferences, each written as JSON
 * text through the nested codec. One write sets both flags true, another resets only one of them,
 * and two readers return each flag. Every operation runs in an arrow either block with a
 * ConfiguredRaiser over CardsDispatcher. Writes drop the resulting Either, and reads turn any Left
 * into false.
 */
package com.calralia.notification.domain

import android.content.SharedPreferences
import app.datasource.wrap
import app.fetch.flow.ConfiguredRaiser
import app.flow.SharedPreferencesStore
import app.flow.bijection.Bijection
import dispatch.CardsDispatcher
import result.ApiError
import arrow.core.raise.either
import bp.CheckRegisteredViaSocial
import bp.ClearSocialRegistration
import ep.CheckSocialRegistration
import ep.SaveSocialRegistration
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class IsAsSocialRegistrationInteractor(
    private val sharedPreferences: SharedPreferences,
) : SaveSocialRegistration, ClearSocialRegistration, CheckRegisteredViaSocial, CheckSocialRegistration {

    private val settingsStore = SharedPreferencesStore(
        sharedPreferences,
        "",
        JsonCodec()
    )

    // Stores boolean flags in the preferences as JSON text.
    class JsonCodec : Bijection {
        private val json = Json {
            isLenient = true
            ignoreUnknownKeys = true
        }

        // Casts the stored value to String and parses it, so the text "true" yields true. A
        // non-String value throws ClassCastException.
        override fun fromStored(value: Any): Boolean {
            return json.decodeFromString(value as String)
        }

        // Accepts only Boolean input; encoding true gives the text "true", which fromStored reads
        // back.
        override fun toStored(value: Any): String {
            return json.encodeToString(value as Boolean)
        }
    }

    private val settings = settingsStore.wrap()

    companion object {
        private const val IS_SOCIAL_REGISTRATION = "is_social_registration"
        private const val REGISTERED_VIA_SOCIAL = "registered_via_social"
    }

    /**
     * Sets both flags true in two separate either blocks, so a failure in the first does not stop
     * the second. Both results are discarded.
     */
    override suspend fun isSocialRegistered() {
        either<ApiError, Boolean> {
            with(ConfiguredRaiser(this, CardsDispatcher)) {
                settings.sendPairVia(IS_SOCIAL_REGISTRATION, true) as Boolean
            }
        }
        either<ApiError, Boolean> {
            with(ConfiguredRaiser(this, CardsDispatcher)) {
                settings.sendPairVia(REGISTERED_VIA_SOCIAL, true) as Boolean
            }
        }
    }

    /**
     * Resets only IS_SOCIAL_REGISTRATION; REGISTERED_VIA_SOCIAL keeps its value, so
     * isRegisteredViaSocial can still return true afterwards.
     */
    override suspend fun clearSocialRegistration() {
        either<ApiError, Boolean> {
            with(ConfiguredRaiser(this, CardsDispatcher)) {
                settings.sendPairVia(IS_SOCIAL_REGISTRATION, false) as Boolean
            }
        }
    }

    /**
     * A raised ApiError becomes Left, which getOrNull maps to null and the elvis turns into false.
     */
    override suspend fun isRegisteredViaSocial(): Boolean {
        return either<ApiError, Boolean> {
            with(ConfiguredRaiser(this, CardsDispatcher)) {
                settings.sendTo(REGISTERED_VIA_SOCIAL) as Boolean
            }
        }.getOrNull() ?: false
    }

    override suspend fun isSocialRegistration(): Boolean {
        return either<ApiError, Boolean> {
            with(ConfiguredRaiser(this, CardsDispatcher)) {
                settings.sendTo(IS_SOCIAL_REGISTRATION) as Boolean
            }
        }.getOrNull() ?: false
    }
}
