/*
 * Reads, writes and clears SimUsageDBO rows through a SqlDriver, converting Int fields to stored
 * longs and back with per-column adapters. getSimUsage builds a query that selects one row by id.
 * insert and deleteAll change the table and then notify listeners registered under the table name,
 * which is also where GetSimUsageQuery adds its own. Column positions in the SELECT, the cursor
 * reads and the insert binds must stay in one order.
 */
package app.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.QueryResult

/**
 * The adapter bundle converts every Int column; strings, booleans and updated are stored without
 * one.
 */
class SimUsageQueries(
  driver: SqlDriver,
  private val SimUsageDBOAdapter: SimUsageDBO.SimUsageDBOAdapter
) : SuspendingTransacterImpl(driver) {
  /**
   * Nothing runs until the returned Query is executed, and the mapper passes values in the
   * SimUsageDBO constructor's parameter order.
   */
  fun getSimUsage(id: Int): Query<SimUsageDBO> = createGetSimUsageQuery(id) { id_, remaining,
      total, expiredAt, isUnlimited, isUnlimitedText, isUnlimitedVoice, status, updated, text,
      voice, totalText, totalVoice, validity, days ->
    SimUsageDBO(id_, remaining, total, expiredAt, isUnlimited, isUnlimitedText, isUnlimitedVoice,
        status, updated, text, voice, totalText, totalVoice, validity, days)
  }

  /**
   * Columns are read by position, and !! makes id and updated required, so a null there throws;
   * other numeric columns are decoded only when present, and a null passes through.
   */
  fun <T : Any> createGetSimUsageQuery(id: Int, mapper: (
    id: Int,
    remaining: Int?,
    total: Int?,
    expiredAt: String?,
    isUnlimited: Boolean?,
    isUnlimitedText: Boolean?,
    isUnlimitedVoice: Boolean?,
    status: String?,
    updated: Long,
    text: Int?,
    voice: Int?,
    totalText: Int?,
    totalVoice: Int?,
    validity: String?,
    days: Int?,
  ) -> T): Query<T> = GetSimUsageQuery(id) { cursor ->
    mapper(
      SimUsageDBOAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getLong(1)?.let { SimUsageDBOAdapter.remainingAdapter.decode(it) },
      cursor.getLong(2)?.let { SimUsageDBOAdapter.totalAdapter.decode(it) },
      cursor.getString(3),
      cursor.getBoolean(4),
      cursor.getBoolean(5),
      cursor.getBoolean(6),
      cursor.getString(7),
      cursor.getLong(8)!!,
      cursor.getLong(9)?.let { SimUsageDBOAdapter.textAdapter.decode(it) },
      cursor.getLong(10)?.let { SimUsageDBOAdapter.voiceAdapter.decode(it) },
      cursor.getLong(11)?.let { SimUsageDBOAdapter.totalTextAdapter.decode(it) },
      cursor.getLong(12)?.let { SimUsageDBOAdapter.totalVoiceAdapter.decode(it) },
      cursor.getString(13),
      cursor.getLong(14)?.let { SimUsageDBOAdapter.daysAdapter.decode(it) }
    )
  }

  /**
   * INSERT OR REPLACE removes any row that clashes on a unique key before inserting, so an
   * existing id is overwritten rather than failing.
   */
  suspend fun insert(simUsage: SimUsageDBO) {
    driver.execute(
        -1181397907,
        """
        |INSERT OR REPLACE INTO SimUsageDBO(id,
        |                                   remaining,
        |                                   total,
        |                                   expiredAt,
        |                                   isUnlimited,
        |                                   isUnlimitedText,
        |                                   isUnlimitedVoice,
        |                                   status,
        |                                   updated,
        |                                   text,
        |                                   voice,
        |                                   totalText,
        |                                   totalVoice,
        |                                   validity,
        |                                   days)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 15
    ) {
        // Bind positions are zero-based and follow the column list; a nullable Int is encoded only
        // when set, otherwise NULL is bound.
        bindLong(0, SimUsageDBOAdapter.idAdapter.encode(simUsage.id))
        bindLong(1, simUsage.remaining?.let { SimUsageDBOAdapter.remainingAdapter.encode(it) })
        bindLong(2, simUsage.total?.let { SimUsageDBOAdapter.totalAdapter.encode(it) })
        bindString(3, simUsage.expiredAt)
        bindBoolean(4, simUsage.isUnlimited)
        bindBoolean(5, simUsage.isUnlimitedText)
        bindBoolean(6, simUsage.isUnlimitedVoice)
        bindString(7, simUsage.status)
        bindLong(8, simUsage.updated)
        bindLong(9, simUsage.text?.let { SimUsageDBOAdapter.textAdapter.encode(it) })
        bindLong(10, simUsage.voice?.let { SimUsageDBOAdapter.voiceAdapter.encode(it) })
        bindLong(11, simUsage.totalText?.let { SimUsageDBOAdapter.totalTextAdapter.encode(it) })
        bindLong(12, simUsage.totalVoice?.let { SimUsageDBOAdapter.totalVoiceAdapter.encode(it) })
        bindString(13, simUsage.validity)
        bindLong(14, simUsage.days?.let { SimUsageDBOAdapter.daysAdapter.encode(it) })
      }.await()
    // The notification fires only after await, so listeners on the SimUsageDBO table are told
    // after the row is written.
    notifyQueries(-1181397907) { emit ->
      emit("SimUsageDBO")
    }
  }

  /**
   * Removes every row, then notifies the same table listeners that getSimUsage queries register.
   */
  suspend fun deleteAll() {
    driver.execute(557339267, "DELETE FROM SimUsageDBO", 0).await()
    notifyQueries(557339267) { emit ->
      emit("SimUsageDBO")
    }
  }

  /**
   * Keeps the id given at creation, so every execution binds that same id; another id needs a new
   * query from getSimUsage.
   */
  private inner class GetSimUsageQuery<out T : Any>(
    private val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SimUsageDBO", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SimUsageDBO", listener = listener)
    }

    /**
     * The column order of this SELECT defines the indexes read in createGetSimUsageQuery.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      218892598,
      """
      |SELECT SimUsageDBO.id, SimUsageDBO.remaining, SimUsageDBO.total, SimUsageDBO.expiredAt, SimUsageDBO.isUnlimited, SimUsageDBO.isUnlimitedText, SimUsageDBO.isUnlimitedVoice, SimUsageDBO.status, SimUsageDBO.updated, SimUsageDBO.text, SimUsageDBO.voice, SimUsageDBO.totalText, SimUsageDBO.totalVoice, SimUsageDBO.validity, SimUsageDBO.days FROM SimUsageDBO
      |WHERE id = ?
      """.trimMargin(),
      mapper,
        1
      ) {
              bindLong(0, SimUsageDBOAdapter.idAdapter.encode(id))
            }

    override fun toString(): String = "SimUsageDBO.sq:getSimUsage"
  }
}
