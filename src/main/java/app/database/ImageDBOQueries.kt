/*
 * Runs the SQL for the ImageDBO table through a SqlDriver: clearing it, inserting or replacing a
 * row, looking rows up by object id and table name, and reading the last inserted row id. Both
 * writes await the driver and then notify the "ImageDBO" key. Queries from getImageById listen on
 * that same key, so they re-run after either write. The object id always passes through the
 * adapter's object_idAdapter, encoded when written or matched and decoded when read.
 */
package app.database

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.QueryResult

class ImageDBOQueries(
    driver: SqlDriver,
    private val ImageDBOAdapter: ImageDBO.ObjectIdAdapter,
) : SuspendingTransacterImpl(driver) {
    /**
     * Removes every row. The notification is sent only after the delete completes, so listeners
     * re-read an already emptied table.
     */
    public suspend fun deleteAll() {
        driver.execute(675174430, "DELETE FROM ImageDBO", 0).await()
        notifyQueries(675174430, { emit -> emit("ImageDBO") })
    }

    /**
     * Uses a default mapper that builds an ImageDBO from the three selected columns, in SELECT
     * order.
     */
    public fun getImageById(objectId: Int, object_table: String): Query<ImageDBO> = getImageById(objectId, object_table) { url, object_id, object_table_ ->
        ImageDBO(
            url,
            object_id,
            object_table_
        )
    }

    /**
     * Cursor indices 0 to 2 follow the column order of the SELECT in ImageByIdQuery. Each `!!`
     * throws if that column comes back null.
     */
    public fun <T : Any> getImageById(
        objectId: Int,
        object_table: String,
        mapper: (
            url: String,
            object_id: Int,
            object_table: String,
        ) -> T,
    ): Query<T> = ImageByIdQuery(objectId, object_table) { cursor ->
        mapper(
            cursor.getString(0)!!,
            ImageDBOAdapter.object_idAdapter.decode(cursor.getLong(1)!!),
            cursor.getString(2)!!
        )
    }

    public suspend fun insertImage(
        url: String,
        object_id: Int,
        object_table: String,
    ) {
        // INSERT OR REPLACE overwrites a row that conflicts on a unique key instead of failing.
        // The zero-based bind indices fill the three placeholders in order.
        driver.execute(527266867, "INSERT OR REPLACE INTO ImageDBO (url, object_id, object_table) VALUES (?, ?, ?)", 3) {
            bindString(0, url)
            bindLong(1, ImageDBOAdapter.object_idAdapter.encode(object_id))
            bindString(2, object_table)
        }.await()
        notifyQueries(527266867, { emit -> emit("ImageDBO") })
    }

    /**
     * Returns an ExecutableQuery, not a Query, so it registers no listeners and is not re-run by
     * the notifications from writes.
     */
    public fun lastInsertRowId(): ExecutableQuery<Long> = Query(697485943,
        driver,
        "ImageDBO.sq",
        "lastInsertRowId",
        "SELECT last_insert_rowid()", { cursor ->
      cursor.getLong(0)!!
    })

    /**
     * Registers listeners on "ImageDBO", the key that deleteAll and insertImage notify.
     */
    private inner class ImageByIdQuery<out T : Any>(
        private val objectId: Int,
        private val object_table: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Query.Listener) {
          driver.addListener("ImageDBO", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
          driver.removeListener("ImageDBO", listener = listener)
        }

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
                driver.executeQuery(2111264038, "SELECT ImageDBO.url, ImageDBO.object_id, ImageDBO.object_table FROM ImageDBO WHERE object_id = ? AND object_table = ?", mapper, 2) {
            // Encodes the id as insertImage does, so the comparison matches the stored value.
            bindLong(0, ImageDBOAdapter.object_idAdapter.encode(objectId))
            bindString(1, object_table)
        }

        override fun toString(): String = "ImageDBO.sq:getImageById"
    }
}
