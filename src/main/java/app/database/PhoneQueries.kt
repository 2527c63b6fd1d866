/*
 * Reads, writes and clears rows of the PhonesDBO table through a SQLDelight driver. Reads go
 * through PhoneByIdQuery, which binds an operatorId, filters on it and hands each cursor row to a
 * caller-supplied mapper. The mapper-free selectPhone overload turns the eight columns into a
 * PhonesRecord. Both write methods await the driver and then notify PhonesDBO listeners, so live
 * queries on that table re-run. The column order in the SELECT fixes the cursor indexes 0 to 7
 * that the mapper reads.
 */
package app.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.QueryResult

public class PhoneQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  /**
   * Columns 5, 6 and 7 are asserted non-null, so a row with a null msisdnType, usageType or
   * operatorId throws while it is mapped. Columns 0 to 4 pass through as nullable strings.
   */
  public fun <T : Any> selectPhone(operatorId: Long, mapper: (
    msisdn_number: String?,
    msisdn_message: String?,
    usage_number: String?,
    usage_message: String?,
    usage_email: String?,
    msisdn_type: String,
    usage_type: String,
    operatorId: Long,
  ) -> T): Query<T> = PhoneByIdQuery(operatorId) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)!!
    )
  }

  /**
   * The lambda's arguments arrive in the same order as PhonesRecord's constructor.
   */
  public fun selectPhone(operatorId: Long): Query<PhonesRecord> = selectPhone(operatorId) { msisdnNumber,
      msisdnMessage, usageNumber, usageMessage, usageEmail, msisdnType, usageType, operatorId_ ->
    PhonesRecord(
      msisdnNumber,
      msisdnMessage,
      usageNumber,
      usageMessage,
      usageEmail,
      msisdnType,
      usageType,
      operatorId_
    )
  }

  public suspend fun insertPhone(
    msisdnNumber: String?,
    msisdnMessage: String?,
    usageNumber: String?,
    usageMessage: String?,
    usageEmail: String?,
    msisdnType: String,
    usageType: String,
    operatorId: Long?,
  ): Unit {
    // On a uniqueness conflict, INSERT OR REPLACE swaps out the old row instead of failing.
    driver.execute(1_065_271_949, """
        |INSERT OR REPLACE INTO PhonesDBO (msisdnNumber, msisdnMessage, usageNumber, usageMessage, usageEmail, msisdnType, usageType, operatorId)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 8) {
      // Bind indexes are zero-based and follow the column list. Index 0 is msisdnNumber and index
      // 7 is operatorId.
      bindString(0, msisdnNumber)
      bindString(1, msisdnMessage)
      bindString(2, usageNumber)
      bindString(3, usageMessage)
      bindString(4, usageEmail)
      bindString(5, msisdnType)
      bindString(6, usageType)
      // operatorId may be null here, but a row stored with a null operatorId never matches the
      // "operatorId = ?" filter in PhoneByIdQuery.
      bindLong(7, operatorId)
    }.await()
    // This runs only after await, so listeners re-query after the row is written.
    notifyPhones(1_065_271_949)
  }

  public suspend fun deleteAllPhones(): Unit {
    // With no WHERE clause, this removes rows for every operator.
    driver.execute(728_967_806, """DELETE FROM PhonesDBO""", 0).await()
    notifyPhones(728_967_806)
  }

  /**
   * The identifier names the statement that changed the table. Every listener registered under
   * "PhonesDBO" is told.
   */
  private fun notifyPhones(identifier: Int) {
    notifyQueries(identifier) { emit ->
        emit("PhonesDBO")
    }
  }

  // Reads the phone entries stored for one operator
  private inner class PhoneByIdQuery<out T : Any>(
    private val operatorId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listeners attach by table name, not by operatorId, so any PhonesDBO write re-runs this
     * query.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("PhonesDBO", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("PhonesDBO", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1_390_938_293,
            "SELECT PhonesDBO.msisdnNumber, PhonesDBO.msisdnMessage, PhonesDBO.usageNumber, PhonesDBO.usageMessage, PhonesDBO.usageEmail, PhonesDBO.msisdnType, PhonesDBO.usageType, PhonesDBO.operatorId FROM PhonesDBO WHERE operatorId = ?",
            mapper, 1) {
      bindLong(0, operatorId)
    }

    override fun toString(): String = "PhonesDBO.sq:selectPhoneById"
  }
}
