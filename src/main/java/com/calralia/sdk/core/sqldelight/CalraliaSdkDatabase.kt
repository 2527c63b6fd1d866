package com.calralia.sdk.core.sqldelight

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.database.ColumnAdapters
import app.database.CountryOperatorQueries
import app.database.FirebaseTokenQueries
import app.database.ImageDBO
import app.database.ImageDBOQueries
import app.database.NetworkQueries
import database.OperatorDBO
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
import app.database.Region2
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
import generated.createDatabase
import generated.databaseSchema

/**
 * Single entry point to every query group. Because it extends Transacter, one transaction can span
 * statements from any of these groups on the same driver.
 */
public interface CalraliaSdkDatabase : Transacter {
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
         * unchanged to createDatabase under the matching lower-case name. Every adapter must be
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
            PromotionDBOAdapter: PromotionRecord.PromotionRecordAdapter,
            RankingDBOAdapter: RankingDBO.RankingDBOAdapter,
            ReferralDBOAdapter: ReferralDBO.ReferralDBOAdapter,
            RegionDBOAdapter: Region2.RegionAdapter,
            RenewalDBOAdapter: RenewalDBO.RenewalDBOAdapter,
            GardaTixDBOAdapter: GardaTixDBO.GardaTixAdapters,
            SimItemDBOAdapter: SimItemRecord.SimItemAdapter,
            SimUsageDBOAdapter: SimUsageDBO.SimUsageDBOAdapter,
            TokenDBOAdapter: TokenAdapters,
            UserDBOAdapter: UserRecord.ZenvedexAdapterHolder,
        ): CalraliaSdkDatabase = createDatabase(
            clazz = CalraliaSdkDatabase::class,
            driver = driver,
            firebaseTokenDBOAdapter = FirebaseTokenDBOAdapter,
            imageDBOAdapter = ImageDBOAdapter,
            operatorDBOAdapter = OperatorDBOAdapter,
            packageDBOAdapter = PackageDBOAdapter,
            packageInfoDBOAdapter = PackageInfoDBOAdapter,
            promotionDBOAdapter = PromotionDBOAdapter,
            rankingDBOAdapter = RankingDBOAdapter,
            referralDBOAdapter = ReferralDBOAdapter,
            regionDBOAdapter = RegionDBOAdapter,
            renewalDBOAdapter = RenewalDBOAdapter,
            gardaTixDBOAdapter = GardaTixDBOAdapter,
            simItemDBOAdapter = SimItemDBOAdapter,
            simUsageDBOAdapter = SimUsageDBOAdapter,
            tokenDBOAdapter = TokenDBOAdapter,
            userDBOAdapter = UserDBOAdapter,
        )

        /**
         * A getter, so each access asks databaseSchema for the schema again rather than caching
         * one. The driver factory takes this schema to create or migrate the tables, and it has to
         * describe the same tables that invoke expects the driver to hold.
         */
        public val schema: SqlSchema<*>
            get() = databaseSchema(CalraliaSdkDatabase::class)
    }
}
