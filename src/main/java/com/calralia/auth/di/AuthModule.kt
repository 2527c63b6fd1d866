package com.calralia.auth.di

import android.content.SharedPreferences
import app.flow.bijection.Bijection
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import dagger.Module
import dagger.Provides
import app.datasource.Deferred
import app.datasource.wrap
import dispatch.CardsDispatcher
import app.functional.ErrorWrapper
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import app.flow.SharedPreferencesStore
import guard.CallGuard
import guard.ResourceException
import guard.ErrorMapper
import keys.SsoLoggedInKey
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import result.ApiError
import result.ApiNoContent
import com.calralia.user.usecase.GetIsSsoLoggedInUseCase
import com.calralia.user.usecase.SetIsSsoLoggedInUseCase

/**
 * Dagger module that binds the Google ID sign-in option and the two SSO-flag use cases. The
 * concrete use case classes are private, so other code reaches them only through the provided
 * interfaces.
 */
@Module
abstract class AuthModule {

    companion object {
        @Provides
        fun providesGloogleSignIn(): GetGoogleIdOption {
            // Restricting to already authorized accounts, with auto-select on, lets a returning
            // user who has a single matching account be signed in without choosing one.
            return GetGoogleIdOption.Builder()
                .setFilterByAuthorizedAccounts(true)
                .setServerClientId("YOUR_GOOGLE_SERVER_CLIENT_ID")
                .setAutoSelectEnabled(true)
                .build()
        }

        @Provides
        @JvmStatic
        fun providesSetIsSsoLoggedInUseCase(sharedPreferences: SharedPreferences): SetIsSsoLoggedInUseCase {
            // The store gets an empty prefix, so the stored key comes from SsoLoggedInKey alone.
            // The getter below builds its store the same way, which lets it read back the flag
            // written here when it is given the same SharedPreferences.
            return SetSsoLoggedInUseCase(
                prefsUseCase = SharedPreferencesStore(
                    sharedPreferences = sharedPreferences,
                    prefix = "",
                    bijection = SetSsoJsonCodec()
                ).wrap()
            )
        }

        /**
         * Stores the flag as JSON text: toStored(true) yields "true" and fromStored("false")
         * yields false.
         */
        private class SetSsoJsonCodec : Bijection {
            private val json = Json {
                isLenient = true
                ignoreUnknownKeys = true
            }

            override fun toStored(t: Any): String {
                // The cast throws ClassCastException for any value that is not a Boolean.
                return json.encodeToString(t as Boolean)
            }

            override fun fromStored(o: Any): Boolean {
                return json.decodeFromString<Boolean>(o as String)
            }
        }

        @Provides
        @JvmStatic
        fun providesGetIsSsoLoggedInUseCase(sharedPreferences: SharedPreferences): GetIsSsoLoggedInUseCase {
            return GetSsoLoggedInUseCase(
                prefsUseCase = SharedPreferencesStore(
                    sharedPreferences = sharedPreferences,
                    prefix = "",
                    bijection = GetSsoJsonCodec()
                ).wrap()
            )
        }

        /**
         * Encodes exactly like SetSsoJsonCodec. The two must stay in step, or a flag written by
         * one can't be read back by the other.
         */
        private class GetSsoJsonCodec : Bijection {
            private val json = Json {
                isLenient = true
                ignoreUnknownKeys = true
            }

            override fun toStored(t: Any): String {
                return json.encodeToString(t as Boolean)
            }

            override fun fromStored(o: Any): Boolean {
                return json.decodeFromString<Boolean>(o as String)
            }
        }
    }

    private class SetSsoLoggedInUseCase(private val prefsUseCase: Deferred) :
        SetIsSsoLoggedInUseCase {
        /**
         * Every path closes the guard before leaving: success returns Content, a ResourceException
         * becomes Idle or Error, and any other failure is rethrown wrapped.
         */
        override suspend fun execute(loggedIn: Boolean): FetchState<Boolean> {
            val guard = CallGuard(false)
            return try {
                // The call runs with the ConfiguredRaiser as receiver. A non-Boolean result fails
                // the cast and lands in the Throwable branch.
                val result: Boolean =
                    with(ConfiguredRaiser(guard, CardsDispatcher)) { prefsUseCase.sendPairVia(SsoLoggedInKey, loggedIn) } as Boolean
                val state = FetchState.Content(result)
                guard.complete()
                state
            } catch (exception: ResourceException) {
                // The guard is closed before the raised error is read back
                guard.complete()
                // ErrorMapper also gets the guard. An ApiNoContent result means there is nothing
                // to report, so the state goes back to Idle rather than Error.
                when (val error: ApiError = ErrorMapper.map(exception, guard)) {
                    is ApiNoContent -> {
                        FetchState.Idle
                    }
                    else -> {
                        FetchState.Error(error)
                    }
                }
            } catch (exception: Throwable) {
                // This catch comes after the ResourceException one, so only other failures reach
                // it. They propagate to the caller wrapped, not as a FetchState.
                guard.complete()
                throw ErrorWrapper.wrap(exception)
            }
        }
    }

    private class GetSsoLoggedInUseCase(private val prefsUseCase: Deferred) :
        GetIsSsoLoggedInUseCase {
        /**
         * Handles errors like SetSsoLoggedInUseCase, but reads the flag with sendTo instead of
         * writing it.
         */
        override suspend fun execute(): FetchState<Boolean> {
            val guard = CallGuard(false)
            return try {
                val isLogged: Boolean =
                    with(ConfiguredRaiser(guard, CardsDispatcher)) { prefsUseCase.sendTo(SsoLoggedInKey) } as Boolean
                val state = FetchState.Content(isLogged)
                guard.complete()
                state
            } catch (exception: ResourceException) {
                // The guard is closed before the raised error is read back
                guard.complete()
                // Same mapping as the setter: ApiNoContent becomes Idle, and every other error
                // becomes Error.
                when (val error: ApiError = ErrorMapper.map(exception, guard)) {
                    is ApiNoContent -> {
                        FetchState.Idle
                    }
                    else -> {
                        FetchState.Error(error)
                    }
                }
            } catch (exception: Throwable) {
                guard.complete()
                throw ErrorWrapper.wrap(exception)
            }
        }
    }
}
