/*
 * Wires the developer-options endpoint setting: one private preferences file, JSON serializers for
 * Endpoint values, and the use cases that read, reset and save the chosen endpoint. The resolver,
 * the checker and the saver each build their own SharedPreferencesStore over whatever preferences
 * object the caller passes in. Passing the same instance to all three lets them see one another's
 * stored value. The change handler takes the resolver and maps its result to an AppEnvironment.
 */
package app.providers

import android.content.Context
import android.content.SharedPreferences
import app.config.AppConfigProvider
import app.datasource.wrap
import app.di2.DispatcherProvider
import app.endpoint.AvailabilityChecker
import app.endpoint.Endpoint
import app.endpoint.DefaultEnvironmentsProvider
import app.endpoint.EndpointResolver
import app.endpoint.EndpointSaver
import app.endpoint.GetEndpointListUseCase
import app.endpoint.GetEndpointUseCase
import app.endpoint.ResetEndpointUseCase
import app.endpoint.SaveEndpointUseCase
import app.config5.AppEnvironment
import app.flow.SharedPreferencesStore
import app.flow.bijection.Bijection
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object DevOptionsModule {

    /**
     * Opens the preferences file named "devOptions" in MODE_PRIVATE, so only this app's processes
     * can read it.
     */
    fun providePreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("devOptions", Context.MODE_PRIVATE)


    /**
     * Builds a new DefaultEnvironmentsProvider on each call and does not use the preferences.
     */
    fun provideEndpointStore(): GetEndpointListUseCase = DefaultEnvironmentsProvider()

    fun provideEndpointUseCase(
        preferences: SharedPreferences,
        dispatchers: DispatcherProvider,
        appConfigProvider: AppConfigProvider
    ): GetEndpointUseCase =
        run {
            val bijection = EndpointSerializerV1()
            val store = SharedPreferencesStore(preferences, "", bijection).wrap()
            // The base URL from the app config is handed to the resolver as its default endpoint.
            val defaultEndpoint = appConfigProvider.config.baseUrl
            EndpointResolver(store, dispatchers, defaultEndpoint)
        }

    fun provideEndpointObserver(
        preferences: SharedPreferences,
        dispatchers: DispatcherProvider
    ): ResetEndpointUseCase =
        run {
            val bijection = EndpointSerializerV2()
            // The checker's miss request goes through this store, which removes the saved entry.
            val store = SharedPreferencesStore(preferences, "", bijection).wrap()
            // Returned as a ResetEndpointUseCase, so callers see only the reset contract and not
            // the checker type.
            AvailabilityChecker(store, dispatchers)
        }

    /**
     * The returned lambda calls resolveEndpoint on every invocation, so each call reflects the
     * endpoint stored at that moment and not a cached one.
     */
    fun provideEndpointChangeHandler(
        useCase: GetEndpointUseCase
    ): suspend () -> AppEnvironment =
        {

            when (useCase.resolveEndpoint()) {
                Endpoint.Dev -> AppEnvironment.Development
                // QA and Staging both map to AppEnvironment.Qa. Because the when is used as an
                // expression, adding an Endpoint constant without a branch stops compilation.
                Endpoint.QA, Endpoint.Staging -> AppEnvironment.Qa
                Endpoint.PreProd -> AppEnvironment.PreProduction
                Endpoint.Production -> AppEnvironment.Production
                Endpoint.NxAlpha -> AppEnvironment.NxAlphaDevelopment
                Endpoint.UxDev -> AppEnvironment.UxDevelopment
                Endpoint.NxDev -> AppEnvironment.NxDevelopment

            }
        }

    fun provideEndpointWriter(
        preferences: SharedPreferences,
        dispatchers: DispatcherProvider
    ): SaveEndpointUseCase =
        run {
            val bijection = EndpointSerializerV3()
            val store = SharedPreferencesStore(preferences, "", bijection).wrap()
            // Returned as a SaveEndpointUseCase backed by a store with the same JSON encoding as
            // the reader.
            EndpointSaver(store, dispatchers)
        }

    /**
     * toStored throws ClassCastException for any value that is not an Endpoint. fromStored does
     * the same for stored values that are not Strings.
     */
    class EndpointSerializerV1 : Bijection {

        /**
         * encodeDefaults writes fields even when they hold default values. ignoreUnknownKeys lets
         * JSON with extra fields still decode into Endpoint.
         */
        private val json = Json { encodeDefaults = true;ignoreUnknownKeys = true }

        override fun toStored(modelObject: Any): String =
            json.encodeToString(modelObject as Endpoint)

        override fun fromStored(databaseObject: Any): Endpoint =
            json.decodeFromString<Endpoint>(databaseObject as String)
    }

    /**
     * Encodes exactly like EndpointSerializerV1, so a value written through one decodes through
     * the other.
     */
    class EndpointSerializerV2 : Bijection {

        private val json = Json { encodeDefaults = true;ignoreUnknownKeys = true }

        override fun toStored(modelObject: Any): String =
            json.encodeToString(modelObject as Endpoint)

        override fun fromStored(databaseObject: Any): Endpoint =
            json.decodeFromString<Endpoint>(databaseObject as String)
    }

    /**
     * Same JSON settings and casts as the other two serializers.
     */
    class EndpointSerializerV3 : Bijection {

        private val json = Json { encodeDefaults = true;ignoreUnknownKeys = true }

        override fun toStored(modelObject: Any): String =
            json.encodeToString(modelObject as Endpoint)

        override fun fromStored(databaseObject: Any): Endpoint =
            json.decodeFromString<Endpoint>(databaseObject as String)
    }
}
