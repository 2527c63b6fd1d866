/*
 * Builds the SQLDelight-backed database through extension functions on KClass, supplying either
 * its schema or a new instance wired to a driver and one column adapter per table type. The
 * receiver class is never read; both functions go straight to CalraliaSdkDatabaseImpl, so any
 * KClass receiver yields the same schema and the same kind of database.
 */
package database

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.database.ColumnAdapters
import app.database.ImageDBO
import app.database.OperatorDBO
import app.database.PackageInfoDBO
import app.database.PackageRecord
import app.database.PromotionRecord
import app.database.RankingDBO
import app.database.ReferralDBO
import app.database.RegionDBO
import app.database.RenewalDBO
import app.database.GardaTixDBO
import app.database.SimItemRecord
import app.database.SimUsageDBO
import app.database.TokenAdapters
import app.database.UserRecord
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import kotlin.reflect.KClass

/**
 * The schema works with asynchronous query results, so table creation and migration must be
 * awaited through AsyncValue.
 */
internal fun KClass<*>.schema(): SqlSchema<QueryResult.AsyncValue<Unit>> {
    return CalraliaSdkDatabaseImpl.Schema
}

internal fun KClass<*>.createDatabase(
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
): CalraliaSdkDatabase {
    // Arguments are positional, so this order must match the implementation's constructor
    // parameters; each adapter is handed over exactly as received, with no wrapping.
    return CalraliaSdkDatabaseImpl(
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
}
