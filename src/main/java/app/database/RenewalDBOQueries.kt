/*
 * Reads, writes and deletes rows of the RenewalDBO table, each keyed by the pair of object id and
 * object table. Each write runs on the driver, awaits the result, and only then notifies listeners
 * of the RenewalDBO table so that queries observing it can refresh. The read returns an
 * ExecutableQuery that binds the same key pair each time it executes and maps cursor columns
 * through the adapters in RenewalDBOAdapter. Nullable columns skip their adapter and stay null,
 * while non-null columns are forced with !!.
 */
package app.database

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import com.calralia.sdk.model.Price
import com.calralia.sdk.model.VoucherStatus

public class RenewalDBOQueries(
  driver: SqlDriver,
  private val RenewalDBOAdapter: RenewalDBO.RenewalDBOAdapter,
) : SuspendingTransacterImpl(driver) {
  /**
   * Removes the row matching both objectId and objectTable; a key with no match deletes nothing
   * but still notifies listeners.
   */
  public suspend fun deleteByObject(
    objectId: Int,
    objectTable: String,
  ) {
    // The count of 2 matches the two placeholders, bound as id first, then table.
    driver.execute(834825197, """
    |DELETE FROM RenewalDBO
    |WHERE object_id = ? AND object_table = ?
    """.trimMargin(), 2) {
      bindDeleteParams(objectId, objectTable, this)
    }.await()
    notifyQueries(834825197) { emit ->
      emit("RenewalDBO")
    }
  }

  public suspend fun deleteAll() {
    // Has no parameters, so the bind count is zero and no binder block is passed.
    driver.execute(-263761541, """DELETE FROM RenewalDBO""", 0).await()
    notifyQueries(-263761541) { emit ->
      emit("RenewalDBO")
    }
  }

  /**
   * The mapper reads columns by index in SELECT order. Columns 3 to 7 may be null and bypass their
   * adapters. Columns 0, 1 and 2 and the booleans at 8 to 10 are asserted non-null, so a NULL in
   * any of them throws.
   */
  public fun <T : Any> getRenewalById(
    object_id: Int,
    object_table: String,
    mapper: (
      object_id: Int,
      object_table: String,
      status: VoucherStatus,
      validity: Int?,
      price: Price?,
      `data`: String?,
      voice: Int?,
      text: Int?,
      isUnlimited: Boolean,
      isUnlimitedText: Boolean,
      isUnlimitedVoice: Boolean,
    ) -> T,
  ): ExecutableQuery<T> = GetRenewalByIdQuery(object_id, object_table) { cursor ->
    mapper(
      RenewalDBOAdapter.object_idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1)!!,
      RenewalDBOAdapter.statusAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)?.let { RenewalDBOAdapter.validityAdapter.decode(it) },
      cursor.getString(4)?.let { RenewalDBOAdapter.priceAdapter.decode(it) },
      cursor.getString(5),
      cursor.getLong(6)?.let { RenewalDBOAdapter.voiceAdapter.decode(it) },
      cursor.getLong(7)?.let { RenewalDBOAdapter.textAdapter.decode(it) },
      cursor.getBoolean(8)!!,
      cursor.getBoolean(9)!!,
      cursor.getBoolean(10)!!
    )
  }

  /**
   * Maps the row straight into a RenewalDBO, passing every column in the same order as the
   * constructor.
   */
  public fun getRenewalById(object_id: Int, object_table: String): ExecutableQuery<RenewalDBO> =
      getRenewalById(object_id, object_table) { object_id_, object_table_, status, validity, price,
      data_, voice, text, isUnlimited, isUnlimitedText, isUnlimitedVoice ->
    RenewalDBO(
      object_id_,
      object_table_,
      status,
      validity,
      price,
      data_,
      voice,
      text,
      isUnlimited,
      isUnlimitedText,
      isUnlimitedVoice
    )
  }

  /**
   * With INSERT OR REPLACE, a row that conflicts on a unique key is deleted and replaced by this
   * one, so saving the same key twice keeps only the latest values.
   */
  public suspend fun insertOrReplace(renewal: RenewalDBO) {
    driver.execute(528841803, """
    |INSERT OR REPLACE INTO RenewalDBO(object_id,
    |                                   object_table,
    |                                   status,
    |                                   validity,
    |                                   price,
    |                                   data,
    |                                   voice,
    |                                   text,
    |                                   isUnlimited,
    |                                   isUnlimitedText,
    |                                   isUnlimitedVoice)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 11) {
      bindInsertParams(renewal, this)
    }.await()
    notifyQueries(528841803) { emit ->
      emit("RenewalDBO")
    }
  }

  /**
   * Parameter indexes are zero-based and must follow the order of the placeholders in the DELETE
   * statement.
   */
  private fun bindDeleteParams(
    objectId: Int,
    objectTable: String,
    mapped: SqlPreparedStatement,
  ) {
    // The id goes through the adapter because the column is bound as a Long.
    mapped.bindLong(0, RenewalDBOAdapter.object_idAdapter.encode(objectId))
    mapped.bindString(1, objectTable)
  }

  /**
   * Binds eleven values in column order; a nullable field that is absent binds null instead of
   * calling its adapter.
   */
  private fun bindInsertParams(renewal: RenewalDBO, mapped: SqlPreparedStatement) {
    mapped.bindLong(0, RenewalDBOAdapter.object_idAdapter.encode(renewal.object_id))
    mapped.bindString(1, renewal.object_table)
    mapped.bindString(2, RenewalDBOAdapter.statusAdapter.encode(renewal.status))
    mapped.bindLong(3, renewal.validity?.let { RenewalDBOAdapter.validityAdapter.encode(it) })
    mapped.bindString(4, renewal.price?.let { RenewalDBOAdapter.priceAdapter.encode(it) })
    mapped.bindString(5, renewal.data_)
    mapped.bindLong(6, renewal.voice?.let { RenewalDBOAdapter.voiceAdapter.encode(it) })
    mapped.bindLong(7, renewal.text?.let { RenewalDBOAdapter.textAdapter.encode(it) })
    mapped.bindBoolean(8, renewal.isUnlimited)
    mapped.bindBoolean(9, renewal.isUnlimitedText)
    mapped.bindBoolean(10, renewal.isUnlimitedVoice)
  }

  /**
   * Keeps the key so that each execute call rebinds it; LIMIT 1 means at most one row ever reaches
   * the mapper.
   */
  private inner class GetRenewalByIdQuery<out T : Any>(
    private val object_id: Int,
    private val object_table: String,
    mapper: (SqlCursor) -> T,
  ) : ExecutableQuery<T>(mapper) {
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-1848227386, """SELECT RenewalDBO.object_id, RenewalDBO.object_table, RenewalDBO.status, RenewalDBO.validity, RenewalDBO.price, RenewalDBO.data, RenewalDBO.voice, RenewalDBO.text, RenewalDBO.isUnlimited, RenewalDBO.isUnlimitedText, RenewalDBO.isUnlimitedVoice FROM RenewalDBO
    |WHERE object_id = ? AND object_table = ?
    |LIMIT 1
    """.trimMargin(), mapper, 2) {
      // this@GetRenewalByIdQuery names the query, because plain this inside the binder is the
      // prepared statement.
      bindQueryParams(this@GetRenewalByIdQuery, this)
    }

    override fun toString(): String = "RenewalDBO.sq:getRenewalById"

    private fun bindQueryParams(query: GetRenewalByIdQuery<*>, mapped: SqlPreparedStatement) {
      mapped.bindLong(0, RenewalDBOAdapter.object_idAdapter.encode(query.object_id))
      mapped.bindString(1, query.object_table)
    }
  }
}
