/*
 * Reads and writes rows of the GardaTixDBO table through a SqlDriver, mapping each result row by
 * position either into a caller-supplied lambda or into a GardaTixDBO. Both read paths select the
 * same twenty columns in the same order. The four list columns pass through the adapters, decoded
 * on read and encoded on write, while NULL passes through untouched. Writes suspend until the
 * driver finishes, then call notifyQueries with the table name, which wakes every listener
 * registered under that name. Each statement carries a fixed integer identifier that the driver
 * may use to cache its prepared form.
 */
package app.database

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Generated-style query wrapper for the GardaTixDBO table; list-typed columns are stored as
 * strings and converted through the adapters passed in here.
 */
class GardaTixQueries(
  driver: SqlDriver,
  private val GardaTixDBOAdapter: GardaTixDBO.GardaTixAdapters,
) : SuspendingTransacterImpl(driver) {
  /**
   * Column indexes 0 to 19 must match the SELECT order in QueryGardaTixByIdQuery; adding or
   * reordering a column shifts every index below.
   */
  public fun <T : Any> queryGardaTixById(id: Long, mapper: (
    id: Long,
    iccid: String?,
    label: String?,
    isArchived: Boolean?,
    operatorId: Long,
    lpa: String?,
    matchingId: String?,
    qr: String?,
    confirmationCode: String?,
    qrUrl: String?,
    installationUrl: String?,
    androidWellaNix: Boolean?,
    installationInstructionManual: List<String>?,
    installationInstructionQr: List<String>?,
    installationInstructionDirect: List<String>?,
    installationGuide: String?,
    accessingData: List<String>?,
    isInstalled: Boolean?,
    lastUpdated: Long,
    purchaseOrCreditDate: String?,
  ) -> T): Query<T> = QueryGardaTixByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getBoolean(3),
      cursor.getLong(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getBoolean(11),
      cursor.getString(12)?.let { GardaTixDBOAdapter.installationInstructionManualAdapter.decode(it) },
      cursor.getString(13)?.let { GardaTixDBOAdapter.installationInstructionQrAdapter.decode(it) },
      cursor.getString(14)?.let { GardaTixDBOAdapter.installationInstructionDirectAdapter.decode(it) },
      cursor.getString(15),
      cursor.getString(16)?.let { GardaTixDBOAdapter.accessingDataAdapter.decode(it) },
      cursor.getBoolean(17),
      cursor.getLong(18)!!,
      cursor.getString(19)
    )
  }

  /**
   * Convenience overload that maps each row straight into GardaTixDBO with the same column
   * order as the mapper parameters.
   */
  public fun queryGardaTixById(id: Long): Query<GardaTixDBO> =
      queryGardaTixById(id) { id_, iccid, label, isArchived, operatorId, lpa, matchingId, qr,
      confirmationCode, qrUrl, installationUrl, androidWellaNix, installationInstructionManual,
      installationInstructionQr, installationInstructionDirect, installationGuide, accessingData,
      isInstalled, lastUpdated, purchaseOrCreditDate ->
    GardaTixDBO(
      id_,
      iccid,
      label,
      isArchived,
      operatorId,
      lpa,
      matchingId,
      qr,
      confirmationCode,
      qrUrl,
      installationUrl,
      androidWellaNix,
      installationInstructionManual,
      installationInstructionQr,
      installationInstructionDirect,
      installationGuide,
      accessingData,
      isInstalled,
      lastUpdated,
      purchaseOrCreditDate
    )
  }

  /**
   * Builds a Query whose listener key is the table name, so any write notified under "GardaTixDBO"
   * re-runs it. Rows are sorted by purchaseOrCreditDate as stored text, character by character, so
   * a value starting with "1" sorts before one starting with "9" whatever their lengths, and NULLs
   * group at one end. Columns 0, 4 and 18 are read with a non-null assertion, so a NULL there
   * throws while mapping.
   */
  public fun <T : Any> queryAllSimInstallations(mapper: (
    id: Long,
    iccid: String?,
    label: String?,
    isArchived: Boolean?,
    operatorId: Long,
    lpa: String?,
    matchingId: String?,
    qr: String?,
    confirmationCode: String?,
    qrUrl: String?,
    installationUrl: String?,
    androidWellaNix: Boolean?,
    installationInstructionManual: List<String>?,
    installationInstructionQr: List<String>?,
    installationInstructionDirect: List<String>?,
    installationGuide: String?,
    accessingData: List<String>?,
    isInstalled: Boolean?,
    lastUpdated: Long,
    purchaseOrCreditDate: String?,
  ) -> T): Query<T> = Query(505074036, arrayOf("GardaTixDBO"), driver, "GardaTixDBO.sq",
      "queryAllSimInstallations",
      "SELECT GardaTixDBO.id, GardaTixDBO.iccid, GardaTixDBO.label, GardaTixDBO.isArchived, GardaTixDBO.operatorId, GardaTixDBO.lpa, GardaTixDBO.matchingId, GardaTixDBO.qr, GardaTixDBO.confirmationCode, GardaTixDBO.qrUrl, GardaTixDBO.installationUrl, GardaTixDBO.androidWellaNix, GardaTixDBO.installationInstructionManual, GardaTixDBO.installationInstructionQr, GardaTixDBO.installationInstructionDirect, GardaTixDBO.installationGuide, GardaTixDBO.accessingData, GardaTixDBO.isInstalled, GardaTixDBO.lastUpdated, GardaTixDBO.purchaseOrCreditDate FROM GardaTixDBO ORDER BY purchaseOrCreditDate")
      { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getBoolean(3),
      cursor.getLong(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getBoolean(11),
      cursor.getString(12)?.let { GardaTixDBOAdapter.installationInstructionManualAdapter.decode(it) },
      cursor.getString(13)?.let { GardaTixDBOAdapter.installationInstructionQrAdapter.decode(it) },
      cursor.getString(14)?.let { GardaTixDBOAdapter.installationInstructionDirectAdapter.decode(it) },
      cursor.getString(15),
      cursor.getString(16)?.let { GardaTixDBOAdapter.accessingDataAdapter.decode(it) },
      cursor.getBoolean(17),
      cursor.getLong(18)!!,
      cursor.getString(19)
    )
  }

  /**
   * Hands the mapper's values to the GardaTixDBO constructor by position, so swapping two
   * same-typed columns in the SELECT would move values between fields without any compile error.
   */
  public fun queryAllSimInstallations(): Query<GardaTixDBO> =
      queryAllSimInstallations { id, iccid, label, isArchived, operatorId, lpa, matchingId, qr,
      confirmationCode, qrUrl, installationUrl, androidWellaNix, installationInstructionManual,
      installationInstructionQr, installationInstructionDirect, installationGuide, accessingData,
      isInstalled, lastUpdated, purchaseOrCreditDate ->
    GardaTixDBO(
      id,
      iccid,
      label,
      isArchived,
      operatorId,
      lpa,
      matchingId,
      qr,
      confirmationCode,
      qrUrl,
      installationUrl,
      androidWellaNix,
      installationInstructionManual,
      installationInstructionQr,
      installationInstructionDirect,
      installationGuide,
      accessingData,
      isInstalled,
      lastUpdated,
      purchaseOrCreditDate
    )
  }

  /**
   * Clears every row; the notify step is what makes live queries on GardaTixDBO refresh,
   * since the DELETE alone does not.
   */
  public suspend fun deleteAll() {
    // The final 0 is the placeholder count, since the statement binds nothing; await suspends
    // until the driver has run the DELETE.
    driver.execute(1128504372, """DELETE FROM GardaTixDBO""", 0).await()
    // Reuses the DELETE's identifier and emits the table name, which reaches listeners on both
    // queryAllSimInstallations and every QueryGardaTixByIdQuery instance.
    notifyQueries(1128504372) { emit ->
      emit("GardaTixDBO")
    }
  }

  /**
   * Writes one whole row: INSERT OR REPLACE removes any row that clashes on a primary or unique
   * key before inserting, so columns are overwritten, not merged. For example, calling it for an
   * existing id with label = null leaves that row's label NULL even if it had a value before.
   */
  public suspend fun insertOrReplace(
    id: Long?,
    iccid: String?,
    label: String?,
    isArchived: Boolean?,
    operatorId: Long,
    lpa: String?,
    matchingId: String?,
    qr: String?,
    confirmationCode: String?,
    qrUrl: String?,
    installationUrl: String?,
    androidWellaNix: Boolean?,
    installationInstructionManual: List<String>?,
    installationInstructionQr: List<String>?,
    installationInstructionDirect: List<String>?,
    installationGuide: String?,
    accessingData: List<String>?,
    isInstalled: Boolean?,
    lastUpdated: Long,
    purchaseOrCreditDate: String?
  ) {
    // The 20 after the SQL is the placeholder count and must equal the number of ? marks;
    // trimMargin strips the leading | so the driver gets plain SQL.
    driver.execute(437672351, """
        |INSERT OR REPLACE INTO GardaTixDBO (
        |    id, iccid, label, isArchived, operatorId, lpa, matchingId,
        |    qr, confirmationCode, qrUrl, installationUrl, androidWellaNix,
        |    installationInstructionManual, installationInstructionQr, installationInstructionDirect,
        |    installationGuide, accessingData, isInstalled, lastUpdated, purchaseOrCreditDate
        |) VALUES (
        |    ?, ?, ?, ?, ?, ?, ?,
        |    ?, ?, ?, ?, ?,
        |    ?, ?, ?, ?,
        |    ?, ?, ?, ?
        |)
        """.trimMargin(), 20) {
          // Bind indexes are zero-based and follow the column list of the INSERT, not the
          // parameter names, so 0 to 19 must stay aligned with that list.
          bindLong(0, id)
          bindString(1, iccid)
          bindString(2, label)
          bindBoolean(3, isArchived)
          bindLong(4, operatorId)
          bindString(5, lpa)
          bindString(6, matchingId)
          bindString(7, qr)
          bindString(8, confirmationCode)
          bindString(9, qrUrl)
          bindString(10, installationUrl)
          bindBoolean(11, androidWellaNix)
          // A null list is bound as NULL without calling the adapter. A non-null list becomes one
          // string through encode, and both queries rebuild it with the same adapter's decode, so
          // the two sides must stay paired.
          bindString(12,
              installationInstructionManual?.let {
                          GardaTixDBOAdapter.installationInstructionManualAdapter.encode(it) }
              )
          bindString(13,
              installationInstructionQr?.let {
                          GardaTixDBOAdapter.installationInstructionQrAdapter.encode(it) }
              )
          bindString(14,
              installationInstructionDirect?.let {
                          GardaTixDBOAdapter.installationInstructionDirectAdapter.encode(it) }
              )
          bindString(15, installationGuide)
          // accessingData uses its own adapter, separate from the three installation instruction
          // adapters, so its stored string format can differ from theirs.
          bindString(16,
              accessingData?.let {
                          GardaTixDBOAdapter.accessingDataAdapter.encode(it) }
              )
          bindBoolean(17, isInstalled)
          bindLong(18, lastUpdated)
          bindString(19, purchaseOrCreditDate)
        }.await()
    // Notifying after await means observers of queryAllSimInstallations and
    // queryGardaTixById re-query only once the row is written.
    notifyQueries(437672351) { emit ->
      emit("GardaTixDBO")
    }
  }

  /**
   * A Query subclass instead of the Query factory, because it must keep the id and bind it again
   * each time it re-runs after a notification.
   */
  private inner class QueryGardaTixByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on the whole table, not on one row, so a write to any row makes observers of every
     * id re-query, even when their own row did not change.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("GardaTixDBO", listener = listener)
    }

    /**
     * Removal uses the same table key as addListener, so it must be given the same listener
     * instance that was added.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("GardaTixDBO", listener = listener)
    }

    /**
     * The 1 is the placeholder count. The mapper here is the cursor walker from the Query methods
     * that run it, such as executeAsList, and it applies the row mapper built in
     * queryGardaTixById.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-2095597580,
    "SELECT GardaTixDBO.id, GardaTixDBO.iccid, GardaTixDBO.label, GardaTixDBO.isArchived, GardaTixDBO.operatorId, GardaTixDBO.lpa, GardaTixDBO.matchingId, GardaTixDBO.qr, GardaTixDBO.confirmationCode, GardaTixDBO.qrUrl, GardaTixDBO.installationUrl, GardaTixDBO.androidWellaNix, GardaTixDBO.installationInstructionManual, GardaTixDBO.installationInstructionQr, GardaTixDBO.installationInstructionDirect, GardaTixDBO.installationGuide, GardaTixDBO.accessingData, GardaTixDBO.isInstalled, GardaTixDBO.lastUpdated, GardaTixDBO.purchaseOrCreditDate FROM GardaTixDBO WHERE id = ?",
    mapper, 1) {
      // Binds the id captured at construction; an id with no matching row just yields no rows.
      bindLong(0, id)
    }

    /**
     * Reports the file name and query label, matching the pair passed to the Query factory in
     * queryAllSimInstallations.
     */
    public override fun toString(): String = "GardaTixDBO.sq:queryGardaTixById"
  }
}
