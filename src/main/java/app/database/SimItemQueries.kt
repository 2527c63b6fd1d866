/*
 * Wraps every read and write on the SimItemDBO table behind suspending calls and lazy Query
 * objects. Each write runs its SQL through the driver, awaits it, then calls notifyQueries with
 * the table name so that live queries re-run. Each read pairs a public method that builds
 * SimItemRecord (or GetSortIdAndSimType) with a Mapped variant that takes any mapper, backed by a
 * private Query subclass holding the bound arguments and the SQL. The injected adapter converts
 * between Kotlin Int or VerificationStatus values and the Long or String column values on both the
 * bind side and the cursor side.
 */
package app.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.calralia.sdk.model.VerificationStatus

/**
 * The driver goes to SuspendingTransacterImpl, which supplies the driver and notifyQueries used
 * below. The adapter must be the same one used for writes, or decoded ids and statuses will not
 * match what was stored.
 */
public class SimItemQueries(
  driver: SqlDriver,
  private val SimItemDBOAdapter: SimItemRecord.SimItemAdapter,
) : SuspendingTransacterImpl(driver) {
  /**
   * Removes at most the rows whose id matches. A missing id deletes nothing, but listeners are
   * still notified.
   */
  public suspend fun deleteById(id: Int) {
    driver.execute(1578921437, """
        |DELETE FROM SimItemDBO
        |WHERE id = ?
        """.trimMargin(), 1) {
          // Binding indexes start at 0. The Int id is widened to the Long that SQLite stores
          // through idAdapter, matching the decode in the read mappers.
          bindLong(0, SimItemDBOAdapter.idAdapter.encode(id))
        }.await()
    // This must run after await, so that re-executed queries see the committed delete. Every
    // SimItemDBO listener fires, whatever the id.
    notifyQueries(1578921437) { emit ->
      emit("SimItemDBO")
    }
  }

  /**
   * Deletes every row of that simType. Because the simType is bound as a parameter, the value is
   * never spliced into the SQL.
   */
  public suspend fun deleteBySimType(simType: String) {
    driver.execute(-1402125009, """
        |DELETE FROM SimItemDBO
        |WHERE simType = ?
        """.trimMargin(), 1) {
          bindString(0, simType)
        }.await()
    notifyQueries(-1402125009) { emit ->
      emit("SimItemDBO")
    }
  }

  /**
   * It takes zero parameters, so no binder lambda is passed. The table stays, and only its rows
   * go.
   */
  public suspend fun deleteAll() {
    driver.execute(1006831501, """DELETE FROM SimItemDBO""", 0).await()
    notifyQueries(1006831501) { emit ->
      emit("SimItemDBO")
    }
  }

  /**
   * Returns ids ordered by sortId. The id column is declared non-null, so !! is expected to hold,
   * and decode turns the Long back into Int.
   */
  public fun getAllIdsBySimType(simType: String): Query<Int> = GetAllIdsBySimType(simType) { cursor
        ->
    SimItemDBOAdapter.idAdapter.decode(cursor.getLong(0)!!)
  }

  /**
   * Builds a SimItemRecord positionally. The lambda's arguments must stay in the record
   * constructor's order, because a swap of two same-typed values such as the Booleans would still
   * compile.
   */
  public fun getById(id: Int): Query<SimItemRecord> = getByIdMapped(id) { simItemId, simType, iccid, isArchived, operatorId, hasNotificationSupport, hasWellaNix, msisdn, label, isFreemium, postKycPackageId, kycStatus, orderId, sortId, isInstalled ->
    SimItemRecord(
      simItemId,
      simType,
      iccid,
      isArchived,
      operatorId,
      hasNotificationSupport,
      hasWellaNix,
      msisdn,
      label,
      isFreemium,
      postKycPackageId,
      kycStatus,
      orderId,
      sortId,
      isInstalled
    )
  }

  /**
   * The cursor columns are read by position and must match the SELECT order in GetById. Non-null
   * columns are read with !!, so a NULL stored in id, simType, iccid, isArchived, operatorId,
   * hasNotificationSupport, hasWellaNix or isFreemium throws when mapped. The nullable
   * columns map NULL to null.
   */
  public fun <T : Any> getByIdMapped(id: Int, mapper: (
    id: Int,
    simType: String,
    iccid: String,
    isArchived: Boolean,
    operatorId: Int,
    hasNotificationSupport: Boolean,
    hasWellaNix: Boolean,
    msisdn: String?,
    label: String?,
    isFreemium: Boolean,
    postKycPackageId: Int?,
    kycStatus: VerificationStatus?,
    orderId: Int?,
    sortId: Int?,
    isInstalled: Boolean?,
  ) -> T): Query<T> = GetById(id) { cursor ->
    mapper(
      SimItemDBOAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      SimItemDBOAdapter.operatorIdAdapter.decode(cursor.getLong(4)!!),
      cursor.getBoolean(5)!!,
      cursor.getBoolean(6)!!,
      cursor.getString(7),
      cursor.getString(8),
      cursor.getBoolean(9)!!,
      cursor.getLong(10)?.let { SimItemDBOAdapter.postKycPackageIdAdapter.decode(it) },
      cursor.getString(11)?.let { SimItemDBOAdapter.kycStatusAdapter.decode(it) },
      cursor.getLong(12)?.let { SimItemDBOAdapter.orderIdAdapter.decode(it) },
      cursor.getLong(13)?.let { SimItemDBOAdapter.sortIdAdapter.decode(it) },
      cursor.getBoolean(14)
    )
  }

  /**
   * The lambda names its second argument simType_ so that it does not shadow the method's simType
   * parameter.
   */
  public fun getBySimType(simType: String): Query<SimItemRecord> = getBySimTypeMapped(simType) {
      simItemId, simType_, iccid, isArchived, operatorId, hasNotificationSupport, hasWellaNix,
      msisdn, label, isFreemium, postKycPackageId, kycStatus, orderId, sortId, isInstalled ->
    SimItemRecord(
      simItemId,
      simType_,
      iccid,
      isArchived,
      operatorId,
      hasNotificationSupport,
      hasWellaNix,
      msisdn,
      label,
      isFreemium,
      postKycPackageId,
      kycStatus,
      orderId,
      sortId,
      isInstalled
    )
  }

  /**
   * It reads the same fifteen columns in the same order as getByIdMapped, so a change to the
   * SELECT in GetBySimType must be mirrored here and in the other full-row mappers.
   */
  public fun <T : Any> getBySimTypeMapped(simType: String, mapper: (
    simItemId: Int,
    simType: String,
    iccid: String,
    isArchived: Boolean,
    operatorId: Int,
    hasNotificationSupport: Boolean,
    hasWellaNix: Boolean,
    msisdn: String?,
    label: String?,
    isFreemium: Boolean,
    postKycPackageId: Int?,
    kycStatus: VerificationStatus?,
    orderId: Int?,
    sortId: Int?,
    isInstalled: Boolean?,
  ) -> T): Query<T> = GetBySimType(simType) { cursor ->
    mapper(
      SimItemDBOAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      SimItemDBOAdapter.operatorIdAdapter.decode(cursor.getLong(4)!!),
      cursor.getBoolean(5)!!,
      cursor.getBoolean(6)!!,
      cursor.getString(7),
      cursor.getString(8),
      cursor.getBoolean(9)!!,
      cursor.getLong(10)?.let { SimItemDBOAdapter.postKycPackageIdAdapter.decode(it) },
      cursor.getString(11)?.let { SimItemDBOAdapter.kycStatusAdapter.decode(it) },
      cursor.getLong(12)?.let { SimItemDBOAdapter.orderIdAdapter.decode(it) },
      cursor.getLong(13)?.let { SimItemDBOAdapter.sortIdAdapter.decode(it) },
      cursor.getBoolean(14)
    )
  }

  /**
   * limit is the page size and offset is the number of rows skipped. For example, limit 20 and
   * offset 40 yields the 41st to 60th rows of that simType in sortId order.
   */
  public fun getBySimTypePaginated(
    simType: String,
    limit: Long,
    offset: Long,
  ): Query<SimItemRecord> = getBySimTypePaginatedMapped(simType, limit, offset) { simItemId,
      simType_, iccid, isArchived, operatorId, hasNotificationSupport, hasWellaNix, msisdn,
      label, isFreemium, postKycPackageId, kycStatus, orderId, sortId, isInstalled ->
    SimItemRecord(
      simItemId,
      simType_,
      iccid,
      isArchived,
      operatorId,
      hasNotificationSupport,
      hasWellaNix,
      msisdn,
      label,
      isFreemium,
      postKycPackageId,
      kycStatus,
      orderId,
      sortId,
      isInstalled
    )
  }

  /**
   * Naming the first mapper argument id rather than simItemId has no effect. Arguments are passed
   * by position only.
   */
  public fun <T : Any> getBySimTypePaginatedMapped(
    simType: String,
    limit: Long,
    offset: Long,
    mapper: (
      id: Int,
      simType: String,
      iccid: String,
      isArchived: Boolean,
      operatorId: Int,
      hasNotificationSupport: Boolean,
      hasWellaNix: Boolean,
      msisdn: String?,
      label: String?,
      isFreemium: Boolean,
      postKycPackageId: Int?,
      kycStatus: VerificationStatus?,
      orderId: Int?,
      sortId: Int?,
      isInstalled: Boolean?,
    ) -> T,
  ): Query<T> = GetBySimTypePaginated(simType, limit, offset) { cursor ->
    mapper(
      SimItemDBOAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      SimItemDBOAdapter.operatorIdAdapter.decode(cursor.getLong(4)!!),
      cursor.getBoolean(5)!!,
      cursor.getBoolean(6)!!,
      cursor.getString(7),
      cursor.getString(8),
      cursor.getBoolean(9)!!,
      cursor.getLong(10)?.let { SimItemDBOAdapter.postKycPackageIdAdapter.decode(it) },
      cursor.getString(11)?.let { SimItemDBOAdapter.kycStatusAdapter.decode(it) },
      cursor.getLong(12)?.let { SimItemDBOAdapter.orderIdAdapter.decode(it) },
      cursor.getLong(13)?.let { SimItemDBOAdapter.sortIdAdapter.decode(it) },
      cursor.getBoolean(14)
    )
  }

  /**
   * Returns only the row's sortId and simType, without mapping the full record.
   */
  public fun getSortIdAndSimType(id: Int): Query<GetSortIdAndSimType> = getSortIdAndSimTypeMapped(id) {
      sortId, simType -> GetSortIdAndSimType(
      sortId,
      simType
      )
      }

  /**
   * sortId may be NULL and stays null. simType is read with !!, so a NULL there throws during
   * mapping.
   */
  public fun <T : Any> getSortIdAndSimTypeMapped(id: Int, mapper: (sortId: Int?, simType: String) ->
      T): Query<T> = GetSortIdAndSimTypeQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)?.let { SimItemDBOAdapter.sortIdAdapter.decode(it) },
      cursor.getString(1)!!
    )
  }

  /**
   * INSERT OR REPLACE means that a row conflicting on a unique constraint is deleted and this one
   * is inserted. Calling it again with the same key overwrites rather than fails.
   */
  public suspend fun insertSimItem(simItem: SimItemRecord) {
    driver.execute(1262520441, """
        |INSERT OR REPLACE INTO SimItemDBO (
        |    id,
        |    simType,
        |    iccid,
        |    isArchived,
        |    operatorId,
        |    hasNotificationSupport,
        |    hasWellaNix,
        |    msisdn,
        |    label,
        |    isFreemium,
        |    postKycPackageId,
        |    kycStatus,
        |    orderId,
        |    sortId,
        |    isInstalled
        |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 15) {
          // The bind index order must follow the column list above. Index 0 goes to id, and so on
          // through index 14 for isInstalled.
          bindLong(0, SimItemDBOAdapter.idAdapter.encode(simItem.simItemId))
          bindString(1, simItem.simType)
          bindString(2, simItem.iccid)
          bindBoolean(3, simItem.isArchived)
          bindLong(4, SimItemDBOAdapter.operatorIdAdapter.encode(simItem.operatorId))
          bindBoolean(5, simItem.hasNotificationSupport)
          bindBoolean(6, simItem.hasWellaNix)
          bindString(7, simItem.msisdn)
          bindString(8, simItem.label)
          bindBoolean(9, simItem.isFreemium)
          // Nullable fields are encoded only when present. Otherwise null is bound, which stores
          // SQL NULL.
          bindLong(10, simItem.postKycPackageId?.let { SimItemDBOAdapter.postKycPackageIdAdapter.encode(it) })
          bindString(11, simItem.kycStatus?.let { SimItemDBOAdapter.kycStatusAdapter.encode(it) })
          bindLong(12, simItem.orderId?.let { SimItemDBOAdapter.orderIdAdapter.encode(it) })
          bindLong(13, simItem.sortId?.let { SimItemDBOAdapter.sortIdAdapter.encode(it) })
          // isInstalled is a nullable Boolean bound without an adapter, so null stores NULL.
          bindBoolean(14, simItem.isInstalled)
        }.await()
    // This notifies even when the insert only replaced an identical row.
    notifyQueries(1262520441) { emit ->
      emit("SimItemDBO")
    }
  }

  /**
   * Being inner lets the query reach the enclosing driver and adapter. The mapper passed in is
   * kept by Query and applied to each row.
   */
  private inner class GetAllIdsBySimType<out T : Any>(
    public val simType: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listeners are keyed by table name, so any write in this class that emits SimItemDBO
     * re-notifies this query.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SimItemDBO", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SimItemDBO", listener = listener)
    }

    /**
     * It runs only when the Query is executed, not at construction. In SQLite, ascending order
     * places NULL sortId rows first.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = 771406925,
      sql = """
      |SELECT id FROM SimItemDBO
      |WHERE simType = ?
      |ORDER BY sortId ASC
      """.trimMargin(),
      mapper = mapper,
      parameters = 1
    ) {
      bindString(0, simType)
    }

    /**
     * This label identifies the query in logs and debugging output.
     */
    override fun toString(): String = "SimItemDBO.sq:getAllIdsBySimType"
  }

  /**
   * It filters on id only and has no ORDER BY, so it relies on id matching at most the rows the
   * caller expects.
   */
  private inner class GetById<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SimItemDBO", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SimItemDBO", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = -1549355384,
      sql = """
      |SELECT SimItemDBO.id, SimItemDBO.simType, SimItemDBO.iccid, SimItemDBO.isArchived, SimItemDBO.operatorId, SimItemDBO.hasNotificationSupport, SimItemDBO.hasWellaNix, SimItemDBO.msisdn, SimItemDBO.label, SimItemDBO.isFreemium, SimItemDBO.postKycPackageId, SimItemDBO.kycStatus, SimItemDBO.orderId, SimItemDBO.sortId, SimItemDBO.isInstalled FROM SimItemDBO
      |WHERE id = ?
      """.trimMargin(),
      mapper = mapper,
      parameters = 1
    ) {
      // The id is encoded the same way as in deleteById and insertSimItem, so the lookup compares
      // like values.
      bindLong(0, SimItemDBOAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "SimItemDBO.sq:getById"
  }

  /**
   * limit and offset are kept as public fields so that the statement can be re-executed with the
   * same page after a table change.
   */
  private inner class GetBySimTypePaginated<out T : Any>(
    public val simType: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SimItemDBO", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SimItemDBO", listener = listener)
    }

    /**
     * Pagination is applied after ORDER BY, so pages are stable only while sortId values do not
     * change between calls.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = -563629111,
      sql = """
      |SELECT SimItemDBO.id, SimItemDBO.simType, SimItemDBO.iccid, SimItemDBO.isArchived, SimItemDBO.operatorId, SimItemDBO.hasNotificationSupport, SimItemDBO.hasWellaNix, SimItemDBO.msisdn, SimItemDBO.label, SimItemDBO.isFreemium, SimItemDBO.postKycPackageId, SimItemDBO.kycStatus, SimItemDBO.orderId, SimItemDBO.sortId, SimItemDBO.isInstalled FROM SimItemDBO
      |WHERE simType = ?
      |ORDER BY sortId ASC
      |LIMIT ? OFFSET ?
      """.trimMargin(),
      mapper = mapper,
      parameters = 3
    ) {
      bindString(0, simType)
      // The limit binds to the first ? after simType and the offset to the second, so swapping
      // these lines swaps their meaning.
      bindLong(1, limit)
      bindLong(2, offset)
    }

    override fun toString(): String = "SimItemDBO.sq:getBySimTypePaginated"
  }

  /**
   * Same listener and filter as GetAllIdsBySimType, but it selects all fifteen columns in the
   * order the full-row mappers expect.
   */
  private inner class GetBySimType<out T : Any>(
    public val simType: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SimItemDBO", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SimItemDBO", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = 1306308452,
      sql = """
      |SELECT SimItemDBO.id, SimItemDBO.simType, SimItemDBO.iccid, SimItemDBO.isArchived, SimItemDBO.operatorId, SimItemDBO.hasNotificationSupport, SimItemDBO.hasWellaNix, SimItemDBO.msisdn, SimItemDBO.label, SimItemDBO.isFreemium, SimItemDBO.postKycPackageId, SimItemDBO.kycStatus, SimItemDBO.orderId, SimItemDBO.sortId, SimItemDBO.isInstalled FROM SimItemDBO
      |WHERE simType = ?
      |ORDER BY sortId ASC
      """.trimMargin(),
      mapper = mapper,
      parameters = 1
    ) {
      // This is the only placeholder, and it matches WHERE simType = ?.
      bindString(0, simType)
    }

    override fun toString(): String = "SimItemDBO.sq:getBySimType"
  }

  /**
   * It is named apart from the GetSortIdAndSimType result type returned by getSortIdAndSimType.
   */
  private inner class GetSortIdAndSimTypeQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SimItemDBO", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SimItemDBO", listener = listener)
    }

    /**
     * Column 0 is sortId and column 1 is simType, matching the reads in getSortIdAndSimTypeMapped.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = 1320121545,
      sql = """
      |SELECT sortId, simType FROM SimItemDBO
      |WHERE id = ?
      """.trimMargin(),
      mapper = mapper,
      parameters = 1
    ) {
      // The id is encoded through idAdapter, as in GetById.
      bindLong(0, SimItemDBOAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "SimItemDBO.sq:getSortIdAndSimType"
  }
}
