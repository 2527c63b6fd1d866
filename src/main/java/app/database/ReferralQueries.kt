/*
 * Reads and writes referral rows in the ReferralDBO table, keyed by user id, which is stored as a
 * Long through user_idAdapter. getReferral and createReferralQuery build a lazy query. Its cursor
 * is decoded column by column into a caller-supplied mapper, and the default mapper builds
 * ReferralDBO. insertReferral and deleteAll await their statement, then notify listeners on
 * "ReferralDBO", so live GetReferralQuery instances re-run. lastInsertRowId reads SQLite's
 * last_insert_rowid() as a one-off query with no table listener.
 */
package app.database

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

class ReferralQueries(driver: SqlDriver, private val ReferralDBOAdapter: ReferralDBO.ReferralDBOAdapter) : SuspendingTransacterImpl(driver) {
    suspend fun deleteAll() {
        driver.execute(identifier = -34583914, sql = """DELETE FROM ReferralDBO""", parameters = 0).await()
        notifyQueries(-34583914) { emit ->
            emit("ReferralDBO")
        }
    }

    fun getReferral(user_id: Int): Query<ReferralDBO> = createReferralQuery(user_id) {
            user_id, code, link, show_banner -> toReferral(user_id, code, link, show_banner) }

    /**
     * Callers can pass their own mapper to build a type other than ReferralDBO from the same four
     * columns.
     */
    fun <T : Any> createReferralQuery(user_id: Int, mapper: (Int, String, String?, Boolean) -> T): Query<T> =
            GetReferralQuery(user_id) { cursor ->
        mapToReferral(mapper, cursor)
    }

    private fun <T : Any> mapToReferral(
        mapper: (Int, String, String?, Boolean) -> T,
        cursor: SqlCursor,
    ): T {
        // Indices 0 to 3 match the SELECT column order in GetReferralQuery. code and show_banner
        // use !! and throw on NULL, while link stays nullable.
        val userId = ReferralDBOAdapter.user_idAdapter.decode(cursor.getLong(0)!!)
        val code = cursor.getString(1)!!
        val link = cursor.getString(2)
        val showBanner = cursor.getBoolean(3)!!
        return mapper(userId, code, link, showBanner)
    }

    suspend fun insertReferral(
        user_id: Int,
        code: String,
        link: String?,
        show_banner: Boolean,
    ) {
        // INSERT OR REPLACE swaps a clashing row for the new one. Passing a null link binds SQL
        // NULL.
        driver.execute(identifier =  993850957,
            sql = """INSERT OR REPLACE INTO ReferralDBO (user_id, code, link, show_banner) VALUES (?, ?, ?, ?)""",
            parameters = 4) {
            bindInsertReferral(user_id, code, link, show_banner)
        }.await()
        notifyQueries(993850957) { emit ->
            emit("ReferralDBO")
        }
    }

    /**
     * last_insert_rowid() is tied to the connection, so it reflects the last insert made through
     * this same driver connection.
     */
    fun lastInsertRowId(): ExecutableQuery<Long> = Query(identifier = 1379010287,
            driver = driver, fileName = "ReferralDBO.sq", label = "lastInsertRowId", query =
            """SELECT last_insert_rowid()""") { cursor ->
        mapToLastInsertRowId(cursor)
    }

    private fun mapToLastInsertRowId(cursor: SqlCursor): Long {
        return cursor.getLong(0)!!
    }

    private fun toReferral(
        user_id: Int,
        code: String,
        link: String?,
        show_banner: Boolean,
    ): ReferralDBO =
        ReferralDBO(
            user_id,
            code,
            link,
            show_banner
        )

    private fun SqlPreparedStatement.bindInsertReferral(
        user_id: Int,
        code: String,
        link: String?,
        show_banner: Boolean,
    ) {
        // The Int user id is widened to Long by the adapter; for example, 42 is bound as 42L.
        bindLong(0, ReferralDBOAdapter.user_idAdapter.encode(user_id))
        bindString(1, code)
        bindString(2, link)
        bindBoolean(3, show_banner)
    }

    private inner class GetReferralQuery<out T : Any>(
        public val user_id: Int,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Query.Listener) {
            driver.addListener("ReferralDBO", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener("ReferralDBO", listener = listener)
        }

        /**
         * The statement text is passed by position, after the identifier, and 1 is the count of
         * parameters.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(identifier = -193616996,
                """SELECT ReferralDBO.user_id, ReferralDBO.code, ReferralDBO.link, ReferralDBO.show_banner FROM ReferralDBO WHERE user_id = ?""",
                mapper, 1) {
            bindLong(0, ReferralDBOAdapter.user_idAdapter.encode(user_id))
        }

        override fun toString(): String = "ReferralDBO.sq:getReferral"
    }
}
