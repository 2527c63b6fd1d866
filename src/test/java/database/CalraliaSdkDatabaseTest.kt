/*
 * Exercises the SDK's SQLDelight database and the cache handlers built on it, using a real Android
 * SQLite driver under Robolectric. Each test gets a fresh in-memory database from the property
 * initialiser. Handlers run inside either blocks through ConfiguredRaiser, so a raised
 * NotFoundError or DataEmpty comes back as Either.Left. A CacheHit writes a value for its request,
 * a CacheMiss reads it back and a MissRequest deletes it. store and storeInstallation seed an
 * operator and installation rows that several read tests share.
 */
package database

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.EnumColumnAdapter
import app.cash.sqldelight.async.coroutines.awaitAsList
import app.cash.sqldelight.async.coroutines.awaitAsOneOrNull
import app.cash.sqldelight.async.coroutines.synchronous
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.cache.CacheHit
import app.cache.CacheMiss
import app.cache.MissRequest
import app.database.ColumnAdapters
import app.database.CountryOperatorDBO
import app.database.GardaTixDBO
import app.database.ImageDBO
import app.database.OperatorDBO
import app.database.PackageInfoDBO
import app.database.PackageRecord
import app.database.PromotionRecord
import app.database.RankingDBO
import app.database.ReferralDBO
import app.database.RegionDBO
import app.database.RenewalDBO
import app.database.SimItemRecord
import app.database.SimUsageDBO
import app.database.TokenAdapters
import app.database.UserRecord
import app.database2.getOperatorById
import app.database2.insertCountryOperators
import app.database2.insertOperator
import app.database2.insertOperatorImage
import app.database2.insertOperatorNetworks
import app.database2.insertOperatorPhones
import app.database2.insertOperatorRegion
import app.db.CountryOperatorTransaction
import app.db.createOperatorListFetcher
import app.db.createSimItemFetcher
import app.db.DeviceRegistrationHelper
import app.db.ItemUpdater
import app.db.PackageInsertAction
import app.db.packageLookup
import app.db.registerDevice
import app.db.SimCardSaveAction
import app.db.countryOperators
import app.db.createSimInfoHandler
import app.db.createSimValidityHandler
import app.db.createSimDeleteTransaction
import app.db.createPackageDeleteTransaction
import app.db.createSimItemsDeleteTransaction
import app.db.RankingLoader
import app.db.SyncHelper
import app.db.packageOperator
import app.db.createSyncCallback
import app.db.DatabaseMaintenance
import app.feature.UsageRequest
import app.storage.DatabaseRecordListStore
import app.storage.DatabaseRecordStore
import com.calralia.sdk.model.Package
import app.feature.FeatureRequest
import app.feature.AuthRequestBase
import com.calralia.sdk.model.LoginInformation
import app.db.createSyncTransaction
import app.fetch.flow.ConfiguredRaiser
import arrow.core.Either
import arrow.core.raise.either
import app.feature.LocaleProvider
import app.feature.OfflineInstallationRequestData
import com.calralia.sdk.internal.features.RegisterDeviceFeature
import com.calralia.sdk.model.TokenInformation
import com.calralia.sdk.model.CountryOperator
import com.calralia.sdk.model.GardaTix
import com.calralia.sdk.model.Image
import com.calralia.sdk.model.KycProvider
import com.calralia.sdk.model.ListFilter
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.Price
import com.calralia.sdk.model.Ranking
import com.calralia.sdk.model.Referral
import com.calralia.sdk.model.User
import kotlinx.serialization.json.Json
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.PackageInfo
import com.calralia.sdk.model.SimItem
import com.calralia.sdk.model.Phones
import com.calralia.sdk.model.Region
import com.calralia.sdk.model.Network
import com.calralia.sdk.model.OperatorIdRequest
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.SimUsage
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import com.calralia.sdk.model.AccessToken
import com.calralia.sdk.model.TextValue
import com.calralia.sdk.model.VerificationStatus
import dispatch.CardsDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.DataEmpty
import result.NotFoundError

@RunWith(RobolectricTestRunner::class)
class CalraliaSdkDatabaseTest {

    /**
     * Maps Int properties onto INTEGER columns, which SQLDelight reads and writes as Long.
     */
    private object IntAdapter : ColumnAdapter<Int, Long> {
        override fun decode(databaseValue: Long) = databaseValue.toInt()
        override fun encode(value: Int) = value.toLong()
    }

    /**
     * Fills adapter slots for columns these tests never touch. Any decode or encode throws, so an
     * unexpected use of such a column fails the test.
     */
    private class Unused<T : Any> : ColumnAdapter<T, String> {
        override fun decode(databaseValue: String): T = error("not read in this test")
        override fun encode(value: T): String = error("not written in this test")
    }

    /**
     * Stores a wrapped value as text: wrap rebuilds the value when a row is read, and unwrap
     * produces the text when a row is written.
     */
    private class TextAdapter<T : Any>(val wrap: (String) -> T, val unwrap: (T) -> String) : ColumnAdapter<T, String> {
        override fun decode(databaseValue: String): T = wrap(databaseValue)
        override fun encode(value: T): String = unwrap(value)
    }

    /**
     * The null name passed to the driver gives an in-memory database. JUnit builds a new test
     * instance for each test, so each test starts with empty tables.
     */
    private val database = CalraliaSdkDatabase(
        driver = AndroidSqliteDriver(
            CalraliaSdkDatabase.schema.synchronous(),
            ApplicationProvider.getApplicationContext<Context>(),
            null,
        ),
        FirebaseTokenDBOAdapter = ColumnAdapters(TextAdapter(::AccessToken) { it.value }, TextAdapter(::TextValue) { it.value }),
        ImageDBOAdapter = ImageDBO.ObjectIdAdapter(IntAdapter),
        OperatorDBOAdapter = OperatorDBO.OperatorDBOAdapter(TextAdapter({ it.split(",") }, { it.joinToString(",") }), Unused(), IntAdapter, TextAdapter(KycProvider::valueOf) { it.name }),
        PackageDBOAdapter = PackageRecord.PackageRecordAdapter(
            IntAdapter, IntAdapter, Unused(), IntAdapter, IntAdapter, IntAdapter, IntAdapter, IntAdapter, IntAdapter, IntAdapter,
        ),
        PackageInfoDBOAdapter = PackageInfoDBO.PackageInfoDBOAdapter(IntAdapter, IntAdapter, IntAdapter, IntAdapter, IntAdapter, IntAdapter),
        PromotionDBOAdapter = PromotionRecord.PromotionAdapter(IntAdapter, IntAdapter, Unused()),
        RankingDBOAdapter = RankingDBO.RankingDBOAdapter(IntAdapter, Unused()),
        ReferralDBOAdapter = ReferralDBO.ReferralDBOAdapter(IntAdapter),
        RegionDBOAdapter = RegionDBO.RegionAdapter(IntAdapter, IntAdapter, IntAdapter),
        RenewalDBOAdapter = RenewalDBO.RenewalDBOAdapter(IntAdapter, Unused(), IntAdapter, Unused(), IntAdapter, IntAdapter),
        GardaTixDBOAdapter = GardaTixDBO.GardaTixAdapters(Unused(), Unused(), Unused(), Unused()),
        SimItemDBOAdapter = SimItemRecord.SimItemAdapter(IntAdapter, IntAdapter, IntAdapter, EnumColumnAdapter(), IntAdapter, IntAdapter),
        SimUsageDBOAdapter = SimUsageDBO.SimUsageDBOAdapter(IntAdapter, IntAdapter, IntAdapter, IntAdapter, IntAdapter, IntAdapter, IntAdapter, IntAdapter),
        TokenDBOAdapter = TokenAdapters(TextAdapter(::AccessToken) { it.value }, TextAdapter(::AccessToken) { it.value }),
        UserDBOAdapter = UserRecord.ZenvedexAdapterHolder(TextAdapter({ Json.decodeFromString(Price.serializer(), it) }) { Json.encodeToString(Price.serializer(), it) }),
    )

    /**
     * simType decides which list getAllIdsBySimType answers with, and sortId orders that list.
     */
    private fun sim(id: Int, sortId: Int?, simType: String = "esim") = SimItemRecord(
        id, simType, "8901$id", false, 7, true, false, null, "Trip $id", false, null,
        VerificationStatus.APPROVED, 42, sortId, null,
    )

    /**
     * ownerId and the object type "SimItemDBO" together identify the row the package belongs to.
     * deleteByObject and selectByObject filter on both.
     */
    private fun pkg(id: Int, ownerId: Int) = PackageRecord(
        id, ownerId, "SimItemDBO", "europe-1gb", "data", null, 1, 7, false, false, false, null, null, null,
        true, false, null, null, "Europe", "1 GB", null, null, 7, true, null, "active", true, null, null, null,
        null, null, false, "7 days", false,
    )

    @Test
    fun aSimIsReadBackAsWrittenAndListedBySortOrder() = runBlocking {
        // The sim item queries are reached through regionQueries in this schema.
        val sims = database.regionQueries
        // Sim 2 is inserted before sim 1 with a higher sortId, so the list below shows that
        // sortId, not insertion order, sets the order.
        sims.insertSimItem(sim(2, sortId = 1))
        sims.insertSimItem(sim(1, sortId = 0))

        // The read returns a record equal to the one written, with its nulls intact.
        assertEquals(sim(2, sortId = 1), sims.getById(2).awaitAsOneOrNull())
        assertEquals(listOf(1, 2), sims.getAllIdsBySimType("esim").awaitAsList())

        // Deleting id 1 removes it from its type's list and leaves sim 2.
        sims.deleteById(1)
        assertEquals(listOf(2), sims.getAllIdsBySimType("esim").awaitAsList())
    }

    @Test
    fun deletingByOwnerLeavesOtherOwnersPackages() = runBlocking {
        val packages = database.packageQueries
        // The same package id under two owners makes two separate rows.
        packages.insert(pkg(10, ownerId = 1))
        packages.insert(pkg(10, ownerId = 2))

        // Only owner 1's rows go, and owner 2's row with the same package id survives.
        packages.deleteByObject(1, "SimItemDBO")

        assertEquals(emptyList<PackageRecord>(), packages.selectByObject(1, "SimItemDBO").awaitAsList())
        assertEquals(listOf(pkg(10, ownerId = 2)), packages.selectByObject(2, "SimItemDBO").awaitAsList())
    }

    @Test
    fun aLiveQueryReRunsWhenItsTableIsWritten() = runBlocking {
        val regions = database.customerQueries
        // An unconfined async starts collecting at once, so the empty first result is taken before
        // the insert below runs.
        val seen = async(Dispatchers.Unconfined) {
            // take(2) ends the flow after the first result and the one re-run caused by the
            // insert, which lets await return.
            regions.selectRegionsByObjectId(3, "OperatorDBO").asFlow().mapToList(Dispatchers.Unconfined).take(2).toList()
        }

        // Writing to the region table notifies the live query, which runs again and emits the new
        // row.
        regions.insertRegion(3, "OperatorDBO", 9, "europe", 1, "Europe")

        assertEquals(
            listOf(emptyList(), listOf(RegionDBO(3, "OperatorDBO", 9, "europe", 1, "Europe"))),
            seen.await(),
        )
    }

    @Test
    fun registeringADeviceStoresItsTokenUnderPlatformAndDevice() = runBlocking {
        // validFeature answers an Either. getOrNull()!! makes an invalid input fail the test at
        // once.
        val device = RegisterDeviceFeature.validFeature("123e4567-e89b-12d3-a456-426614174000", "android").getOrNull()!!
        val register = DeviceRegistrationHelper.createRegisterHandler(database)

        // A CacheHit with a token stores it under the platform and the device id, and answers the
        // token.
        val stored = either { register.handle(ConfiguredRaiser(this, CardsDispatcher), CacheHit(device, AccessToken("push-1"))) }
        // A hit whose token is null raises DataEmpty instead.
        val missing = either { register.handle(ConfiguredRaiser(this, CardsDispatcher), CacheHit(device, null)) }

        assertEquals(Either.Right(AccessToken("push-1")), stored)
        // The token table is read directly with the platform "android" and the device id, the key
        // the handler stored under.
        assertEquals(AccessToken("push-1"), database.tokenQueries.getToken("android", device.device).awaitAsOneOrNull())
        assertEquals(Either.Left(DataEmpty.INSTANCE), missing)
        // registerDevice answers the stored token on a miss, and raises NotFoundError for a device
        // with no stored token, such as other.
        val read = registerDevice(database)
        val other = RegisterDeviceFeature.validFeature("123e4567-e89b-12d3-a456-426614174001", "android").getOrNull()!!
        assertEquals(Either.Right(AccessToken("push-1")), either { read.handle(ConfiguredRaiser(this, CardsDispatcher), CacheMiss(device)) })
        assertEquals(Either.Left(NotFoundError), either { read.handle(ConfiguredRaiser(this, CardsDispatcher), CacheMiss(other)) })
    }

    @Test
    fun anEnvironmentsAccessTokenIsReadBackAndOtherwiseTheOldEntrys() = runBlocking {
        // Reads an environment's access token. The end of the test shows its fallback to another
        // entry.
        val read = packageLookup(database)
        suspend fun save(env: String, token: String) =
            either { ItemUpdater.createItemUpdater(database).handle(ConfiguredRaiser(this, CardsDispatcher), CacheHit(LocaleProvider(env), AccessToken(token))) }
        suspend fun lookup(env: String) = either { read.handle(ConfiguredRaiser(this, CardsDispatcher), CacheMiss(LocaleProvider(env))) }

        // Nothing is stored yet, so even the fallback finds nothing.
        assertEquals(Either.Left(NotFoundError), lookup("live"))
        save("old", "legacy")
        save("test", "t-1")
        // An environment with its own token gets that token.
        assertEquals(Either.Right(AccessToken("t-1")), lookup("test"))
        // "live" has no token of its own, so the one saved under "old" answers instead.
        assertEquals(Either.Right(AccessToken("legacy")), lookup("live"))
    }

    @Test
    fun aSimsSavedUsageIsReadBackAndAnUnknownSimIsNotFound() = runBlocking {
        val usage = SimUsage(5, 300, 1024, null, false, false, false, "ACTIVE", 9L, null, null, null, null)
        // Answers the SimUsage saved for the sim id in a PackageRequest.
        val validity = createSimValidityHandler(database)

        val read = either {
            // The usage is saved for sim 5 and read back in the same either block, so a raise in
            // either step ends in Left.
            PackageInsertAction.newPackageInsertAction(database).handle(ConfiguredRaiser(this, CardsDispatcher), CacheHit(PackageRequest(5), usage))
            validity.handle(ConfiguredRaiser(this, CardsDispatcher), CacheMiss(PackageRequest(5)))
        }
        // Sim 6 has no saved usage, so the read raises NotFoundError.
        val unknown = either { validity.handle(ConfiguredRaiser(this, CardsDispatcher), CacheMiss(PackageRequest(6))) }

        assertEquals(Either.Right(usage), read)
        assertEquals(Either.Left(NotFoundError), unknown)
    }

    @Test
    fun aSavedSignInIsReadBackForItsEnvironmentAndATokenWithoutRefreshIsNot() = runBlocking {
        val info = TokenInformation(AccessToken("access"), AccessToken("refresh"), Instant.parse("2030-01-01T00:00:00Z"))
        // Reads the saved sign-in tokens for an environment.
        val read = createSimInfoHandler(database)

        val saved = either {
            // SimCardSaveAction saves the whole TokenInformation under "live".
            SimCardSaveAction.newSimCardSaveAction(database).handle(ConfiguredRaiser(this, CardsDispatcher), CacheHit(LocaleProvider("live"), info))
            read.handle(ConfiguredRaiser(this, CardsDispatcher), CacheMiss(LocaleProvider("live")))
        }
        val tokenOnly = either {
            // Only an access token is saved under "test". No refresh token or expiry is there, so
            // the read raises NotFoundError instead of building a partial TokenInformation.
            ItemUpdater.createItemUpdater(database).handle(ConfiguredRaiser(this, CardsDispatcher), CacheHit(LocaleProvider("test"), AccessToken("access")))
            read.handle(ConfiguredRaiser(this, CardsDispatcher), CacheMiss(LocaleProvider("test")))
        }

        assertEquals(Either.Right(info), saved)
        assertEquals(Either.Left(NotFoundError), tokenOnly)
    }

    @Test
    fun anOperatorsCountryOperatorsAreSavedAndLinkedToItAndNoneRaisesDataEmpty() = runBlocking {
        // Beta is created without an apn, so its row holds a null apn.
        val operators = listOf(CountryOperator(11, "Alpha", slug = "alpha", apn = "net"), CountryOperator(12, "Beta", slug = "beta"))
        val save = CountryOperatorTransaction(database)

        // The hit saves the list under operator 4 and answers the same list.
        val saved = either { save.handle(ConfiguredRaiser(this, CardsDispatcher), CacheHit(OperatorIdRequest(4), operators)) }
        // A null list raises DataEmpty.
        val none = either { save.handle(ConfiguredRaiser(this, CardsDispatcher), CacheHit(OperatorIdRequest(4), null)) }

        assertEquals(Either.Right(operators), saved)
        // The rows come back in id order and hold only id, name, slug and apn.
        assertEquals(
            listOf(CountryOperatorDBO(11, "Alpha", "alpha", "net"), CountryOperatorDBO(12, "Beta", "beta", null)),
            database.queries.selectCountryOperatorsByOperatorId(4).awaitAsList(),
        )
        assertEquals(Either.Left(DataEmpty.INSTANCE), none)
    }

    @Test
    fun savedCountryOperatorsAreReadBackWithImagesAndNetworksAndAnUnknownOperatorIsNotFound() = runBlocking {
        // Alpha has one network and Beta an empty list, so both shapes have to survive the round
        // trip.
        val operators = listOf(
            CountryOperator(11, "Alpha", Image("a.png"), "alpha", "net", listOf(Network("Vodafone", "4G", true))),
            CountryOperator(12, "Beta", Image("b.png"), "beta", networks = emptyList()),
        )
        // Reads an operator's country operators back together with their images and networks.
        val read = countryOperators(database)
        fun miss(id: Int) = CacheMiss(OperatorIdRequest(id))

        val roundTrip = either {
            CountryOperatorTransaction(database).handle(ConfiguredRaiser(this, CardsDispatcher), CacheHit(OperatorIdRequest(4), operators))
            read.handle(ConfiguredRaiser(this, CardsDispatcher), miss(4))
        }
        // Gamma is inserted and linked to operator 5 directly, with no image row and no network
        // rows.
        database.queries.insertOrIgnore(13, "Gamma", "gamma")
        database.simItemQueries.insertOperatorCountry(operatorId = 5, countryId = 13)

        assertEquals(Either.Right(operators), roundTrip)
        // Operator 9 has no linked country operators, so the read raises NotFoundError.
        assertEquals(Either.Left(NotFoundError), either { read.handle(ConfiguredRaiser(this, CardsDispatcher), miss(9)) })
        // a country operator stored without its image is read back with no image
        assertEquals(
            Either.Right(listOf(CountryOperator(13, "Gamma", slug = "gamma", networks = emptyList()))),
            either { read.handle(ConfiguredRaiser(this, CardsDispatcher), miss(5)) },
        )
    }

    /**
     * The single country linked to alpha. It is reused by store and by the expected values below.
     */
    private val country = CountryOperator(21, "Alpha FR", Image("fr.png"), "alpha-fr", "fr.net", listOf(Network("Orange", "5G", true)))
    /**
     * Every related field is filled, so writing alpha with store and reading it back touches each
     * operator table.
     */
    private val alpha = Operator(
        id = 7, title = "Alpha", operatorStyle = "light", gradientStart = "#000", gradientEnd = null, type = "local",
        info = listOf("Data only", "No calls"), image = Image("alpha.png"), country = listOf(country), isKycVerify = 1,
        isPrepaid = true, isMultiPackage = false, phones = Phones(null, null, "+331", null, null, "msisdn", "usage"),
        rawPlanType = "data", activationPolicy = "first-usage", rechargeability = true,
        networks = listOf(Network("Orange", "4G", true)), dataRoaming = true,
        region = Region(3, "europe", 1, "Europe", Image("europe.png")), regionId = 3,
        kycProvider = KycProvider.IXSAFEN, groupBy = "alpha",
    )

    /**
     * Writes the operator row first, then its image, phones, networks and region, then its country
     * operators.
     */
    private suspend fun store(operator: Operator) {
        insertOperator(database, operator, listOf(21L))
        insertOperatorImage(database, operator)
        insertOperatorPhones(database, operator)
        insertOperatorNetworks(database, operator)
        insertOperatorRegion(database, operator)
        // Each id answered by insertCountryOperators is linked to this operator's id.
        insertCountryOperators(database, operator).forEach { database.simItemQueries.insertOperatorCountry(operator.id.toLong(), it) }
    }

    /**
     * The id also builds the installation's ICCID, LPA and "m-" values: id 1 gives "89011",
     * "LPA:1" and "m-1".
     */
    private suspend fun storeInstallation(id: Long, operatorId: Long) = database.simUsageQueries.insertOrReplace(
        id, "8901$id", "Trip", false, operatorId, "LPA:$id", "m-$id", null, null, null, null, true,
        null, null, null, null, null, false, 0, "2030-01-01",
    )

    @Test
    fun aStoredOperatorIsReadBackWithItsCountriesPhonesNetworksRegionAndImages() = runBlocking {
        store(alpha)

        // Reading alpha back fills singleCountry with its one country and leaves regionId null, so
        // the expected value overrides those two fields. Operator 8 was never stored, so the read
        // answers null.
        assertEquals(alpha.copy(singleCountry = country, regionId = null), getOperatorById(database, 7))
        assertEquals(null, getOperatorById(database, 8))
    }

    @Test
    fun storedInstallationsAreListedWithTheirOperatorsAndOneWithoutItsOperatorIsNotFound() = runBlocking {
        // Lists every stored installation with its operator.
        val list = database.createOperatorListFetcher()
        suspend fun read() = either { list.handle(ConfiguredRaiser(this, CardsDispatcher), CacheMiss(OfflineInstallationRequestData)) }
        store(alpha)
        storeInstallation(1, operatorId = 7)

        @Suppress("UNCHECKED_CAST")
        val installations = read().getOrNull() as List<GardaTix>
        // Each installation's operator is read back the same way as getOperatorById, so the same
        // two overrides apply.
        assertEquals(listOf(1 to alpha.copy(singleCountry = country, regionId = null)), installations.map { it.id to it.operator })
        assertEquals("LPA:1", installations.single().lpa)

        // Operator 99 was never stored. Once this installation exists, the whole list read raises
        // NotFoundError instead of leaving that installation out.
        storeInstallation(2, operatorId = 99)
        assertEquals(Either.Left(NotFoundError), read())
    }

    @Test
    fun installationsSavedWithTheirOperatorsAreListedBackForOfflineUse() = runBlocking {
        // The installation carries alpha itself, and store is not called in this test. The listing
        // below shows the sync callback saved the operator along with the installation.
        val installation = GardaTix(
            9, "89019", "Trip", false, alpha, "LPA:9", "m-9", null, null, null, null, true,
            null, null, null, null, null, false, "2030-01-01",
        )
        val saved = either {
            database.createSyncCallback().handle(ConfiguredRaiser(this, CardsDispatcher), CacheHit(OfflineInstallationRequestData, listOf(installation)))
        }
        // The callback answers the same list it saved.
        assertEquals(Either.Right(listOf(installation)), saved)

        @Suppress("UNCHECKED_CAST")
        val listed = either { database.createOperatorListFetcher().handle(ConfiguredRaiser(this, CardsDispatcher), CacheMiss(OfflineInstallationRequestData)) }
            .getOrNull() as List<GardaTix>
        assertEquals(listOf(Triple(9, "LPA:9", alpha.copy(singleCountry = country, regionId = null))), listed.map { Triple(it.id, it.lpa, it.operator) })
    }

    @Test
    fun oneStoredInstallationIsReadBackByItsEsimWithItsOperatorAndAnUnknownOneIsNotFound() = runBlocking {
        // Reads one installation by the sim id in a PackageRequest.
        val one = packageOperator(database)
        suspend fun read(id: Int) = either { one.handle(ConfiguredRaiser(this, CardsDispatcher), CacheMiss(PackageRequest(id))) }
        store(alpha)
        storeInstallation(4, operatorId = 7)

        val installation = read(4).getOrNull() as GardaTix
        assertEquals(Triple(4, "LPA:4", alpha.copy(singleCountry = country, regionId = null)), Triple(installation.id, installation.lpa, installation.operator))
        // No installation has id 5, so the read raises NotFoundError.
        assertEquals(Either.Left(NotFoundError), read(5))
    }

    @Test
    fun aStoredSimIsReadBackWithItsOperatorAndUsageAndAnUnknownSimIsNotFound() = runBlocking {
        // Reads a sim together with its operator and saved usage for a PackageRequest.
        val fetch = database.createSimItemFetcher()
        store(alpha)
        // Sim 5 needs both its record and its saved usage before the fetch below can answer it.
        database.regionQueries.insertSimItem(sim(5, sortId = 0))
        val usage = SimUsage(5, 300, 1024, null, false, false, false, "ACTIVE", 9L, null, null, null, null)

        val item = either {
            PackageInsertAction.newPackageInsertAction(database).handle(ConfiguredRaiser(this, CardsDispatcher), CacheHit(PackageRequest(5), usage))
            fetch.handle(ConfiguredRaiser(this, CardsDispatcher), CacheMiss(PackageRequest(5)))
        }.getOrNull() as SimItem

        assertEquals(5 to alpha.copy(singleCountry = country, regionId = null), item.id to item.operator)
        // No packages were stored for sim 5, so the list of package infos is empty.
        assertEquals(emptyList<PackageInfo>(), item.packagesInfo)
        // Usage was saved, so usageWithValidity is present. No renewal was stored, so renewal is
        // null.
        assertTrue(item.usageWithValidity != null && item.renewal == null)
        // Sim 6 has no record, so the fetch raises NotFoundError.
        assertEquals(Either.Left(NotFoundError), either { fetch.handle(ConfiguredRaiser(this, CardsDispatcher), CacheMiss(PackageRequest(6))) })
    }

    @Test
    fun theDeleteHandlersClearTheStoredTokensAndInstallations() = runBlocking {
        val lookup = packageLookup(database)
        // Pairs the live token lookup with the number of stored installations, so one assertion
        // checks both stores.
        suspend fun stored() = either { lookup.handle(ConfiguredRaiser(this, CardsDispatcher), CacheMiss(LocaleProvider("live"))) } to
            database.simUsageQueries.queryAllSimInstallations().awaitAsList().size
        either { ItemUpdater.createItemUpdater(database).handle(ConfiguredRaiser(this, CardsDispatcher), CacheHit(LocaleProvider("live"), AccessToken("t-1"))) }
        storeInstallation(1, operatorId = 7)
        assertEquals(Either.Right(AccessToken("t-1")) to 1, stored())

        val deleted = either {
            // A MissRequest makes each handler delete: this one the live token, the next every
            // installation.
            database.createSyncTransaction().handle(ConfiguredRaiser(this, CardsDispatcher), MissRequest(LocaleProvider("live")))
            database.createSimDeleteTransaction().handle(ConfiguredRaiser(this, CardsDispatcher), MissRequest(OfflineInstallationRequestData))
        }
        assertEquals(Either.Right(Unit), deleted)
        // With the token gone the lookup raises NotFoundError, and no installations are left.
        assertEquals(Either.Left(NotFoundError) to 0, stored())
    }

    @Test
    fun aSimIsDeletedByIdAndAListFiltersSimsTogether() = runBlocking {
        val sims = database.regionQueries
        sims.insertSimItem(sim(1, sortId = 0))
        // Sims 2 and 3 are "normal" and sim 1 is "esim", so each delete below has its own target.
        sims.insertSimItem(sim(2, sortId = 1, simType = "normal"))
        sims.insertSimItem(sim(3, sortId = 2, simType = "normal"))

        val deleted = either {
            // Deletes sim 1 by the id in the PackageRequest.
            database.createPackageDeleteTransaction().handle(ConfiguredRaiser(this, CardsDispatcher), MissRequest(PackageRequest(1)))
            // Deletes the sims stored for the Normal filter, here sims 2 and 3.
            database.createSimItemsDeleteTransaction().handle(ConfiguredRaiser(this, CardsDispatcher), MissRequest(ListFilter.Normal))
        }
        assertEquals(Either.Right(Unit), deleted)
        // Both lists are empty, so between them the two deletes removed all three sims.
        assertEquals(emptyList<Int>(), sims.getAllIdsBySimType("esim").awaitAsList() + sims.getAllIdsBySimType("normal").awaitAsList())
    }

    @Test
    fun aSignInIsSavedAsItsUserWithRankingAndReferralAndItsTokenUntilAllIsCleared() = runBlocking {
        // A zero balance stored through the user adapter's Price JSON.
        val usd = Price("0.00", 0, "$0.00", Currency.Regular("USD", "$"))
        val user = User(
            7, "Ana", "Ana", "", "ana@calralia.test", usd, false, true,
            Referral("ANA1", "https://r.test/ANA1", true), Ranking(3, "Silver", "silver", "#fff", "#000", Image("tier.png"), 3.0, null), false,
        )
        val login = LoginInformation(AccessToken("access"), AccessToken("refresh"), Instant.parse("2030-01-01T00:00:00Z"), user, false, null, null)
        // Reads the saved user for an environment. It raises NotFoundError until a sign-in has
        // been saved and again after the tables are cleared.
        val loader = RankingLoader.createRankingLoader(database)
        suspend fun read() = either { loader.handle(ConfiguredRaiser(this, CardsDispatcher), CacheMiss(LocaleProvider("live"))) }
        assertEquals(Either.Left(NotFoundError), read())

        val request = AuthRequestBase.PasswordSignIn("ana@calralia.test", "secret", "live")
        // Saving a password sign-in stores the user with its ranking and referral, together with
        // the tokens, and answers the login unchanged.
        assertEquals(Either.Right(login), either { SyncHelper.createHandler(database).handle(ConfiguredRaiser(this, CardsDispatcher), CacheHit(request, login)) })
        assertEquals(Either.Right(user), read())
        // The sign-in's tokens are read back as TokenInformation through the same handler that
        // reads saved sign-ins elsewhere.
        assertEquals(
            Either.Right(TokenInformation(login.token, login.refreshToken, login.expires)),
            either { createSimInfoHandler(database).handle(ConfiguredRaiser(this, CardsDispatcher), CacheMiss(LocaleProvider("live"))) },
        )

        // Clearing all tables removes the user, so the read raises NotFoundError again.
        either { DatabaseMaintenance.createClearAllTables(database).handle(ConfiguredRaiser(this, CardsDispatcher), MissRequest(FeatureRequest)) }
        assertEquals(Either.Left(NotFoundError), read())
    }

    /**
     * Builds a SimItem owned by alpha, with package infos when given.
     */
    private fun simItem(id: Int, packages: List<PackageInfo> = emptyList()) = SimItem(
        id, "8901$id", false, true, alpha, true, false, null, "Trip $id", null, false, null,
        VerificationStatus.APPROVED, 42, null, packages,
    )

    @Test
    fun aListOfSimsSavedForAFilterIsReadBackByPageAndDroppedWithIt() = runBlocking {
        // Saves and reads lists of sims per request. A MissRequest drops the list stored for that
        // request.
        val store = DatabaseRecordListStore(database)
        // Page 1 with a limit of 20 under the Normal filter.
        val normal = UsageRequest.Paged(ListFilter.Normal, page = 1, limit = 20)
        suspend fun read(request: UsageRequest) = either { store.handle(ConfiguredRaiser(this, CardsDispatcher), CacheMiss(request)) }
        val sims = listOf(simItem(1), simItem(2))

        // The hit answers the list it saved.
        assertEquals(Either.Right(sims), either { store.handle(ConfiguredRaiser(this, CardsDispatcher), CacheHit(normal, sims)) })
        // Sims are read back with alpha as stored operators read, with singleCountry set and
        // regionId null.
        val stored = sims.map { it.copy(operator = alpha.copy(singleCountry = country, regionId = null)) }
        assertEquals(Either.Right(stored), read(normal))
        // An All request for the same filter finds the sims saved for the page.
        assertEquals(Either.Right(stored), read(UsageRequest.All(ListFilter.Normal)))
        // another filter's sim type holds nothing
        assertEquals(Either.Left(NotFoundError), read(UsageRequest.All(ListFilter.Archived)))

        // Dropping the page's list leaves nothing for the Normal filter to read.
        either { store.handle(ConfiguredRaiser(this, CardsDispatcher), MissRequest(normal)) }
        assertEquals(Either.Left(NotFoundError), read(normal))
    }

    @Test
    fun oneSimIsSavedWithItsPackagesKeepingItsListPlaceAndDroppedByItsId() = runBlocking {
        // Saves and reads one sim by the id in a PackageRequest, and deletes it on a MissRequest.
        val store = DatabaseRecordStore(database)
        suspend fun read(id: Int) = either { store.handle(ConfiguredRaiser(this, CardsDispatcher), CacheMiss(PackageRequest(id))) }
        val pack = Package(
            30, "europe-1gb", "data", null, 1, 7, "7 days", false, false, false, null, null, 1, true, false, null, null,
            "Europe", "1 GB", null, null, null, true, false, null, "active", true, null, null, null, null, emptyList(), null,
        )
        val info = PackageInfo(20, 100, null, null, "active", null, true, false, pack, null, null)
        val normal = UsageRequest.Paged(ListFilter.Normal, page = 1, limit = 20)
        // Sim 5 is first saved in the Normal list, so it already has the "normal" sim type before
        // the single save.
        either { DatabaseRecordListStore(database).handle(ConfiguredRaiser(this, CardsDispatcher), CacheHit(normal, listOf(simItem(5)))) }

        // The single save answers the sim it was given, with its package info.
        assertEquals(Either.Right(simItem(5, listOf(info))), either { store.handle(ConfiguredRaiser(this, CardsDispatcher), CacheHit(PackageRequest(5), simItem(5, listOf(info)))) })
        val item = read(5).getOrNull() as SimItem
        // Package info 20 comes back with its package 30 attached.
        assertEquals(listOf(20 to 30), item.packagesInfo.map { it.id to it.pack?.id })
        // the single save keeps the sim in the list it was saved with
        assertEquals(listOf(5), database.regionQueries.getAllIdsBySimType("normal").awaitAsList())
        // a sim first seen on its own is stored under the "all" sim type
        either { store.handle(ConfiguredRaiser(this, CardsDispatcher), CacheHit(PackageRequest(6), simItem(6))) }
        assertEquals(listOf(6), database.regionQueries.getAllIdsBySimType("all").awaitAsList())

        // Deleting by id drops sim 5, so reading it raises NotFoundError.
        either { store.handle(ConfiguredRaiser(this, CardsDispatcher), MissRequest(PackageRequest(5))) }
        assertEquals(Either.Left(NotFoundError), read(5))
        // A hit whose sim is null raises NotFoundError.
        assertEquals(Either.Left(NotFoundError), either { store.handle(ConfiguredRaiser(this, CardsDispatcher), CacheHit(PackageRequest(7), null)) })
    }
}
