/*
 * Builds use cases that read and write one Boolean kept in SharedPreferences as JSON text, plus
 * one request use case from the SDK. Each stored use case wraps a SharedPreferencesStore and on
 * every execute runs the read or write inside arrow's recover. An ApiError raised through
 * ConfiguredRaiser thus becomes a FetchState instead of escaping.
 */
package app.preferences2

import android.content.SharedPreferences
import app.datasource.wrap
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import app.flow.SharedPreferencesStore
import app.flow.bijection.Bijection
import app.sdk.delegate.SdkApi
import arrow.core.raise.recover
import com.calralia.user.usecase.RequestUseCase
import com.calralia.user.usecase.RequestUseCaseFactory
import com.calralia.user.usecase.StoredSettingsUseCase
import com.calralia.user.usecase.StoredUserUseCase
import dispatch.CardsDispatcher
import featureflags.FeatureFlagUseCase
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import prefs.PreferenceKey
import result.ApiError
import result.ApiNoContent

object UserUseCaseFactory {
    /**
     * Lets Java callers use this as a static method.
     */
    @JvmStatic
    fun createUserUseCase(
        sharedPreferences: SharedPreferences,
    ): StoredUserUseCase {
        // Converts between the stored Boolean and its JSON text, e.g. true is encoded as the text
        // true.
        val bijection = object : Bijection<Boolean, String> {
            private val json = Json {
                encodeDefaults = true
                explicitNulls = true
            }

            override fun decode(s: String): Boolean = json.decodeFromString(s)

            override fun encode(value: Boolean): String = json.encodeToString(value)
        }
        // The store is built once per factory call and shared by every execute of the returned use
        // case.
        val store = wrap(
            SharedPreferencesStore(
                prefs = sharedPreferences,
                key = "",
                bijection = bijection,
            ),
        )

        return object : StoredUserUseCase {
            override suspend fun execute() =
                recover({
                    // Inside recover, this is the Raise scope, so an error raised by read ends the
                    // block and goes to the handler below, where errors other than no content
                    // become Failure.
                    FetchState.Success(ConfiguredRaiser(this, CardsDispatcher).read(store, PreferenceKey))
                }) { error: ApiError ->
                    // A raised "no content" error is reported as an empty result
                    if (error is ApiNoContent) FetchState.NoContent else FetchState.Failure(error)
                }
        }
    }

    @JvmStatic
    fun createSettingsUseCase(
        sharedPreferences: SharedPreferences,
    ): StoredSettingsUseCase {
        // Same Boolean-to-JSON mapping as in createUserUseCase.
        val bijection = object : Bijection<Boolean, String> {
            private val json = Json {
                encodeDefaults = true
                explicitNulls = true
            }

            override fun decode(s: String): Boolean = json.decodeFromString(s)

            override fun encode(value: Boolean): String = json.encodeToString(value)
        }
        val store = wrap(
            SharedPreferencesStore(
                prefs = sharedPreferences,
                key = "",
                bijection = bijection,
            ),
        )

        return object : StoredSettingsUseCase {
            override suspend fun execute(param: Boolean) =
                recover({
                    // write stores param through the same raise scope, and its result is wrapped
                    // in Success only when nothing is raised.
                    FetchState.Success(ConfiguredRaiser(this, CardsDispatcher).write(store, PreferenceKey, param))
                }) { error: ApiError ->
                    // A raised "no content" error is reported as an empty result
                    if (error is ApiNoContent) FetchState.NoContent else FetchState.Failure(error)
                }
        }
    }

    fun buildFlagUseCase(
        featureFlagUseCase: FeatureFlagUseCase,
        calraliaSDK: SdkApi,
    ): RequestUseCase = RequestUseCaseFactory.create(calraliaSDK, featureFlagUseCase)
}
