/*
 * Builds a request handler that empties the SDK's local SQLDelight database by running a fixed
 * series of delete queries inside one transaction. The handler never calls the raiser, so any
 * failure reaches the caller as a thrown exception.
 */
package app.db

import app.cache.MissRequest
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.RequestHandler
import app.feature.FeatureRequest
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase

abstract class DatabaseMaintenance {

    companion object {

        /**
         * Each call returns a new handler bound to the given database, and the handler completes
         * with Unit.
         */
        fun createClearAllTables(database: CalraliaSdkDatabase): RequestHandler {
            return object : RequestHandler {
                override suspend fun handle(raiser: ConfiguredRaiser, request: MissRequest) {
                    // The cast throws ClassCastException for any key that is not a FeatureRequest,
                    // so in that case nothing is deleted.
                    val featureRequest = request.key as FeatureRequest
                    // Clears every table inside a single transaction.
                    database.transaction {
                        database.tokenQueries.deleteAll()
                        database.firebaseTokenQueries.deleteAll()
                        database.operatorQueries.deleteAllRankings()
                        database.gardaTixQueries.deleteAll()
                        database.imageQueries.deleteAll()
                        database.userQueries.deleteAllUsers()
                        database.simItemQueries.deleteOperators()
                        database.simItemQueries.deleteOperatorCountries()
                        database.queries.deleteAll()
                        database.renewalQueries.deleteAllNetworks()
                        database.promotionQueries.deleteAllPhones()
                        database.customerQueries.deleteAll()
                        database.rankingQueries.deleteAll()
                        database.simUsageQueries.deleteAll()
                        database.regionQueries.deleteAll()
                        database.settingsQueries.deleteAll()
                    }
                }
            }
        }
    }
}
