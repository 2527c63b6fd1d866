/*
 * Supplies the inbox's dependencies through companion factory functions. It provides two CleverTap
 * wrappers, each built from the same SDK instance lookup, and the get and set use cases for the
 * messages welcome flag. Both welcome-flag factories wrap the given SharedPreferences the same
 * way, using an anonymous Boolean converter that writes values as JSON text and reads them back.
 * Each passes the result to its use case, which uses the "messages_welcome_seen" key. Each
 * welcome-flag call builds its own Json instance and converter.
 */
package com.calralia.inbox.di

import android.content.Context
import android.content.SharedPreferences
import com.calralia.inbox.domain.usecase.GetMessagesWelcomeSeenUseCase
import com.clevertap.android.sdk.CleverTapAPI
import analyticsimpl.CleverTapAnalyticsApiImpl
import analyticsimpl.CleverTapApiImpl
import analyticsapi.CleverTapAnalyticsApi
import analyticsapi.CleverTapApi
import usecase.SetMessagesWelcomeSeenUseCase
import kotlinx.serialization.json.Json
import ph0.f_2
import sh0.a_2

abstract class InboxModule {
    companion object {
        fun provideCleverAnalyticsTapAPI(context: Context): CleverTapAnalyticsApi {
            // When the lookup yields null, checkNotNull throws IllegalStateException with the "not
            // initialized" message, so no wrapper is ever built around a missing SDK instance.
            val cleverTapApi =
                checkNotNull(CleverTapAPI.M(context)) {
                    "CleverTapAPI not initialized"
                }
            return CleverTapAnalyticsApiImpl(cleverTapApi)
        }

        fun provideCleverTapAPI(context: Context): CleverTapApi {
            // Same lookup and null check as above; only the wrapper type returned differs.
            val cleverTapApi =
                checkNotNull(CleverTapAPI.M(context)) {
                    "CleverTapAPI not initialized"
                }
            return CleverTapApiImpl(cleverTapApi)
        }

        fun provideGetMessagesWelcomeSeenUseCase(sharedPrefs: SharedPreferences): GetMessagesWelcomeSeenUseCase {
            val welcomeSeenConfig =
                uh0.d_2.c(
                    f_2(
                        sharedPrefs,
                        "",
                        object : a_2<Boolean> {
                            private val json =
                                Json {
                                    j(true)
                                    i(true)
                                }

                            // Encoding turns true into the text true, and decoding parses that
                            // text back. Decoding throws when the stored text cannot be read as a
                            // JSON boolean.
                            override fun a(value: Boolean): String =
                                json
                                    .encodeToString<Boolean>(value)

                            override fun b(s: String): Boolean =
                                json
                                    .decodeFromString<Boolean>(s)
                        },
                    ),
                )
            // The getter reports false when the read yields null or fails with ResourceException,
            // so an unreadable flag counts as not seen.
            return GetWelcomeSeenUseCaseImpl(welcomeSeenConfig)
        }

        fun provideSetMessagesWelcomeSeenUseCase(sharedPrefs: SharedPreferences): SetMessagesWelcomeSeenUseCase {
            // This is a separate copy of the getter's setup, so the two converters must stay in
            // step: the getter decodes what this encoder writes.
            val welcomeSeenConfig =
                uh0.d_2.c(
                    f_2(
                        sharedPrefs,
                        "",
                        object : a_2<Boolean> {
                            private val json =
                                Json {
                                    j(true)
                                    i(true)
                                }

                            override fun a(value: Boolean): String =
                                json
                                    .encodeToString<Boolean>(value)

                            override fun b(s: String): Boolean =
                                json
                                    .decodeFromString<Boolean>(s)
                        },
                    ),
                )
            return SetWelcomeSeenUseCaseImpl(welcomeSeenConfig)
        }
    }
}
