/*
 * Stores and reads access tokens in the FirebaseTokenDBO table, keyed by platform and device id,
 * with the token and device id turned into strings through column adapters. Each write runs its
 * statement, awaits it, then notifies listeners on the table, so any live getToken query re-runs.
 * getToken returns a lazy Query whose SELECT runs only when executed, and it yields at most one
 * token.
 */
package app.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import com.calralia.sdk.model.AccessToken
import com.calralia.sdk.model.TextValue

class FirebaseTokenQueries(driver: SqlDriver, private val FirebaseTokenDBOAdapter: ColumnAdapters) :
    SuspendingTransacterImpl(driver) {
    suspend fun deleteAll() {
        driver.execute(identifier = 85874486, sql = """DELETE FROM FirebaseTokenDBO""", parameters = 0)
            .await()
        notifyQueries(85874486) { emit ->
            emit("FirebaseTokenDBO")
        }
    }

    /**
     * The returned query is not bound to a result yet; it reads the table again each time it is
     * executed or notified.
     */
    fun getToken(platform: String, device_id: TextValue): Query<AccessToken> =
            GetTokenQuery(platform, device_id) { cursor ->
        mapToFirebaseToken(cursor)
    }

    suspend fun insertToken(
        token: AccessToken,
        platform: String,
        device_id: TextValue,
    ) {
        // INSERT OR REPLACE overwrites a row that clashes with a unique constraint on the table
        // instead of failing. The identifier keys the driver's cache of prepared statements.
        driver.execute(identifier =  1104548584,
            sql = """
            |INSERT OR REPLACE INTO FirebaseTokenDBO (token, platform, device_id)
            |VALUES (?, ?, ?)
            """.trimMargin(), parameters = 3) {
            bindInsertToken(token, platform, device_id)
        }.await()
        // Notify only after the awaited write, so listeners that re-query see the new row.
        notifyQueries(1104548584) { emit ->
            emit("FirebaseTokenDBO")
        }
    }

    private fun mapToFirebaseToken(cursor: SqlCursor): AccessToken =
        FirebaseTokenDBOAdapter.tokenAdapter.decode(cursor.getString(0)!!)

    private fun SqlPreparedStatement.bindInsertToken(
        token: AccessToken,
        platform: String,
        device_id: TextValue,
    ) {
        // Indices 0 to 2 follow the placeholder order (token, platform, device_id).
        bindString(0, FirebaseTokenDBOAdapter.tokenAdapter.encode(token))
        bindString(1, platform)
        // device_id must be encoded the same way here and in GetTokenQuery, or lookups will not
        // match stored rows.
        bindString(2, FirebaseTokenDBOAdapter.deviceIdAdapter.encode(device_id))
    }

    private inner class GetTokenQuery<out T : Any>(
        public val platform: String,
        public val device_id: TextValue,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Query.Listener) {
            driver.addListener("FirebaseTokenDBO", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener("FirebaseTokenDBO", listener = listener)
        }

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(identifier = -1630056165, sql = """
            |SELECT token FROM FirebaseTokenDBO
            |WHERE platform = ? AND device_id = ?
            |LIMIT 1
            """.trimMargin(), mapper = mapper, parameters = 2) {
            bindString(0, platform)
            bindString(1, FirebaseTokenDBOAdapter.deviceIdAdapter.encode(device_id))
        }

        override fun toString(): String = "FirebaseTokenDBO.sq:getToken"
    }
}
