/*
 * Reads and writes ExpirationRegistry rows through a SQLDelight driver, addressing rows by their
 * key and hash pair. Each write awaits the driver and then notifies listeners registered on the
 * ExpirationRegistry table. As a result, a live Query from selectByKey re-runs after an insert or
 * delete. Reads are lazy: selectByKey returns a Query whose SQL runs only when it is executed,
 * with each cursor row passed through a mapper.
 */
package expiration

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class ExpirationRegistryQueries(
    driver: SqlDriver
) : SuspendingTransacterImpl(driver) {
    suspend fun insertEntry(
        key: String,
        hash: Long,
        name: String,
        instant: String,
        whenCreated: String
    ) {
        // INSERT OR REPLACE overwrites a row that collides on a uniqueness constraint instead of
        // failing the insert.
        driver.execute(
            657_443_409,
            """
            INSERT OR REPLACE INTO ExpirationRegistry(key, hash, name, instant, whenCreated)
            VALUES (?, ?, ?, ?, ?)
            """.trimIndent(),
            5
        ) {
            // Bind indices are zero-based and follow the column order of the VALUES list.
            bindString(0, key)
            bindLong(1, hash)
            bindString(2, name)
            bindString(3, instant)
            bindString(4, whenCreated)
        }.await()

        // Listeners are notified only after the statement has completed, so a re-run query sees
        // the new row; the identifier matches the one given to execute.
        notifyQueries(657_443_409) { emit ->
            emit("ExpirationRegistry")
        }
    }

    suspend fun deleteEntry(
        key: String,
        hash: Long
    ) {
        // A delete that matches no row leaves the table unchanged and raises no error.
        driver.execute(
            964_178_719,
            """DELETE FROM ExpirationRegistry WHERE key = ? AND hash = ?""",
            2
        ) {
            bindString(0, key)
            bindLong(1, hash)
        }.await()

        notifyQueries(964_178_719) { emit ->
            emit("ExpirationRegistry")
        }
    }

    fun selectByKey(
        key: String,
        hash: Long
    ): Query<ExpirationRegistry> {
        return selectByKeyWithMapper(
            key = key,
            hash = hash
        ) { given0: String, given1: Long, given2: String, given3: String, given4: String ->
            ExpirationRegistry(
                key = given0,
                hash = given1,
                name = given2,
                instant = given3,
                whenCreated = given4
            )
        }
    }

    /**
     * Every column is asserted non-null with !!, so a NULL in any column throws while the row is
     * mapped.
     */
    fun <T : Any> selectByKeyWithMapper(
        key: String,
        hash: Long,
        mapper: (
            key: String,
            hash: Long,
            name: String,
            instant: String,
            whenCreated: String
        ) -> T
    ): Query<T> = SelectByKeyQuery(key, hash) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getLong(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3)!!,
            cursor.getString(4)!!
        )
    }

    private inner class SelectByKeyQuery<out T : Any>(
        private val key: String,
        private val hash: Long,
        mapper: (SqlCursor) -> T
    ) : Query<T>(mapper) {
        /**
         * Listening on the table name ties this query to the notifyQueries calls made by
         * insertEntry and deleteEntry.
         */
        override fun addListener(listener: Query.Listener) {
            driver.addListener("ExpirationRegistry", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener("ExpirationRegistry", listener = listener)
        }

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            return driver.executeQuery(
                -278_830_878,
                """SELECT ExpirationRegistry.key, ExpirationRegistry.hash, ExpirationRegistry.name, ExpirationRegistry.instant, ExpirationRegistry.whenCreated FROM ExpirationRegistry WHERE key = ? AND hash = ?""",
                mapper,
                2
            ) {
                bindString(0, key)
                bindLong(1, hash)
            }
        }

        override fun toString(): String = "ExpirationRegistry.sq:getInstant"
    }
}
