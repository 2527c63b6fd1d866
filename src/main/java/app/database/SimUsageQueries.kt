package app.database

import app.cash.sqldelight.db.QueryResult
import l9.e_2
import l9.j_2
import o9.b_2
import o9.c_2

class SimUsageQueries(
  driver: c_2,
  private val SimUsageDBOAdapter: SimUsageDBO.SimUsageDBOAdapter
) : j_2(driver) {
  fun getSimUsage(id: Int): e_2<SimUsageDBO> = createGetSimUsageQuery(id) { id_, remaining,
      total, expiredAt, isUnlimited, isUnlimitedText, isUnlimitedVoice, status, updated, text,
      voice, totalText, totalVoice, validity, days ->
    SimUsageDBO(id_, remaining, total, expiredAt, isUnlimited, isUnlimitedText, isUnlimitedVoice,
        status, updated, text, voice, totalText, totalVoice, validity, days)
  }

  /**
   * Cursor columns are read by position, so the indexes 0 to 14 must stay in the same order as the
   * SELECT list in GetSimUsageQuery.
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
  ) -> T): e_2<T> = GetSimUsageQuery(id) { cursor ->
    mapper(
      SimUsageDBOAdapter.idAdapter.b(cursor.getLong(0)!!),
      cursor.getLong(1)?.let { SimUsageDBOAdapter.remainingAdapter.b(it) },
      cursor.getLong(2)?.let { SimUsageDBOAdapter.totalAdapter.b(it) },
      cursor.getString(3),
      cursor.getBoolean(4),
      cursor.getBoolean(5),
      cursor.getBoolean(6),
      cursor.getString(7),
      cursor.getLong(8)!!,
      cursor.getLong(9)?.let { SimUsageDBOAdapter.textAdapter.b(it) },
      cursor.getLong(10)?.let { SimUsageDBOAdapter.voiceAdapter.b(it) },
      cursor.getLong(11)?.let { SimUsageDBOAdapter.totalTextAdapter.b(it) },
      cursor.getLong(12)?.let { SimUsageDBOAdapter.totalVoiceAdapter.b(it) },
      cursor.getString(13),
      cursor.getLong(14)?.let { SimUsageDBOAdapter.daysAdapter.b(it) }
    )
  }

  /**
   * INSERT OR REPLACE makes this an upsert: a row with an existing id is overwritten in full, so
   * any column left null here becomes null in the stored row.
   */
  suspend fun insert(simUsage: SimUsageDBO) {
    x().Q1(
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
        // Bind indexes 0 to 14 follow the column list in the INSERT statement, and the 15 passed
        // above must match the number of placeholders.
        a(0, SimUsageDBOAdapter.idAdapter.a(simUsage.id))
        a(1, simUsage.remaining?.let { SimUsageDBOAdapter.remainingAdapter.a(it) })
        a(2, simUsage.total?.let { SimUsageDBOAdapter.totalAdapter.a(it) })
        p(3, simUsage.expiredAt)
        e(4, simUsage.isUnlimited)
        e(5, simUsage.isUnlimitedText)
        e(6, simUsage.isUnlimitedVoice)
        p(7, simUsage.status)
        a(8, simUsage.updated)
        a(9, simUsage.text?.let { SimUsageDBOAdapter.textAdapter.a(it) })
        a(10, simUsage.voice?.let { SimUsageDBOAdapter.voiceAdapter.a(it) })
        a(11, simUsage.totalText?.let { SimUsageDBOAdapter.totalTextAdapter.a(it) })
        a(12, simUsage.totalVoice?.let { SimUsageDBOAdapter.totalVoiceAdapter.a(it) })
        p(13, simUsage.validity)
        a(14, simUsage.days?.let { SimUsageDBOAdapter.daysAdapter.a(it) })
      }.await()
    // Listeners on the SimUsageDBO table are notified only after the write has been awaited, so a
    // re-run query sees the new row.
    y(-1181397907) { emit ->
      emit("SimUsageDBO")
    }
  }

  /**
   * This removes every row with no filter, and listeners on SimUsageDBO are notified the same way
   * as after insert.
   */
  suspend fun deleteAll() {
    x().Q1(557339267, "DELETE FROM SimUsageDBO", 0).await()
    y(557339267) { emit ->
      emit("SimUsageDBO")
    }
  }

  private inner class GetSimUsageQuery<out T : Any>(
    private val id: Int,
    mapper: (b_2) -> T,
  ) : e_2<T>(mapper) {
    /**
     * The same identifier, 218892598, is used on every execution of this statement, and one id
     * argument is bound to the single placeholder.
     */
    override fun <R> a(mapper: (b_2) -> QueryResult<R>): QueryResult<R> =
        x().p1(
      218892598,
      """
      |SELECT SimUsageDBO.id, SimUsageDBO.remaining, SimUsageDBO.total, SimUsageDBO.expiredAt, SimUsageDBO.isUnlimited, SimUsageDBO.isUnlimitedText, SimUsageDBO.isUnlimitedVoice, SimUsageDBO.status, SimUsageDBO.updated, SimUsageDBO.text, SimUsageDBO.voice, SimUsageDBO.totalText, SimUsageDBO.totalVoice, SimUsageDBO.validity, SimUsageDBO.days FROM SimUsageDBO
      |WHERE id = ?
      """.trimMargin(),
      mapper,
        1
      ) {
              a(0, SimUsageDBOAdapter.idAdapter.a(id))
            }

    override fun toString(): String = "SimUsageDBO.sq:getSimUsage"
  }
}
