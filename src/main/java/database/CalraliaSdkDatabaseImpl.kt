/*
 * Sets up the SDK's local SQLite store. The class builds one generated query object per table
 * group over the driver it receives, hands each the column adapter its generated code takes, and
 * exposes them through CalraliaSdkDatabase. Schema is the other half, used by a driver to lay out
 * the tables: create issues one CREATE TABLE per table at version 1, and migrate runs no
 * statements. The query objects expect those tables to exist, so a database has to be created
 * through Schema before any query runs against it.
 */
package database

import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.database.ColumnAdapters
import app.database.CountryOperatorQueries
import app.database.FirebaseTokenQueries
import app.database.GardaTixDBO
import app.database.GardaTixQueries
import app.database.ImageDBO
import app.database.ImageDBOQueries
import app.database.NetworkQueries
import app.database.OperatorDBO
import app.database.OperatorQueries
import app.database.PackageDBOQueries
import app.database.PackageInfoDBO
import app.database.PackageInfoQueries
import app.database.PackageRecord
import app.database.PhoneQueries
import app.database.PromotionQueries
import app.database.PromotionRecord
import app.database.RankingDBO
import app.database.RankingQueries
import app.database.ReferralDBO
import app.database.ReferralQueries
import app.database.RegionDBO
import app.database.RegionQueries
import app.database.RenewalDBO
import app.database.RenewalDBOQueries
import app.database.SimItemQueries
import app.database.SimItemRecord
import app.database.SimUsageDBO
import app.database.SimUsageQueries
import app.database.TokenAdapters
import app.database.TokenDBOQueries
import app.database.UserQueries
import app.database.UserRecord
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase

/**
 * The SDK's cache database over one driver: every query group shares it, so one transaction can
 * span them all.
 */
internal class CalraliaSdkDatabaseImpl(
  driver: SqlDriver,
  FirebaseTokenDBOAdapter: ColumnAdapters,
  ImageDBOAdapter: ImageDBO.ObjectIdAdapter,
  OperatorDBOAdapter: OperatorDBO.OperatorDBOAdapter,
  PackageDBOAdapter: PackageRecord.PackageRecordAdapter,
  PackageInfoDBOAdapter: PackageInfoDBO.PackageInfoDBOAdapter,
  PromotionDBOAdapter: PromotionRecord.PromotionAdapter,
  RankingDBOAdapter: RankingDBO.RankingDBOAdapter,
  ReferralDBOAdapter: ReferralDBO.ReferralDBOAdapter,
  RegionDBOAdapter: RegionDBO.RegionAdapter,
  RenewalDBOAdapter: RenewalDBO.RenewalDBOAdapter,
  GardaTixDBOAdapter: GardaTixDBO.GardaTixAdapters,
  SimItemDBOAdapter: SimItemRecord.SimItemAdapter,
  SimUsageDBOAdapter: SimUsageDBO.SimUsageDBOAdapter,
  TokenDBOAdapter: TokenAdapters,
  UserDBOAdapter: UserRecord.ZenvedexAdapterHolder,
) : SuspendingTransacterImpl(driver), CalraliaSdkDatabase {
  /**
   * Every query object is created eagerly here, when the database object is constructed. Each
   * adapter argument converts the custom-typed columns of its tables between Kotlin values and the
   * SQLite types that Schema lays out.
   */
  override val customerQueries: RegionQueries = RegionQueries(driver, RegionDBOAdapter)
  override val firebaseTokenQueries: ImageDBOQueries = ImageDBOQueries(driver, ImageDBOAdapter)
  override val imageQueries: TokenDBOQueries = TokenDBOQueries(driver, TokenDBOAdapter)
  override val operatorQueries: RankingQueries = RankingQueries(driver, RankingDBOAdapter)
  override val packageQueries: PackageDBOQueries = PackageDBOQueries(driver, PackageDBOAdapter)
  override val packageInfoQueries: PackageInfoQueries = PackageInfoQueries(driver, PackageInfoDBOAdapter)
  /**
   * Built from the driver alone because its generated class takes no column adapter, as are the
   * objects behind queries and renewalQueries.
   */
  override val promotionQueries: PhoneQueries = PhoneQueries(driver)
  override val queries: CountryOperatorQueries = CountryOperatorQueries(driver)
  override val rankingQueries: RenewalDBOQueries = RenewalDBOQueries(driver, RenewalDBOAdapter)
  override val referralQueries: PromotionQueries = PromotionQueries(driver, PromotionDBOAdapter)
  override val regionQueries: SimItemQueries = SimItemQueries(driver, SimItemDBOAdapter)
  override val renewalQueries: NetworkQueries = NetworkQueries(driver)
  override val settingsQueries: SimUsageQueries = SimUsageQueries(driver, SimUsageDBOAdapter)
  override val gardaTixQueries: ReferralQueries = ReferralQueries(driver, ReferralDBOAdapter)
  override val simItemQueries: OperatorQueries = OperatorQueries(driver, OperatorDBOAdapter)
  override val simUsageQueries: GardaTixQueries = GardaTixQueries(driver, GardaTixDBOAdapter)
  override val tokenQueries: FirebaseTokenQueries = FirebaseTokenQueries(driver, FirebaseTokenDBOAdapter)
  override val userQueries: UserQueries = UserQueries(driver, UserDBOAdapter)

  /**
   * Declares the layout as version 1. A driver compares this with the version recorded in the
   * database to choose between create, for a new database, and migrate, for an older one.
   */
  object Schema : SqlSchema<QueryResult.AsyncValue<Unit>> {
    override val version: Long
      get() = 1

    // All statements run inside one AsyncValue, and each is awaited before the next starts. Tables
    // are therefore created strictly in this order, and a failing statement stops the ones after
    // it. None uses IF NOT EXISTS, so calling create on a database that already holds these tables
    // fails at the first one.
    override fun create(driver: SqlDriver): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {
      // A null identifier keeps this one-off statement out of the driver's prepared-statement
      // cache, and 0 means it binds no parameters. id is declared INTEGER PRIMARY KEY, so SQLite
      // uses it as the rowid.
      driver.execute(null, """
        |CREATE TABLE CountryOperatorDBO (
        |    id INTEGER NOT NULL PRIMARY KEY,
        |    title TEXT NOT NULL,
        |    slug TEXT NOT NULL,
        |    apn TEXT
        |)
        """.trimMargin(), 0).await()
      // A device token is keyed by platform and device_id together. A second plain insert for the
      // same pair is rejected, so saving a new token for a pair needs a replace or an update.
      driver.execute(null, """
        |CREATE TABLE FirebaseTokenDBO (
        |    token TEXT NOT NULL,
        |    platform TEXT NOT NULL,
        |    device_id TEXT NOT NULL,
        |    PRIMARY KEY(platform, device_id)
        |)
        """.trimMargin(), 0).await()
      // Rows are keyed by id alone. Only id, operatorId and lastUpdated are required, so a row can
      // be stored without any installation detail. Yes-or-no columns such as isArchived and
      // isInstalled are INTEGER because SQLite has no boolean type, and here they may also be
      // null.
      driver.execute(null, """
        |CREATE TABLE GardaTixDBO (
        |    id INTEGER NOT NULL,
        |    iccid TEXT,
        |    label TEXT,
        |    isArchived INTEGER,
        |    operatorId INTEGER NOT NULL,
        |    lpa TEXT,
        |    matchingId TEXT,
        |    qr TEXT,
        |    confirmationCode TEXT,
        |    qrUrl TEXT,
        |    installationUrl TEXT,
        |    androidWellaNix INTEGER,
        |    installationInstructionManual TEXT,
        |    installationInstructionQr TEXT,
        |    installationInstructionDirect TEXT,
        |    installationGuide TEXT,
        |    accessingData TEXT,
        |    isInstalled INTEGER,
        |    lastUpdated INTEGER NOT NULL,
        |    purchaseOrCreditDate TEXT,
        |    PRIMARY KEY(id)
        |)
        """.trimMargin(), 0).await()
      // An image belongs to a row of another table, named by object_table and object_id. The
      // composite key allows one image per owner: object_id 5 can carry one url under each
      // distinct object_table value.
      driver.execute(null, """
        |CREATE TABLE ImageDBO (
        |    url TEXT NOT NULL,
        |    object_id INTEGER NOT NULL,
        |    object_table TEXT NOT NULL,
        |    PRIMARY KEY(object_id, object_table)
        |)
        """.trimMargin(), 0).await()
      // objectId may be null, and SQLite treats nulls as distinct in a UNIQUE constraint. Rows
      // with a null objectId therefore never conflict with one another, even when the other three
      // columns match.
      driver.execute(null, """
        |CREATE TABLE NetworkDBO (
        |    objectId INTEGER,
        |    objectTable TEXT NOT NULL,
        |    network TEXT NOT NULL,
        |    serviceType TEXT NOT NULL,
        |    status INTEGER NOT NULL,
        |    UNIQUE(objectId, objectTable, network, serviceType)
        |)
        """.trimMargin(), 0).await()
      // The ids are plain integers. No table in this schema declares a foreign key, so the
      // database does not check that they exist in OperatorDBO or elsewhere.
      driver.execute(null, """
        |CREATE TABLE OperatorCountryDBO (
        |    operatorId INTEGER NOT NULL,
        |    countryId INTEGER NOT NULL,
        |    PRIMARY KEY(operatorId, countryId)
        |)
        """.trimMargin(), 0).await()
      // Every NOT NULL column, group_id included, must be supplied on insert or SQLite rejects the
      // row. Nullable ones such as gradientEnd and kycProvider may be left out.
      driver.execute(null, """
        |CREATE TABLE OperatorDBO (
        |    id INTEGER NOT NULL,
        |    title TEXT NOT NULL,
        |    style TEXT NOT NULL,
        |    gradientStart TEXT NOT NULL,
        |    gradientEnd TEXT,
        |    type TEXT NOT NULL,
        |    info TEXT NOT NULL,
        |    singleCountryId INTEGER,
        |    isKycVerify INTEGER NOT NULL,
        |    isPrepaid INTEGER NOT NULL,
        |    isMultiPackage INTEGER NOT NULL,
        |    planType TEXT NOT NULL,
        |    activationPolicy TEXT NOT NULL,
        |    rechargeability INTEGER NOT NULL,
        |    otherInfo TEXT,
        |    dataRoaming INTEGER NOT NULL,
        |    apnType TEXT,
        |    apnSingle TEXT,
        |    lastUpdated INTEGER NOT NULL,
        |    privacyPolicyUrl TEXT,
        |    operatorLegalName TEXT,
        |    kycType TEXT,
        |    kycExpiryDuration INTEGER,
        |    kycRestriction TEXT,
        |    isKycOneTime INTEGER NOT NULL,
        |    regionSlug TEXT,
        |    isRouting INTEGER,
        |    isOperatorKyc INTEGER NOT NULL,
        |    kycAddrRequired INTEGER NOT NULL,
        |    kycProvider TEXT,
        |    group_id TEXT NOT NULL,
        |    PRIMARY KEY(id)
        |)
        """.trimMargin(), 0).await()
      // The key (id, object_id, object_table) stores one package id once per owner, so the same
      // package under two owners makes two rows. Apart from the key, isPopular is the only
      // required column.
      driver.execute(null, """
        |CREATE TABLE PackageDBO (
        |    id INTEGER NOT NULL,
        |    object_id INTEGER NOT NULL,
        |    object_table TEXT NOT NULL,
        |    slug TEXT,
        |    type TEXT,
        |    price TEXT,
        |    amount INTEGER,
        |    day INTEGER,
        |    unlimited INTEGER,
        |    isUnlimitedText INTEGER,
        |    isUnlimitedVoice INTEGER,
        |    trafficPolicy TEXT,
        |    activation TEXT,
        |    orderId INTEGER,
        |    isActive INTEGER,
        |    isExpired INTEGER,
        |    remaining TEXT,
        |    expiredAt TEXT,
        |    title TEXT,
        |    data TEXT,
        |    note TEXT,
        |    shortInfo TEXT,
        |    operatorId INTEGER,
        |    canActivate INTEGER,
        |    zentaLixId INTEGER,
        |    status TEXT,
        |    isStock INTEGER,
        |    callingCredit TEXT,
        |    fairUsagePolicy TEXT,
        |    voice INTEGER,
        |    text INTEGER,
        |    freemiumShareLink TEXT,
        |    isFreemium INTEGER,
        |    validity TEXT,
        |    isPopular INTEGER NOT NULL,
        |    PRIMARY KEY(id, object_id, object_table)
        |)
        """.trimMargin(), 0).await()
      // Uses the same owner-scoped key as PackageDBO, and every other column may be null.
      driver.execute(null, """
        |CREATE TABLE PackageInfoDBO (
        |    id INTEGER NOT NULL,
        |    object_id INTEGER NOT NULL,
        |    object_table TEXT NOT NULL,
        |    remaining INTEGER,
        |    remainingVoice INTEGER,
        |    remainingText INTEGER,
        |    status TEXT,
        |    expiredAt TEXT,
        |    canActivate INTEGER,
        |    isExpired INTEGER,
        |    activateUntil TEXT,
        |    graceDate TEXT,
        |    packageId INTEGER,
        |    PRIMARY KEY(id, object_id, object_table)
        |)
        """.trimMargin(), 0).await()
      // PhonesDBO has no primary key, so SQLite keeps a hidden rowid. All three columns of the
      // UNIQUE constraint are NOT NULL, which allows exactly one row per combination of operator,
      // msisdnType and usageType.
      driver.execute(null, """
        |CREATE TABLE PhonesDBO (
        |    msisdnNumber TEXT,
        |    msisdnMessage TEXT,
        |    usageNumber TEXT,
        |    usageMessage TEXT,
        |    usageEmail TEXT,
        |    msisdnType TEXT NOT NULL,
        |    usageType TEXT NOT NULL,
        |    operatorId INTEGER NOT NULL,
        |    UNIQUE(operatorId, msisdnType, usageType)
        |)
        """.trimMargin(), 0).await()
      // Every column is NOT NULL, so a promotion can only be stored complete. Price and discount
      // are kept as text.
      driver.execute(null, """
        |CREATE TABLE PromotionDBO (
        |    id INTEGER NOT NULL,
        |    name TEXT NOT NULL,
        |    currency TEXT NOT NULL,
        |    discount TEXT NOT NULL,
        |    status TEXT NOT NULL,
        |    startDate TEXT NOT NULL,
        |    endDate TEXT NOT NULL,
        |    packageId INTEGER NOT NULL,
        |    price TEXT NOT NULL,
        |    PRIMARY KEY(id)
        |)
        """.trimMargin(), 0).await()
      // cashback is the only REAL column in the schema, and it may be null. image_id is a plain
      // integer with no declared link to ImageDBO, whose key is the pair (object_id,
      // object_table).
      driver.execute(null, """
        |CREATE TABLE RankingDBO (
        |    id INTEGER NOT NULL,
        |    code TEXT NOT NULL,
        |    gradient_end TEXT NOT NULL,
        |    gradient_start TEXT NOT NULL,
        |    image_id INTEGER NOT NULL,
        |    next_ranking TEXT,
        |    title TEXT NOT NULL,
        |    cashback REAL,
        |    PRIMARY KEY(id)
        |)
        """.trimMargin(), 0).await()
      // One referral row per user_id, and show_banner must always be set.
      driver.execute(null, """
        |CREATE TABLE ReferralDBO (
        |    user_id INTEGER NOT NULL,
        |    code TEXT NOT NULL,
        |    link TEXT,
        |    show_banner INTEGER NOT NULL,
        |    PRIMARY KEY(user_id)
        |)
        """.trimMargin(), 0).await()
      // As in NetworkDBO, the nullable objectId and regionId take a row out of the UNIQUE check
      // whenever either is null. Such rows can then repeat.
      driver.execute(null, """
        |CREATE TABLE RegionDBO (
        |    objectId INTEGER,
        |    objectTable TEXT NOT NULL,
        |    regionId INTEGER,
        |    slug TEXT,
        |    regionOrder INTEGER,
        |    title TEXT,
        |    UNIQUE(objectId, objectTable, regionId)
        |)
        """.trimMargin(), 0).await()
      // One renewal row per owner pair. The three isUnlimited columns are required, while the
      // amounts beside them may be null.
      driver.execute(null, """
        |CREATE TABLE RenewalDBO (
        |    object_id INTEGER NOT NULL,
        |    object_table TEXT NOT NULL,
        |    status TEXT NOT NULL,
        |    validity INTEGER,
        |    price TEXT,
        |    data TEXT,
        |    voice INTEGER,
        |    text INTEGER,
        |    isUnlimited INTEGER NOT NULL,
        |    isUnlimitedText INTEGER NOT NULL,
        |    isUnlimitedVoice INTEGER NOT NULL,
        |    PRIMARY KEY(object_id, object_table)
        |)
        """.trimMargin(), 0).await()
      // Unlike GardaTixDBO, here iccid, isArchived, simType, hasNotificationSupport, hasWellaNix
      // and isFreemium are all required.
      driver.execute(null, """
        |CREATE TABLE SimItemDBO (
        |    id INTEGER NOT NULL,
        |    simType TEXT NOT NULL,
        |    iccid TEXT NOT NULL,
        |    isArchived INTEGER NOT NULL,
        |    operatorId INTEGER NOT NULL,
        |    hasNotificationSupport INTEGER NOT NULL,
        |    hasWellaNix INTEGER NOT NULL,
        |    msisdn TEXT,
        |    label TEXT,
        |    isFreemium INTEGER NOT NULL,
        |    postKycPackageId INTEGER,
        |    kycStatus TEXT,
        |    orderId INTEGER,
        |    sortId INTEGER,
        |    isInstalled INTEGER,
        |    PRIMARY KEY(id)
        |)
        """.trimMargin(), 0).await()
      // Apart from the id key, updated is the only required column.
      driver.execute(null, """
        |CREATE TABLE SimUsageDBO (
        |    id INTEGER NOT NULL,
        |    remaining INTEGER,
        |    total INTEGER,
        |    expiredAt TEXT,
        |    isUnlimited INTEGER,
        |    isUnlimitedText INTEGER,
        |    isUnlimitedVoice INTEGER,
        |    status TEXT,
        |    updated INTEGER NOT NULL,
        |    text INTEGER,
        |    voice INTEGER,
        |    totalText INTEGER,
        |    totalVoice INTEGER,
        |    validity TEXT,
        |    days INTEGER,
        |    PRIMARY KEY(id)
        |)
        """.trimMargin(), 0).await()
      // Keyed by environment, so at most one token row per environment is kept. Storing a new
      // token for an existing environment needs a replace or an update.
      driver.execute(null, """
        |CREATE TABLE TokenDBO (
        |    token TEXT NOT NULL,
        |    refreshToken TEXT,
        |    expires TEXT,
        |    environment TEXT NOT NULL,
        |    PRIMARY KEY(environment)
        |)
        """.trimMargin(), 0).await()
      // referral_id and ranking_id are nullable integers that the database does not check against
      // ReferralDBO or RankingDBO. Note that ReferralDBO is keyed by user_id, not by its own id.
      driver.execute(null, """
        |CREATE TABLE UserDBO (
        |    id INTEGER NOT NULL,
        |    name TEXT NOT NULL,
        |    first_name TEXT NOT NULL,
        |    last_name TEXT NOT NULL,
        |    email TEXT NOT NULL,
        |    is_newsletter INTEGER NOT NULL,
        |    can_set_password INTEGER NOT NULL,
        |    referral_id INTEGER,
        |    ranking_id INTEGER,
        |    zenvedex TEXT NOT NULL,
        |    isFreemiumClaimable INTEGER NOT NULL,
        |    PRIMARY KEY(id)
        |)
        """.trimMargin(), 0).await()
    }

    // Version 1 is the only version, so there is nothing to migrate.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {}
  }
}
