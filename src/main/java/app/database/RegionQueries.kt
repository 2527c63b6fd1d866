/*
 * Stores region rows keyed by an objectId and objectTable pair in RegionDBO and reads them back.
 * insertRegion writes one row and deleteAll empties the table, and both then notify "RegionDBO"
 * listeners. SelectRegionsByObjectId registers under that name, so queries from
 * selectRegionsByObjectId re-execute after either write. Nullable Int columns go through their
 * adapters only when a value is present, and a null is bound or read as SQL NULL.
 */
package app.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class RegionQueries(
  driver: SqlDriver,
  private val RegionDBOAdapter: RegionDBO.RegionAdapter,
) : SuspendingTransacterImpl(driver) {
  /**
   * With no WHERE clause this removes every row whatever its objectTable, which is why the
   * parameter count is 0.
   */
  public suspend fun deleteAll(): Unit {
    driver.execute(517739053, """DELETE FROM RegionDBO""", 0).await()
    notifyQueries(517739053) { emit ->
      emit("RegionDBO")
    }
  }

  /**
   * A null Int argument skips its adapter and binds NULL. For example, regionId = null puts NULL
   * at index 2, and a null slug is bound as NULL at index 3 directly.
   */
  public suspend fun insertRegion(
    objectId: Int?,
    objectTable: String,
    regionId: Int?,
    slug: String?,
    regionOrder: Int?,
    title: String?,
  ) {
    driver.execute(1555914285,
        """INSERT OR REPLACE INTO RegionDBO (objectId, objectTable, regionId, slug, regionOrder, title)
        |VALUES (?, ?, ?, ?, ?, ?)""".trimMargin(), 6) {
          bindLong(0, objectId?.let { RegionDBOAdapter.objectIdAdapter.encode(it) })
          bindString(1, objectTable)
          bindLong(2, regionId?.let { RegionDBOAdapter.regionIdAdapter.encode(it) })
          bindString(3, slug)
          bindLong(4, regionOrder?.let { RegionDBOAdapter.regionOrderAdapter.encode(it) })
          bindString(5, title)
        }.await()
    notifyQueries(1555914285) { emit ->
      emit("RegionDBO")
    }
  }

  public fun selectRegionsByObjectId(objectId: Int?, objectTable: String): Query<RegionDBO> =
      selectRegionsByObjectId(objectId, objectTable) { objectId_, objectTable_, regionId, slug,
          regionOrder, title ->
    RegionDBO(
      objectId_,
      objectTable_,
      regionId,
      slug,
      regionOrder,
      title
    )
  }

  /**
   * Only objectTable is forced with !!. The other five columns may be NULL and map to null.
   */
  public fun <T : Any> selectRegionsByObjectId(
    objectId: Int?,
    objectTable: String,
    mapper: (
      objectId: Int?,
      objectTable: String,
      regionId: Int?,
      slug: String?,
      regionOrder: Int?,
      title: String?,
    ) -> T,
  ): Query<T> = SelectRegionsByObjectId(objectId, objectTable) { cursor ->
    mapper(
      cursor.getLong(0)?.let { RegionDBOAdapter.objectIdAdapter.decode(it) },
      cursor.getString(1)!!,
      cursor.getLong(2)?.let { RegionDBOAdapter.regionIdAdapter.decode(it) },
      cursor.getString(3),
      cursor.getLong(4)?.let { RegionDBOAdapter.regionOrderAdapter.decode(it) },
      cursor.getString(5)
    )
  }

  /**
   * The table-wide listener means any RegionDBO write re-runs this query, whatever the objectId.
   */
  private inner class SelectRegionsByObjectId<out T : Any>(
    public val objectId: Int?,
    public val objectTable: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("RegionDBO", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("RegionDBO", listener = listener)
    }

    /**
     * The SQL switches to "IS" when objectId is null, because "= NULL" never matches in SQL. For
     * example, objectId null with objectTable "x" gives "WHERE objectId IS ? AND objectTable = ?"
     * with NULL bound, which matches rows whose objectId is NULL. Because the statement text
     * varies, the identifier argument is null.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null,
        """SELECT RegionDBO.objectId, RegionDBO.objectTable, RegionDBO.regionId, RegionDBO.slug, RegionDBO.regionOrder, RegionDBO.title FROM RegionDBO WHERE objectId ${ if (objectId == null) "IS" else "=" } ? AND objectTable = ?""",
        mapper, 2) {
      // Index 0 fills the objectId placeholder and index 1 fills the objectTable placeholder,
      // matching the count 2 above.
      bindLong(0, objectId?.let { RegionDBOAdapter.objectIdAdapter.encode(it) })
      bindString(1, objectTable)
    }

    override fun toString(): String = "RegionDBO.sq:selectRegionsByObjectId"
  }
}
