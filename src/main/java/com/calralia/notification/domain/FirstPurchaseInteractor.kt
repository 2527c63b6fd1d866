/*
 * Records and reads whether the user's next purchase will be the first. The flag is kept as a
 * JSON-encoded boolean in shared preferences, accessed through a preference store wrapped as a
 * repository. checkFirstPurchase asks the SDK on the IO dispatcher whether purchases exist and
 * stores the negated answer under "is_first_purchase". isFirstPurchase reads that key back. Both
 * build a RepositoryRaise with the default configuration over the same repository.
 */
package com.calralia.notification.domain

import android.content.SharedPreferences

import arrow.core.raise.either
import arrow.core.raise.fold

import codec.JsonCodec

import com.calralia.common.io.di.AppDispatchers
import com.m2f.archer.configuration.Configuration

import failure.RepositoryFailure

import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import preferences.DataSource
import preferences.PreferenceFlowStore

import purchase.FirstPurchaseProvider

import repository.toRepository

import result.RepositoryRaise
import result.SdkResult

import sdk.CoreSdk

import usecase.FirstPurchaseUpdater

class FirstPurchaseInteractor(
    private val preferences: SharedPreferences,
    private val sdk: CoreSdk,
    private val dispatchers: AppDispatchers,
) : FirstPurchaseUpdater, FirstPurchaseProvider {

    private val storage: DataSource = PreferenceFlowStore(preferences, "", BooleanJsonCodec())
    private val flow = storage.toRepository()

    class BooleanJsonCodec : JsonCodec<Boolean> {
        // Lenient parsing accepts loosely formatted input. A boolean encodes as the bare literal,
        // so encode(true) yields "true".
        private val json = Json { ignoreUnknownKeys = true; isLenient = true }

        override fun encode(value: Boolean): String =
            json.encodeToString(value)

        override fun decode(s: String): Boolean =
            json.decodeFromString(s)
    }

    override suspend fun checkFirstPurchase() {
        withContext(dispatchers.io) {
            when (val purchases = sdk.hasPurchases()) {
                is SdkResult.Success -> {
                    val configuration = Configuration.Default
                    either<RepositoryFailure, Boolean> {
                        // A previous purchase means the next one is not the first.
                        RepositoryRaise(this, configuration).put(flow, "is_first_purchase", !purchases.value)
                    }
                }

                is SdkResult.Failure -> purchases.error
                // An empty SDK result leaves any stored value unchanged.
                SdkResult.Empty -> Unit
            }
        }
    }

    override suspend fun isFirstPurchase(): Boolean {
        val configuration = Configuration.Default
        // A raised RepositoryFailure maps to null, which the elvis operator turns into false. A
        // successful read is returned as is.
        return fold(
            { RepositoryRaise(this, configuration).get<Boolean>(flow, "is_first_purchase") },
            { _: RepositoryFailure -> null },
            { it }
        ) ?: false
    }

    companion object
}
