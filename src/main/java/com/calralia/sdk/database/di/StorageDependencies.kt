/*
 * Builds and caches one storage graph for the SDK: a database with column adapters for its tables,
 * plus a key-value preferences store, both handed to createStorageDependencies, whose result
 * exposes the fetch-storage handlers, event handlers and cache configs listed below. There are two
 * entry points. The encryption-key overload opens a driver and picks the "general_settings" store,
 * then delegates to the driver overload. The driver overload builds the graph only on the first
 * call, or when the configuration asks for a rebuild, and otherwise returns the cached instance.
 * The graph lives in a single companion field, so every caller in the process shares it.
 */
package com.calralia.sdk.database.di

import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.EnumColumnAdapter
import app.cash.sqldelight.db.SqlDriver
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import com.calralia.sdk.log.Logger
import com.calralia.sdk.model.AccessToken
import com.calralia.sdk.model.EncryptionKey
import com.calralia.sdk.model.NextRanking
import com.calralia.sdk.model.Price
import com.calralia.sdk.model.TextValue
import app.database.ColumnAdapters
import app.database.ImageDBO
import app.database.OperatorDBO
import app.database.PackageInfoDBO
import app.database.PackageRecord
import app.database.PromotionRecord
import app.database.RankingDBO
import app.database.ReferralDBO
import app.database.Region2
import app.database.RenewalDBO
import app.database.GardaTixDBO
import app.database.SimItemRecord
import app.database.SimUsageDBO
import app.database.TokenAdapters
import app.database.UserRecord
import driver.DriverFactory
import app.flow.EventHandler
import app.expiry.CacheConfig
import fetch.FetchStorageHandler
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.preferences.KeyValueStore
import settings.createPreferences
import storage.DefaultStorageConfiguration
import storage.StorageConfiguration
import storage.createStorageDependencies

/**
 * Every member is filled in by createStorageDependencies from the database and preferences passed
 * to it in the driver overload below.
 */
internal interface StorageDependencies {
    val firebaseTokenHandler: FetchStorageHandler

    val imageHandler: FetchStorageHandler

    val countryOperatorEvents: EventHandler

    val operatorHandler: FetchStorageHandler

    val cacheConfig: CacheConfig

    val packageHandler: FetchStorageHandler

    val packageInfoHandler: FetchStorageHandler

    val promotionHandler: FetchStorageHandler

    val settingsCacheConfig: CacheConfig

    val rankingHandler: FetchStorageHandler

    val referralHandler: FetchStorageHandler

    val networkEvents: EventHandler

    val regionHandler: FetchStorageHandler

    val renewalHandler: FetchStorageHandler

    val gardaTixHandler: FetchStorageHandler

    val simItemHandler: FetchStorageHandler

    val simUsageHandler: FetchStorageHandler

    val tokenHandler: FetchStorageHandler

    val phoneEvents: EventHandler

    val userHandler: FetchStorageHandler

    companion object {
        /**
         * Stays unset until the first build. Both invoke overloads read it, the driver overload
         * replaces it, and isInitialized is how either one tells whether a build has already
         * happened.
         */
        private lateinit var storageDependencies: StorageDependencies

        /**
         * Convenience path: opens a driver for this schema with the given encryption key and
         * logger, then uses the general settings store. The driver is created on every call and
         * closed again when the cached graph is returned and the new driver goes unused.
         */
        operator fun invoke(
            encryptionKey: EncryptionKey,
            logger: Logger,
        ): StorageDependencies {
            // Captures the cached graph before delegating, so the identity check after the call
            // can tell whether the delegate reused it. On the first call this is null, the check
            // fails, and the new driver is kept.
            val previous = if (::storageDependencies.isInitialized) storageDependencies else null
            // The driver is opened before knowing whether it will be needed, because the delegate
            // takes a ready driver rather than a way to make one.
            val driver = DriverFactory.createDriver(
                schema = CalraliaSdkDatabase.schema,
                encryptionKey = encryptionKey,
                logger = logger
            )
            // Settings go in as a lambda, so the preferences store is only created when a new
            // graph is actually built.
            val result = this.invoke(
                driver = driver,
                settings = {
                    createSettings()
                }
            )
            // A reference comparison: the same object means no rebuild happened and the graph
            // holds no link to this driver. After a rebuild, previous differs and the driver stays
            // open, now in use by the new database.
            if (result === previous) driver.close()
            return result
        }

        /**
         * Returns the shared graph, building it when needed. When the cached graph is returned,
         * the driver, settings and json given to this call are ignored.
         */
        operator fun invoke(
            driver: SqlDriver,
            settings: () -> KeyValueStore,
            configuration: StorageConfiguration = DefaultStorageConfiguration,
            json: Json = Json {
                // Runs each time this default is evaluated, so a call that doesn't pass json gets
                // a fresh instance even if nothing is rebuilt.
                this.configureJson()
            }
        ): StorageDependencies {
            // On a first call the field is unset, so the graph is built. On a second call with the
            // default configuration, it is rebuilt only if nukePreferences() returns true.
            // Otherwise the first graph comes back unchanged.
            if (!::storageDependencies.isInitialized || configuration.nukePreferences()) {
                // Each adapter argument covers one table's non-primitive columns. All
                // PriceJsonAdapter instances share the json given to this call, so package prices,
                // promotion discounts, renewal prices and the user balance are written with the
                // same JSON settings. settings() is invoked exactly once, here.
                storageDependencies = createStorageDependencies(
                    database = CalraliaSdkDatabase(
                        driver = driver,
                        FirebaseTokenDBOAdapter = ColumnAdapters(
                            idTypeAdapter = IdStringAdapter(),
                            tokenAdapter = TokenStringAdapter(),
                        ),
                        ImageDBOAdapter = ImageDBO.ObjectIdAdapter(
                            objectIdTypeAdapter = m9.a_2,
                        ),
                        OperatorDBOAdapter = OperatorDBO.OperatorDBOAdapter(
                            logosAdapter = StringListAdapter,
                            contractStatusAdapter = EnumColumnAdapter(),
                            createdAdapter = m9.a_2,
                            kycProviderAdapter = EnumColumnAdapter(),
                        ),
                        PackageDBOAdapter = PackageRecord.PackageRecordAdapter(
                            groupsAdapter = m9.a_2,
                            tagsAdapter = m9.a_2,
                            priceAdapter = PriceJsonAdapter(json),
                            dataVolumeAdapter = m9.a_2,
                            initialDurationAdapter = m9.a_2,
                            capacityAdapter = m9.a_2,
                            remainingDaysAdapter = m9.a_2,
                            initialVolumeAdapter = m9.a_2,
                            remainingDataAdapter = m9.a_2,
                            additionalDetailsAdapter = m9.a_2,
                        ),
                        PackageInfoDBOAdapter = PackageInfoDBO.PackageInfoDBOAdapter(
                            previewUrlTypeAdapter = m9.a_2,
                            webPreviewUrlTypeAdapter = m9.a_2,
                            coverageUrlTypeAdapter = m9.a_2,
                            refillUrlTypeAdapter = m9.a_2,
                            warningsTypeAdapter = m9.a_2,
                            additionalDetailsTypeAdapter = m9.a_2,
                        ),
                        PromotionDBOAdapter = PromotionRecord.PromotionRecordAdapter(
                            createdAdapter = m9.a_2,
                            updatedAdapter = m9.a_2,
                            discountAmountAdapter = PriceJsonAdapter(json),
                        ),
                        RankingDBOAdapter = RankingDBO.RankingDBOAdapter(
                            nextRankAdapter = m9.a_2,
                            nextRankingAdapter = NextRankingJsonAdapter(json),
                        ),
                        ReferralDBOAdapter = ReferralDBO.ReferralDBOAdapter(
                            statusAdapter = m9.a_2,
                        ),
                        RegionDBOAdapter = Region2.RegionAdapter(
                            countriesAdapter = m9.a_2,
                            infoAdapter = m9.a_2,
                            limitationsAdapter = m9.a_2,
                        ),
                        RenewalDBOAdapter = RenewalDBO.RenewalDBOAdapter(
                            typeAdapter = m9.a_2,
                            statusAdapter = EnumColumnAdapter(),
                            awaitingReasonTypeAdapter = m9.a_2,
                            newPackagePriceAdapter = PriceJsonAdapter(json),
                            renewableAdapter = m9.a_2,
                            renewalTypeAdapter = m9.a_2,
                        ),
                        GardaTixDBOAdapter = GardaTixDBO.GardaTixAdapters(
                            versionTypeAdapter = StringListAdapter,
                            tagsTypeAdapter = StringListAdapter,
                            notificationAdapter = StringListAdapter,
                            systemsSupportAdapter = StringListAdapter,
                        ),
                        SimItemDBOAdapter = SimItemRecord.SimItemAdapter(
                            iccidAdapter = m9.a_2,
                            lpaAdapter = m9.a_2,
                            eventAdapter = m9.a_2,
                            eventTypeAdapter = EnumColumnAdapter(),
                            countryCodeAdapter = m9.a_2,
                            countryNameAdapter = m9.a_2,
                        ),
                        SimUsageDBOAdapter = SimUsageDBO.SimUsageDBOAdapter(
                            remainingDaysAdapter = m9.a_2,
                            initialVolumeAdapter = m9.a_2,
                            remainingVolumeAdapter = m9.a_2,
                            capacityAdapter = m9.a_2,
                            expiryDateAdapter = m9.a_2,
                            isUnlimitedAdapter = m9.a_2,
                            dataVolumeEnabledAdapter = m9.a_2,
                            remainingVouchersAdapter = m9.a_2,
                        ),
                        TokenDBOAdapter = TokenAdapters(
                            keyAdapter = KeyStringAdapter(),
                            nameAdapter = NameStringAdapter(),
                        ),
                        UserDBOAdapter = UserRecord.ZenvedexAdapterHolder(
                            currentBalanceAdapter = PriceJsonAdapter(json),
                        ),
                    ),
                    preferences = settings(),
                )
            }
            // This is either the graph just built or the one kept from an earlier call.
            return storageDependencies
        }

        /**
         * Serves as the body of the Json { } block in the default json argument, so it applies its
         * three settings to every Json created that way.
         */
        private fun or0.d_2.configureJson() {
            this.i(true)
            this.m(false)
            this.h(false)
        }

        /**
         * Only the encryption-key overload uses this store. The driver overload takes whatever
         * store its caller supplies.
         */
        private fun createSettings() = createPreferences("general_settings")

        /**
         * Wraps and unwraps the column text with no transformation, so the stored string is
         * exactly the token's value. Used for the id column of the Firebase token table.
         */
        private class IdStringAdapter : ColumnAdapter<AccessToken, String> {
            override fun decode(databaseValue: String) = AccessToken(databaseValue)
            override fun encode(value: AccessToken) = value.value
        }

        /**
         * Same pass-through scheme as IdStringAdapter, but producing TextValue, for the token
         * column of the Firebase token table.
         */
        private class TokenStringAdapter : ColumnAdapter<TextValue, String> {
            override fun decode(databaseValue: String) = TextValue(databaseValue)
            override fun encode(value: TextValue) = value.value
        }

        /**
         * Pass-through AccessToken mapping for the key column of the token table. Its body matches
         * IdStringAdapter.
         */
        private class KeyStringAdapter : ColumnAdapter<AccessToken, String> {
            override fun decode(databaseValue: String) = AccessToken(databaseValue)
            override fun encode(value: AccessToken) = value.value
        }

        /**
         * The name column of the token table is also decoded as AccessToken, with the same
         * pass-through mapping as the key column.
         */
        private class NameStringAdapter : ColumnAdapter<AccessToken, String> {
            override fun decode(databaseValue: String) = AccessToken(databaseValue)
            override fun encode(value: AccessToken) = value.value
        }

        /**
         * Stores a NextRanking as JSON text in the ranking table. The json instance decides the
         * exact format, so rows written under different Json settings may not read back the same
         * way.
         */
        private class NextRankingJsonAdapter(private val json: Json) :
            ColumnAdapter<NextRanking, String> {
            /**
             * Stored text that doesn't parse as NextRanking makes decodeFromString throw, which
             * fails the read of that row.
             */
            override fun decode(databaseValue: String) =
                json.decodeFromString<NextRanking>(databaseValue)

            override fun encode(value: NextRanking) = json.encodeToString(value)
        }

        /**
         * One class serves all four price-typed columns. Any change to Price's serialized shape
         * has to stay readable for rows already stored in each of them.
         */
        private class PriceJsonAdapter(private val json: Json) : ColumnAdapter<Price, String> {
            override fun decode(databaseValue: String) =
                json.decodeFromString<Price>(databaseValue)

            /**
             * Encodes with the serializer kotlinx.serialization resolves for Price, using the
             * settings of the shared json.
             */
            override fun encode(value: Price) = json.encodeToString(value)
        }
    }
}
