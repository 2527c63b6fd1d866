package com.calralia.sdk.core.sqldelight

import app.cash.sqldelight.SuspendingTransacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.database.ColumnAdapters
import app.database.CountryOperatorQueries
import app.database.FirebaseTokenQueries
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
import app.database.GardaTixDBO
import app.database.GardaTixQueries
import app.database.SimItemQueries
import app.database.SimItemRecord
import app.database.SimUsageDBO
import app.database.SimUsageQueries
import app.database.TokenAdapters
import app.database.TokenDBOQueries
import app.database.UserQueries
import app.database.UserRecord
import database.createDatabase
import database.schema

/**
 * Single entry point to every query group. Because it extends Transacter, one transaction can span
 * statements from any of these groups on the same driver.
 */
public interface CalraliaSdkDatabase : SuspendingTransacter {
    public val customerQueries: RegionQueries

    public val firebaseTokenQueries: ImageDBOQueries

    public val imageQueries: TokenDBOQueries

    public val operatorQueries: RankingQueries

    public val packageQueries: PackageDBOQueries

    public val packageInfoQueries: PackageInfoQueries

    public val promotionQueries: PhoneQueries

    public val queries: CountryOperatorQueries

    public val rankingQueries: RenewalDBOQueries

    public val referralQueries: PromotionQueries

    public val regionQueries: SimItemQueries

    public val renewalQueries: NetworkQueries

    public val settingsQueries: SimUsageQueries

    public val gardaTixQueries: ReferralQueries

    public val simItemQueries: OperatorQueries

    public val simUsageQueries: GardaTixQueries

    public val tokenQueries: FirebaseTokenQueries

    public val userQueries: UserQueries

    public companion object {
        /**
         * Builds the database over the given driver. Each parameter supplies the column adapters
         * for one table whose columns hold non-primitive types, and each is passed through
         * unchanged to createDatabase in the same order. Every adapter must be
         * able to decode anything already stored in its column, because rows are decoded through
         * these adapters when read, so changing an adapter's encoding strands rows written before
         * the change.
         */
        public operator fun invoke(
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
        ): CalraliaSdkDatabase = CalraliaSdkDatabase::class.createDatabase(
            driver,
            FirebaseTokenDBOAdapter,
            ImageDBOAdapter,
            OperatorDBOAdapter,
            PackageDBOAdapter,
            PackageInfoDBOAdapter,
            PromotionDBOAdapter,
            RankingDBOAdapter,
            ReferralDBOAdapter,
            RegionDBOAdapter,
            RenewalDBOAdapter,
            GardaTixDBOAdapter,
            SimItemDBOAdapter,
            SimUsageDBOAdapter,
            TokenDBOAdapter,
            UserDBOAdapter,
        )

        /**
         * A getter, so each access asks schema() for the schema again rather than caching
         * one. The driver factory takes this schema to create or migrate the tables, and it has to
         * describe the same tables that invoke expects the driver to hold.
         */
        public val schema: SqlSchema<QueryResult.AsyncValue<Unit>>
            get() = CalraliaSdkDatabase::class.schema()
    }
}
