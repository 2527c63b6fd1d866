/*
 * Reads and writes RankingDBO rows through a SqlDriver, converting two columns with the adapters
 * held in RankingDBOAdapter. image_id is stored as a Long and exposed as an Int, and next_ranking
 * is stored as a String and exposed as a NextRanking. insertRanking encodes both values before
 * binding them, and the select decodes both when it maps a row. Each write awaits its statement
 * and then notifies listeners registered under "RankingDBO", so a live RankingByIdQuery re-runs
 * after an insert or delete.
 */
package app.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.QueryResult
import com.calralia.sdk.model.NextRanking

class RankingQueries(
  driver: SqlDriver,
  private val RankingDBOAdapter: RankingDBO.RankingDBOAdapter,
) : SuspendingTransacterImpl(driver) {
  /**
   * Wraps each row into a RankingDBO by handing the constructor to the generic overload.
   */
  public fun selectRankingById(id: Long): Query<RankingDBO> = selectRankingById(id) { id_,
      code, gradient_end, gradient_start, image_id, next_ranking, title, cashback ->
    RankingDBO(
      id_,
      code,
      gradient_end,
      gradient_start,
      image_id,
      next_ranking,
      title,
      cashback
    )
  }

  public fun <T : Any> selectRankingById(
    id: Long,
    mapper: (Long, String, String, String, Int, NextRanking?, String, Double?) -> T,
  ): Query<T> {
    // Only next_ranking and cashback may be null. The other columns are forced with !!, so a null
    // in any of them throws NullPointerException. A null next_ranking stays null and never reaches
    // the adapter's decode.
    return RankingByIdQuery(id) { cursor ->
      mapper(
        cursor.getLong(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3)!!,
        RankingDBOAdapter.imageIdAdapter.decode(cursor.getLong(4)!!),
        cursor.getString(5)?.let { RankingDBOAdapter.nextRankingAdapter.decode(it) },
        cursor.getString(6)!!,
        cursor.getDouble(7)
      )
    }
  }

  public suspend fun deleteAllRankings() {
    // Deletes every ranking and notifies only after await, so observers re-read a table that is
    // already empty.
    driver.execute(220154169, """DELETE FROM RankingDBO""", 0).await()
    notifyQueries(220154169) {
        emit ->
      emit("RankingDBO")
    }
  }

  public suspend fun insertRanking(
    id: Long?,
    code: String,
    gradient_end: String,
    gradient_start: String,
    image_id: Int,
    next_ranking: NextRanking?,
    title: String,
    cashback: Double?,
  ) {
    // INSERT OR REPLACE overwrites a row that collides with a unique constraint instead of
    // failing.
    driver.execute(
        -691017943,
        """
        |INSERT OR REPLACE INTO RankingDBO(id, code, gradient_end, gradient_start, image_id, next_ranking, title, cashback)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(),
        8
    ) {
      bindLong(0, id)
      bindString(1, code)
      bindString(2, gradient_end)
      bindString(3, gradient_start)
      // image_id goes through the adapter's encode to become the Long that the select later
      // decodes back to an Int.
      bindLong(4, RankingDBOAdapter.imageIdAdapter.encode(image_id))
      // A null next_ranking is bound as SQL NULL without calling encode, which mirrors the null
      // check on read.
      bindString(5, next_ranking?.let { RankingDBOAdapter.nextRankingAdapter.encode(it) })
      bindString(6, title)
      bindDouble(7, cashback)
    }.await()
    notifyQueries(
        -691017943,
        {
            emit
            ->
            emit("RankingDBO")
        }
    )
  }

  private inner class RankingByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("RankingDBO", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("RankingDBO", listener = listener)
    }

    /**
     * Unlike the network select, this SQL text never changes, so a constant identifier is passed
     * together with the single bound id.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
            -34154604,
            """
            |SELECT RankingDBO.id, RankingDBO.code, RankingDBO.gradient_end, RankingDBO.gradient_start, RankingDBO.image_id, RankingDBO.next_ranking, RankingDBO.title, RankingDBO.cashback FROM RankingDBO WHERE RankingDBO.id = ?
            """.trimMargin(),
            mapper,
            1
        ) {
      bindLong(0, id)
    }

    override fun toString(): String = "RankingDBO.sq:getRanking"
  }
}
