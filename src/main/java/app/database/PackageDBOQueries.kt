/*
 * Stores and reads rows of the PackageDBO table that belong to an owner given by an object id and
 * a table name. Reads go through selectByObject, which wraps an ObjectPackageQuery whose SELECT
 * runs only when that query is executed, and a mapper turns each cursor row into a value. insert
 * and deleteByObject run their statement on the shared driver, await it, then notify listeners of
 * PackageDBO. Every Int and Price column passes through the adapter, encoded on write and decoded
 * on read.
 */
package app.database

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.calralia.sdk.model.Price

/**
 * The adapter holds the per-column encoders and decoders that all three statements and the query
 * share, so a change to one column's stored form must keep encode and decode in step.
 */
class PackageDBOQueries(
  driver: SqlDriver,
  private val adapter: PackageRecord.PackageRecordAdapter,
) : SuspendingTransacterImpl(driver) {
  /**
   * Removes every row whose object_id and object_table both equal the arguments; because SQL
   * equality with NULL is never true, a null object_table deletes no rows.
   */
  public suspend fun deleteByObject(object_id: Int, object_table: String?) {
    driver.execute(identifier = 231698735,
        sql = """
    |DELETE FROM PackageDBO
    |WHERE object_id = ? AND object_table = ?
    """.trimMargin(), parameters = 2) {
      // object_id is stored in its encoded Long form, so it must go through the same
      // objectIdAdapter that insert and the query use, or the WHERE clause would not match.
      bindLong(0, adapter.objectIdAdapter.encode(object_id))
      bindString(1, object_table)
    }.await()
    // Runs only after the delete has been awaited, so listeners of the PackageDBO table re-read
    // data that no longer holds the removed rows.
    notifyQueries(231698735, { emit ->
      emit("PackageDBO")
    })
  }

  /**
   * Convenience overload that passes a mapper building a PackageRecord from the decoded columns in
   * the order the generic overload supplies them.
   */
  public fun selectByObject(
    object_id: Int,
    object_table: String,
  ): ExecutableQuery<PackageRecord> = selectByObject(object_id, object_table) { id, object_id_, object_table_, slug, type,
      price, amount, day, unlimited, isUnlimitedText, isUnlimitedVoice, trafficPolicy, activation,
      orderId, isActive, isExpired, remaining, expiredAt, title, data_, note, shortInfo, operatorId,
      canActivate, zentaLixId, status, isStock, callingCredit, fairUsagePolicy, voice, text,
      freemiumShareLink, isFreemium, validity, isPopular ->
    PackageRecord(
      id,
      object_id_,
      object_table_,
      slug,
      type,
      price,
      amount,
      day,
      unlimited,
      isUnlimitedText,
      isUnlimitedVoice,
      trafficPolicy,
      activation,
      orderId,
      isActive,
      isExpired,
      remaining,
      expiredAt,
      title,
      data_,
      note,
      shortInfo,
      operatorId,
      canActivate,
      zentaLixId,
      status,
      isStock,
      callingCredit,
      fairUsagePolicy,
      voice,
      text,
      freemiumShareLink,
      isFreemium,
      validity,
      isPopular
    )
  }

  /**
   * Each cursor index matches a position in the SELECT list of ObjectPackageQuery, so for example
   * index 19 reads the data column and hands it on as data_. Columns 0, 1, 2 and 34 (id,
   * object_id, object_table, isPopular) are forced non-null with !!, so a NULL there throws while
   * mapping; every other column may be NULL, and adapters decode only values that are present.
   */
  public fun <T : Any> selectByObject(
    object_id: Int,
    object_table: String,
    mapper: (
      id: Int,
      object_id: Int,
      object_table: String,
      slug: String?,
      type: String?,
      price: Price?,
      amount: Int?,
      day: Int?,
      unlimited: Boolean?,
      isUnlimitedText: Boolean?,
      isUnlimitedVoice: Boolean?,
      trafficPolicy: String?,
      activation: String?,
      orderId: Int?,
      isActive: Boolean?,
      isExpired: Boolean?,
      remaining: String?,
      expiredAt: String?,
      title: String?,
      data_: String?,
      note: String?,
      shortInfo: String?,
      operatorId: Int?,
      canActivate: Boolean?,
      zentaLixId: Int?,
      status: String?,
      isStock: Boolean?,
      callingCredit: String?,
      fairUsagePolicy: String?,
      voice: Int?,
      text: Int?,
      freemiumShareLink: String?,
      isFreemium: Boolean?,
      validity: String?,
      isPopular: Boolean,
    ) -> T,
  ): ExecutableQuery<T> = ObjectPackageQuery(object_id, object_table) { cursor ->
    mapper(
      adapter.idAdapter.decode(cursor.getLong(0)!!),
      adapter.objectIdAdapter.decode(cursor.getLong(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)?.let { adapter.priceAdapter.decode(it) },
      cursor.getLong(6)?.let { adapter.amountAdapter.decode(it) },
      cursor.getLong(7)?.let { adapter.dayAdapter.decode(it) },
      cursor.getBoolean(8),
      cursor.getBoolean(9),
      cursor.getBoolean(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getLong(13)?.let { adapter.orderIdAdapter.decode(it) },
      cursor.getBoolean(14),
      cursor.getBoolean(15),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getLong(22)?.let { adapter.operatorIdAdapter.decode(it) },
      cursor.getBoolean(23),
      cursor.getLong(24)?.let { adapter.zentaLixIdAdapter.decode(it) },
      cursor.getString(25),
      cursor.getBoolean(26),
      cursor.getString(27),
      cursor.getString(28),
      cursor.getLong(29)?.let { adapter.voiceAdapter.decode(it) },
      cursor.getLong(30)?.let { adapter.textAdapter.decode(it) },
      cursor.getString(31),
      cursor.getBoolean(32),
      cursor.getString(33),
      cursor.getBoolean(34)!!
    )
  }

  /**
   * INSERT OR REPLACE means that a row colliding with an existing one on a unique constraint
   * replaces it instead of failing, so calling this twice with the same record leaves one row.
   */
  public suspend fun insert(Package: PackageRecord) {
    driver.execute(identifier = 1434684820,
        sql = """
    |INSERT OR REPLACE INTO PackageDBO (
    |    id,
    |    slug,
    |    type,
    |    price,
    |    amount,
    |    day,
    |    validity,
    |    unlimited,
    |    isUnlimitedText,
    |    isUnlimitedVoice,
    |    trafficPolicy,
    |    activation,
    |    orderId,
    |    isActive,
    |    isExpired,
    |    remaining,
    |    expiredAt,
    |    title,
    |    data,
    |    note,
    |    shortInfo,
    |    operatorId,
    |    canActivate,
    |    zentaLixId,
    |    status,
    |    isStock,
    |    callingCredit,
    |    fairUsagePolicy,
    |    voice,
    |    text,
    |    freemiumShareLink,
    |    isFreemium,
    |    object_id,
    |    object_table,
    |    isPopular
    |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), parameters = 35) {
      // The record's packageId is written to the id column, which the query later returns as the
      // first mapper argument.
      bindLong(0, adapter.idAdapter.encode(Package.packageId))
      bindString(1, Package.slug)
      bindString(2, Package.type)
      // A null price is bound as NULL and skips the adapter; otherwise the Price is stored as the
      // adapter's String form.
      bindString(3, Package.price?.let { adapter.priceAdapter.encode(it) })
      bindLong(4, Package.amount?.let { adapter.amountAdapter.encode(it) })
      bindLong(5, Package.day?.let { adapter.dayAdapter.encode(it) })
      // validity sits at bind index 6 here but at cursor index 33 in the SELECT, since the two
      // column lists are ordered differently; each index must follow its own statement's list.
      bindString(6, Package.validity)
      bindBoolean(7, Package.unlimited)
      bindBoolean(8, Package.isUnlimitedText)
      bindBoolean(9, Package.isUnlimitedVoice)
      bindString(10, Package.trafficPolicy)
      bindString(11, Package.activation)
      bindLong(12, Package.orderId?.let { adapter.orderIdAdapter.encode(it) })
      bindBoolean(13, Package.isActive)
      bindBoolean(14, Package.isExpired)
      bindString(15, Package.remaining)
      bindString(16, Package.expiredAt)
      bindString(17, Package.title)
      bindString(18, Package.data)
      bindString(19, Package.note)
      bindString(20, Package.shortInfo)
      bindLong(21, Package.operatorId?.let { adapter.operatorIdAdapter.encode(it) })
      bindBoolean(22, Package.canActivate)
      bindLong(23, Package.zentaLixId?.let { adapter.zentaLixIdAdapter.encode(it) })
      bindString(24, Package.status)
      bindBoolean(25, Package.isStock)
      bindString(26, Package.callingCredit)
      bindString(27, Package.fairUsagePolicy)
      bindLong(28, Package.voice?.let { adapter.voiceAdapter.encode(it) })
      bindLong(29, Package.text?.let { adapter.textAdapter.encode(it) })
      bindString(30, Package.freemiumShareLink)
      bindBoolean(31, Package.isFreemium)
      // The owner key is bound last, at indices 32 and 33, matching the column list's order, and
      // must be encoded the same way deleteByObject and the query encode it.
      bindLong(32, adapter.objectIdAdapter.encode(Package.objectId))
      bindString(33, Package.objectTable)
      bindBoolean(34, Package.isPopular)
    }.await()
    // Emitting the PackageDBO table name tells registered listeners that the table changed, once
    // the insert has been awaited.
    notifyQueries(1434684820, { emit ->
      emit("PackageDBO")
    })
  }

  /**
   * Inner class so it can reach the outer driver and adapter; it keeps the two filter values and
   * binds them each time execute runs.
   */
  private inner class ObjectPackageQuery<out T : Any>(
    public val object_id: Int,
    public val object_table: String,
    mapper: (SqlCursor) -> T,
  ) : ExecutableQuery<T>(mapper) {
    /**
     * Every execution sends the same SELECT with fresh bindings, and the caller's mapper consumes
     * the cursor to build the result.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = -1210584494,
        sql = """
        |SELECT PackageDBO.id, PackageDBO.object_id, PackageDBO.object_table, PackageDBO.slug, PackageDBO.type, PackageDBO.price, PackageDBO.amount, PackageDBO.day, PackageDBO.unlimited, PackageDBO.isUnlimitedText, PackageDBO.isUnlimitedVoice, PackageDBO.trafficPolicy, PackageDBO.activation, PackageDBO.orderId, PackageDBO.isActive, PackageDBO.isExpired, PackageDBO.remaining, PackageDBO.expiredAt, PackageDBO.title, PackageDBO.data, PackageDBO.note, PackageDBO.shortInfo, PackageDBO.operatorId, PackageDBO.canActivate, PackageDBO.zentaLixId, PackageDBO.status, PackageDBO.isStock, PackageDBO.callingCredit, PackageDBO.fairUsagePolicy, PackageDBO.voice, PackageDBO.text, PackageDBO.freemiumShareLink, PackageDBO.isFreemium, PackageDBO.validity, PackageDBO.isPopular FROM PackageDBO
        |WHERE object_id = ? AND object_table = ?
        """.trimMargin(), mapper = mapper, parameters = 2) {
        // The WHERE clause compares against stored encoded ids, so object_id is encoded here
        // exactly as insert stored it.
        bindLong(0, adapter.objectIdAdapter.encode(object_id))
        bindString(1, object_table)
      }

    /**
     * A fixed label naming the query, returned whatever filter values the instance holds.
     */
    override fun toString(): String = "PackageDBO.sq:get"
  }
}
