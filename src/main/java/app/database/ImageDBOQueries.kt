package app.database

import app.cash.sqldelight.db.QueryResult
import l9.e_2
import l9.f_2
import l9.j_2
import o9.b_2
import o9.c_2

class ImageDBOQueries(
    driver: c_2,
    private val ImageDBOAdapter: ImageDBO.ObjectIdAdapter,
) : j_2(driver) {
    public suspend fun deleteAll() {
        // Deletes every row, then notifies listeners of the ImageDBO table so live queries re-run.
        x().Q1(675174430, "DELETE FROM ImageDBO", 0).await()
        y(675174430, { emit -> emit("ImageDBO") })
    }

    /**
     * Default mapper builds an ImageDBO in column order: url, object_id, object_table.
     */
    public fun getImageById(objectId: Int, object_table: String): e_2<ImageDBO> = getImageById(objectId, object_table) { url, object_id, object_table_ ->
        ImageDBO(
            url,
            object_id,
            object_table_
        )
    }

    public fun <T : Any> getImageById(
        objectId: Int,
        object_table: String,
        mapper: (
            url: String,
            object_id: Int,
            object_table: String,
        ) -> T,
    ): e_2<T> = ImageByIdQuery(objectId, object_table) { cursor ->
        mapper(
            cursor.getString(0)!!,
            ImageDBOAdapter.object_idAdapter.b(cursor.getLong(1)!!),
            cursor.getString(2)!!
        )
    }

    public suspend fun insertImage(
        url: String,
        object_id: Int,
        object_table: String,
    ) {
        // INSERT OR REPLACE overwrites a row that collides on a unique key instead of failing.
        x().Q1(527266867, "INSERT OR REPLACE INTO ImageDBO (url, object_id, object_table) VALUES (?, ?, ?)", 3) {
            p(0, url)
            a(1, ImageDBOAdapter.object_idAdapter.a(object_id))
            p(2, object_table)
        }.await()
        // The identifier matches the statement above so both refer to the same prepared insert.
        y(527266867, { emit -> emit("ImageDBO") })
    }

    /**
     * Reads the last row id from the same connection, so it is meaningful only right after an
     * insert there.
     */
    public fun lastInsertRowId(): l9.d_2<Long> = f_2.a(697485943,
        x(),
        "ImageDBO.sq",
        "lastInsertRowId",
        "SELECT last_insert_rowid()", { cursor ->
      cursor.getLong(0)!!
    })

    private inner class ImageByIdQuery<out T : Any>(
        private val objectId: Int,
        private val object_table: String,
        mapper: (b_2) -> T,
    ) : e_2<T>(mapper) {
        // Binding order follows the placeholders: object_id first, then object_table.
        override fun <R : Any> a(mapper: (b_2) -> QueryResult<R>): QueryResult<R> =
                x().p1(2111264038, "SELECT ImageDBO.url, ImageDBO.object_id, ImageDBO.object_table FROM ImageDBO WHERE object_id = ? AND object_table = ?", mapper, 2) {
            a(0, ImageDBOAdapter.object_idAdapter.a(objectId))
            p(1, object_table)
        }

        override fun toString(): String = "ImageDBO.sq:getImageById"
    }
}
