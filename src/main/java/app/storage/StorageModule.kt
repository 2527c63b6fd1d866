/*
 * Builds StorageDependencies from an SDK database and one shared key-value settings instance.
 * Database-backed stores pair a reader and a writer through mergeSources, the record stores wrap
 * the database directly, and settings-backed stores pair a JSON converter with a store class over
 * the same settings. Every property is lazy, so each store is built on first access and then
 * reused for the life of the returned object. Calling this function again yields a separate set of
 * stores.
 */
package app.storage

import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import com.calralia.sdk.database.di.StorageDependencies
import config.JsonConfig
import app.expiry.CacheConfig
import fetch.FetchStore
import fetch.mergeSources
import kotlinx.serialization.json.Json
import app.preferences.KeyValueStore
import queries.createCountriesReader
import queries.createCountriesWriter
import queries.createImagesReader
import queries.createImagesWriter
import queries.createOperatorsReader
import queries.createOperatorsWriter
import queries.createPackagesReader
import queries.createPackagesWriter
import queries.createPromotionStore
import queries.createRankingsReader
import queries.createRankingsWriter
import queries.createReferralFetchStore
import queries.createRegionsReader
import queries.createRegionsWriter
import queries.createRenewalFetchStore
import queries.createSimValidityStore
import queries.createSimsReader
import queries.createSimsWriter
import queries.createUserFetchStore
import source.wrapSource
import store.Store

/**
 * Builds the storage dependencies on top of the SDK database and the key-value settings.
 */
fun CalraliaSdkDatabase.createStorageDependencies(
    settings: KeyValueStore
): StorageDependencies {
    // Inside the object expression, this means the anonymous object, so the receiver database is
    // captured under its own name for the property initializers.
    val database = this
    return object : StorageDependencies {

        /**
         * by lazy defaults to synchronized initialization, so concurrent first reads still build
         * the store only once.
         */
        override val simStore: Store by lazy {
            mergeSources(createSimsReader(database), createSimsWriter(database))
        }

        override val packageStore: Store by lazy {
            // Unlike the sims reader and writer, the packages writer is wrapped by wrapSource
            // before merging. The operators store below does the same.
            mergeSources(createPackagesReader(database), wrapSource(createPackagesWriter(database), 1))
        }

        override val countryStore: Store by lazy {
            mergeSources(createCountriesReader(database), createCountriesWriter(database))
        }

        // Not exposed through StorageDependencies.
        private val userFetchStore: FetchStore by lazy {
            createUserFetchStore(database)
        }

        override val simValidityStore: Store by lazy {
            createSimValidityStore(database)
        }

        override val operatorStore: Store by lazy {
            mergeSources(createOperatorsReader(database), wrapSource(createOperatorsWriter(database), 1))
        }

        override val localeStore: CacheConfig by lazy {
            // Each settings-backed store gets its own Json built from JsonConfig. A change to
            // JsonConfig therefore changes the text of every stored settings value, and it must
            // still read entries already written.
            val json = Json(builderAction = JsonConfig)
            val converter = LocaleJsonConverter(json)
            // All settings stores share this settings instance and key entries only by the cache
            // key's toString(). Two stores given keys with equal strings would read and overwrite
            // each other's entry.
            LocaleSettingsStore(settings, converter)
        }

        override val stringSettingStore: Store by lazy {
            val json = Json(builderAction = JsonConfig)
            val converter = StringJsonConverter(json)
            StringSettingsStore(settings, converter)
        }

        override val referralFetchStore: FetchStore by lazy {
            createReferralFetchStore(database)
        }

        override val regionStore: Store by lazy {
            mergeSources(createRegionsReader(database), createRegionsWriter(database))
        }

        override val rankingStore: Store by lazy {
            mergeSources(createRankingsReader(database), createRankingsWriter(database))
        }

        override val imageStore: Store by lazy {
            mergeSources(createImagesReader(database), createImagesWriter(database))
        }

        /**
         * The record stores talk to the database directly rather than through mergeSources.
         */
        override val recordListStore: CacheConfig by lazy {
            DatabaseRecordListStore(database)
        }

        override val recordStore: CacheConfig by lazy {
            DatabaseRecordStore(database)
        }

        override val zendeskTokenStore: Store by lazy {
            val json = Json(builderAction = JsonConfig)
            val converter = ZendeskTokenJsonConverter(json)
            ZendeskTokenStore(settings, converter)
        }

        override val userSettingsParamsStore: Store by lazy {
            val json = Json(builderAction = JsonConfig)
            val converter = UserSettingsParamsJsonConverter(json)
            UserSettingsParamsStore(settings, converter)
        }

        override val promotionStore: Store by lazy {
            createPromotionStore(database)
        }

        override val renewalFetchStore: FetchStore by lazy {
            createRenewalFetchStore(database)
        }

        override val currencyListStore: Store by lazy {
            val json = Json(builderAction = JsonConfig)
            val converter = CurrencyListJsonConverter(json)
            // The converter fixes the stored shape: whatever this store writes is decoded as
            // List<Currency.Named> on the next miss.
            CurrencyListSettingsStore(settings, converter)
        }

        override val generalSettingsStore: Store by lazy {
            val json = Json(builderAction = JsonConfig)
            val converter = GeneralSettingsJsonConverter(json)
            GeneralSettingsStore(settings, converter)
        }

        override val languageListStore: Store by lazy {
            val json = Json(builderAction = JsonConfig)
            val converter = LanguageListJsonConverter(json)
            LanguageListSettingsStore(settings, converter)
        }
    }
}
