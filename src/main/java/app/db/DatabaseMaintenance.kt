package app.db

import app.cache.MissRequest
import app.fetch.flow.ClearAllHandler
import app.fetch.flow.ConfiguredRaiser
import app.feature.FeatureRequest
import app.sqldelight.transaction
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase

abstract class DatabaseMaintenance {

    companion object {

        fun createClearAllTables(database: CalraliaSdkDatabase): ClearAllHandler {
            return object : ClearAllHandler {
                override suspend fun handle(raiser: ConfiguredRaiser, request: MissRequest) {
                    // The cast value is unused; a wrong input type throws ClassCastException
                    // before any table is touched.
                    val featureRequest = request.input() as FeatureRequest
                    // Clears every table inside a single transaction.
                    database.transaction {
                        database.getTokenQueries().deleteAll()
                        database.getFirebaseTokenQueries().deleteAll()
                        database.getOperatorQueries().deleteAllRankings()
                        database.getGardaTixQueries().deleteAll()
                        database.getImageQueries().deleteAll()
                        database.getUserQueries().deleteAllUsers()
                        // The sim item queries clear two tables, operators and operator countries,
                        // with separate calls.
                        database.getSimItemQueries().deleteOperators()
                        database.getSimItemQueries().deleteOperatorCountries()
                        database.getQueries().deleteAll()
                        database.getRenewalQueries().deleteAllNetworks()
                        database.getPromotionQueries().deleteAllPhones()
                        database.getCustomerQueries().deleteAll()
                        database.getRankingQueries().deleteAll()
                        database.getSimUsageQueries().deleteAll()
                        database.getRegionQueries().deleteAll()
                        database.getSettingsQueries().deleteAll()
                    }
                }
            }
        }
    }
}
