/*
 * Reads, replaces and deletes PackageInfoDBO rows that are keyed by the pair of object_id and
 * object_table. Numeric columns go through the adapters given to the constructor: they are encoded
 * on bind and decoded on read. String and boolean columns are bound and read directly. getAll
 * returns a lazy query whose listeners are registered under the table name "PackageInfoDBO".
 * insert and deleteByObject await their statement and then notify that same name, so live getAll
 * queries re-run after each write.
 */
package app.database

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class PackageInfoQueries(
  driver: SqlDriver,
  private val PackageInfoDBOAdapter: PackageInfoDBO.PackageInfoDBOAdapter,
) : SuspendingTransacterImpl(driver) {
  /**
   * Cursor columns are read by position 0 to 12, so the mapper's parameter order must follow the
   * SELECT column list in GetAllQuery. The first three columns use !! and expect non-null values.
   * The other numeric columns reach their adapter only when they are non-null, so a NULL column
   * stays null instead of being decoded.
   */
  public fun <T : Any> getAll(
    objectId: Int,
    objectTable: String,
    mapper: (
      id: Int,
      object_id: Int,
      object_table: String,
      remaining: Int?,
      remainingVoice: Int?,
      remainingText: Int?,
      status: String?,
      expiredAt: String?,
      canActivate: Boolean?,
      isExpired: Boolean?,
      activateUntil: String?,
      graceDate: String?,
      packageId: Int?,
    ) -> T,
  ): ExecutableQuery<T> = GetAllQuery(objectId, objectTable) { cursor ->
    mapper(
      PackageInfoDBOAdapter.idAdapter.decode(cursor.getLong(0)!!),
      PackageInfoDBOAdapter.object_idAdapter.decode(cursor.getLong(1)!!),
      cursor.getString(2)!!,
      cursor.getLong(3)?.let { PackageInfoDBOAdapter.remainingAdapter.decode(it) },
      cursor.getLong(4)?.let { PackageInfoDBOAdapter.remainingVoiceAdapter.decode(it) },
      cursor.getLong(5)?.let { PackageInfoDBOAdapter.remainingTextAdapter.decode(it) },
      cursor.getString(6),
      cursor.getString(7),
      cursor.getBoolean(8),
      cursor.getBoolean(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getLong(12)?.let { PackageInfoDBOAdapter.packageIdAdapter.decode(it) },
    )
  }

  /**
   * Maps each row straight into a PackageInfoDBO, with constructor arguments in the same order as
   * the columns.
   */
  public fun getAll(objectId: Int, objectTable: String): ExecutableQuery<PackageInfoDBO> = getAll(objectId,
      objectTable) { id, object_id, object_table, remaining, remainingVoice, remainingText, status,
      expiredAt, canActivate, isExpired, activateUntil, graceDate, packageId ->
    PackageInfoDBO(
      id,
      object_id,
      object_table,
      remaining,
      remainingVoice,
      remainingText,
      status,
      expiredAt,
      canActivate,
      isExpired,
      activateUntil,
      graceDate,
      packageId
    )
  }

  /**
   * Removes every row that matches both objectId and objectTable, and no match is not an error.
   */
  public suspend fun deleteByObject(objectId: Int, objectTable: String) {
    driver.execute(782617761, """
    |DELETE FROM PackageInfoDBO
    |WHERE object_id = ? AND object_table = ?
    """.trimMargin(), 2) {
      bindLong(0, PackageInfoDBOAdapter.object_idAdapter.encode(objectId))
      bindString(1, objectTable)
    }.await()
    // Runs only after await returns, so listeners re-query the state after the delete; the same
    // number used in execute is passed here.
    notifyQueries(782617761) { emit ->
      emit("PackageInfoDBO")
    }
  }

  public suspend fun insert(pInfo: PackageInfoDBO) {
    // INSERT OR REPLACE overwrites a row that conflicts on a key instead of failing, so inserting
    // a record whose id is already stored replaces it.
    driver.execute(-1453854110, """
    |INSERT OR REPLACE INTO PackageInfoDBO (
    |    id,
    |    object_id,
    |    object_table,
    |    remaining,
    |    remainingVoice,
    |    remainingText,
    |    status,
    |    expiredAt,
    |    canActivate,
    |    isExpired,
    |    activateUntil,
    |    graceDate,
    |    packageId
    |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 13) {
      // Bind indexes are 0-based and must line up with the column list above. When a nullable
      // numeric field is null, the let skips its adapter and the slot binds as NULL.
      bindLong(0, PackageInfoDBOAdapter.idAdapter.encode(pInfo.id))
      bindLong(1, PackageInfoDBOAdapter.object_idAdapter.encode(pInfo.object_id))
      bindString(2, pInfo.object_table)
      bindLong(3, pInfo.remaining?.let { PackageInfoDBOAdapter.remainingAdapter.encode(it) })
      bindLong(4, pInfo.remainingVoice?.let { PackageInfoDBOAdapter.remainingVoiceAdapter.encode(it) })
      bindLong(5, pInfo.remainingText?.let { PackageInfoDBOAdapter.remainingTextAdapter.encode(it) })
      bindString(6, pInfo.status)
      bindString(7, pInfo.expiredAt)
      bindBoolean(8, pInfo.canActivate)
      bindBoolean(9, pInfo.isExpired)
      bindString(10, pInfo.activateUntil)
      bindString(11, pInfo.graceDate)
      bindLong(12, pInfo.packageId?.let { PackageInfoDBOAdapter.packageIdAdapter.encode(it) })
    }.await()
    notifyQueries(-1453854110) { emit ->
      emit("PackageInfoDBO")
    }
  }

  /**
   * Keeps the two filter values so that every execute binds them again. Listeners are keyed only
   * by table name, so any insert or delete on PackageInfoDBO notifies every live GetAllQuery,
   * whatever its objectId.
   */
  private inner class GetAllQuery<out T : Any>(
    private val objectId: Int,
    private val objectTable: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("PackageInfoDBO", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("PackageInfoDBO", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(868708705, """
    |SELECT PackageInfoDBO.id, PackageInfoDBO.object_id, PackageInfoDBO.object_table, PackageInfoDBO.remaining, PackageInfoDBO.remainingVoice, PackageInfoDBO.remainingText, PackageInfoDBO.status, PackageInfoDBO.expiredAt, PackageInfoDBO.canActivate, PackageInfoDBO.isExpired, PackageInfoDBO.activateUntil, PackageInfoDBO.graceDate, PackageInfoDBO.packageId FROM PackageInfoDBO
    |WHERE object_id = ? AND object_table = ?
    """.trimMargin(), mapper, 2) {
      bindLong(0, PackageInfoDBOAdapter.object_idAdapter.encode(objectId))
      bindString(1, objectTable)
    }

    public override fun toString(): String = "PackageInfoDBO.sq:getAll"
  }
}
