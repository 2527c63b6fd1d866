/*
 * Reads and writes operator rows and operator-country links in SQLite through a SQLDelight driver,
 * and each write suspends until its statement finishes. Writes bind their parameters by position
 * and pass list and typed columns through the adapters given to the constructor. After each write,
 * the code emits the touched table's name so that queries observing that table run again. The
 * single-operator read builds a query object that binds the id only when it executes, decodes each
 * column through the same adapters, and hands the values to a mapper, which by default builds
 * OperatorDBO. That query listens on the OperatorDBO table name, the same name the operator insert
 * and delete emit.
 */
package app.database

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.calralia.sdk.model.KycAgreementType
import com.calralia.sdk.model.KycProvider

/**
 * The adapter encodes values on insert and decodes them on read, so its encode and decode must
 * stay inverse. Extending SuspendingTransacterImpl lets callers group these suspend calls in one
 * transaction.
 */
public class OperatorQueries(
  driver: SqlDriver,
  private val OperatorDBOAdapter: OperatorDBO.OperatorDBOAdapter,
) : SuspendingTransacterImpl(driver) {
  /**
   * Clears every operator row but leaves OperatorCountryDBO untouched; deleteOperatorCountries
   * clears the links separately.
   */
  public suspend fun deleteOperators(): Unit {
    driver.execute(463840541, """DELETE FROM OperatorDBO""", 0).await()
    // Runs only after await, so listeners that re-query see the table already emptied.
    notifyQueries(463840541) { emit ->
      emit("OperatorDBO")
    }
  }

  public suspend fun deleteOperatorCountries(): Unit {
    driver.execute(1845369717, """DELETE FROM OperatorCountryDBO""", 0).await()
    notifyQueries(1845369717) { emit ->
      emit("OperatorCountryDBO")
    }
  }

  /**
   * INSERT OR REPLACE deletes any existing row that conflicts on a unique key and writes the new
   * one, so repeating a call with the same key overwrites every column rather than failing.
   */
  public suspend fun insertOperator(
    id: Long?,
    title: String?,
    style: String?,
    gradientStart: String?,
    gradientEnd: String?,
    type: String?,
    info: List<String>,
    singleCountryId: Long?,
    isKycVerify: Long,
    isPrepaid: Boolean,
    isMultiPackage: Boolean,
    planType: String?,
    activationPolicy: String?,
    rechargeability: Boolean,
    otherInfo: String?,
    dataRoaming: Boolean,
    apnType: String?,
    apnSingle: String?,
    lastUpdated: Long,
    privacyPolicyUrl: String?,
    operatorLegalName: String?,
    kycType: KycAgreementType?,
    kycExpiryDuration: Int?,
    kycRestriction: String?,
    isKycOneTime: Boolean,
    regionSlug: String?,
    isRouting: Boolean?,
    isOperatorKyc: Boolean,
    kycAddrRequired: Boolean,
    kycProvider: KycProvider?,
    group_id: String?,
  ): Unit {
    // The trailing 31 is the parameter count, and it must equal both the number of placeholders
    // and the binds below; binder indexes are zero-based, 0 to 30, in column-list order.
    driver.execute(1793274029, """
    |INSERT OR REPLACE INTO OperatorDBO (
    |    id, title, style, gradientStart, gradientEnd, type, info, singleCountryId, isKycVerify, isPrepaid, isMultiPackage,
    |     planType, activationPolicy, rechargeability, otherInfo,
    |    dataRoaming, apnType, apnSingle, lastUpdated, privacyPolicyUrl, operatorLegalName, kycType,
    |    kycExpiryDuration, kycRestriction, isKycOneTime, regionSlug, isRouting, isOperatorKyc, kycAddrRequired, kycProvider, group_id
    |) VALUES (
    |     ?, ?, ?, ?, ?, ?,
    |    ?, ?, ?, ?,
    |    ?, ?, ?, ?, ?,
    |    ?, ?, ?, ?, ?, ?, ?,
    |    ?, ?, ?, ?, ?, ?, ?, ?, ?
    |)
    """.trimMargin(), 31) {
      bindLong(0, id)
      bindString(1, title)
      bindString(2, style)
      bindString(3, gradientStart)
      bindString(4, gradientEnd)
      bindString(5, type)
      // The list is stored as one string column, and the read decodes it with this same adapter.
      bindString(6, OperatorDBOAdapter.infoAdapter.encode(info))
      bindLong(7, singleCountryId)
      bindLong(8, isKycVerify)
      bindBoolean(9, isPrepaid)
      bindBoolean(10, isMultiPackage)
      bindString(11, planType)
      bindString(12, activationPolicy)
      bindBoolean(13, rechargeability)
      bindString(14, otherInfo)
      bindBoolean(15, dataRoaming)
      bindString(16, apnType)
      bindString(17, apnSingle)
      bindLong(18, lastUpdated)
      bindString(19, privacyPolicyUrl)
      bindString(20, operatorLegalName)
      // A null value skips the adapter and binds SQL NULL, and the read applies the adapter only
      // to non-null strings, so null survives the round trip.
      bindString(21, kycType?.let { OperatorDBOAdapter.kycTypeAdapter.encode(it) })
      // The Int is stored through the adapter as a Long, and the read converts it back with the
      // same adapter.
      bindLong(22, kycExpiryDuration?.let { OperatorDBOAdapter.kycExpiryDurationAdapter.encode(it) })
      bindString(23, kycRestriction)
      bindBoolean(24, isKycOneTime)
      bindString(25, regionSlug)
      // isRouting is the only nullable Boolean here, so NULL is kept as a third state apart from
      // true and false.
      bindBoolean(26, isRouting)
      bindBoolean(27, isOperatorKyc)
      bindBoolean(28, kycAddrRequired)
      bindString(29, kycProvider?.let { OperatorDBOAdapter.kycProviderAdapter.encode(it) })
      bindString(30, group_id)
    }.await()
    // Observers of OperatorDBO, including OperatorByIdQuery, are told to run again once the insert
    // has completed.
    notifyQueries(1793274029) { emit ->
      emit("OperatorDBO")
    }
  }

  /**
   * Either id may be null and is then stored as NULL; conflicts are resolved by replacement, as in
   * insertOperator.
   */
  public suspend fun insertOperatorCountry(operatorId: Long?, countryId: Long?): Unit {
    driver.execute(664932905,
        """INSERT OR REPLACE INTO OperatorCountryDBO (operatorId, countryId) VALUES (?, ?)""", 2) {
      bindLong(0, operatorId)
      bindLong(1, countryId)
    }.await()
    notifyQueries(664932905) { emit ->
      emit("OperatorCountryDBO")
    }
  }

  /**
   * SQLite's last_insert_rowid gives the rowid of the latest successful insert on the same
   * connection, or 0 if there was none, so the result is never NULL. As an ExecutableQuery it runs
   * once on demand and registers no table listener.
   */
  public fun lastInsertRowId(): ExecutableQuery<Long> =
      Query(2098799798, driver, "OperatorDBO.sq", "lastInsertRowId", """SELECT last_insert_rowid()""", { cursor ->
   return@Query cursor.getLong(0)!!
  })

  /**
   * Uses the OperatorDBO constructor as the mapper, so the lambda's parameter order must match
   * that constructor's argument order.
   */
  public fun queryOperatorById(operatorId: Long): Query<OperatorDBO> = queryOperatorById(operatorId) {
      id, title, style, gradientStart, gradientEnd, type, info, singleCountryId, isKycVerify,
      isPrepaid, isMultiPackage, planType, activationPolicy, rechargeability, otherInfo,
      dataRoaming, apnType, apnSingle, lastUpdated, privacyPolicyUrl, operatorLegalName, kycType,
      kycExpiryDuration, kycRestriction, isKycOneTime, regionSlug, isRouting, isOperatorKyc,
      kycAddrRequired, kycProvider, group_id ->
    OperatorDBO(
      id,
      title,
      style,
      gradientStart,
      gradientEnd,
      type,
      info,
      singleCountryId,
      isKycVerify,
      isPrepaid,
      isMultiPackage,
      planType,
      activationPolicy,
      rechargeability,
      otherInfo,
      dataRoaming,
      apnType,
      apnSingle,
      lastUpdated,
      privacyPolicyUrl,
      operatorLegalName,
      kycType,
      kycExpiryDuration,
      kycRestriction,
      isKycOneTime,
      regionSlug,
      isRouting,
      isOperatorKyc,
      kycAddrRequired,
      kycProvider,
      group_id
    )
  }

  /**
   * Columns read with !! throw NullPointerException if the stored value is NULL, which matters for
   * title, style, planType, group_id and the others typed non-null in the mapper.
   */
  public fun <T : Any> queryOperatorById(operatorId: Long, mapper: (
    id: Long,
    title: String,
    style: String,
    gradientStart: String,
    gradientEnd: String?,
    type: String,
    info: List<String>,
    singleCountryId: Long?,
    isKycVerify: Long,
    isPrepaid: Boolean,
    isMultiPackage: Boolean,
    planType: String,
    activationPolicy: String,
    rechargeability: Boolean,
    otherInfo: String?,
    dataRoaming: Boolean,
    apnType: String?,
    apnSingle: String?,
    lastUpdated: Long,
    privacyPolicyUrl: String?,
    operatorLegalName: String?,
    kycType: KycAgreementType?,
    kycExpiryDuration: Int?,
    kycRestriction: String?,
    isKycOneTime: Boolean,
    regionSlug: String?,
    isRouting: Boolean?,
    isOperatorKyc: Boolean,
    kycAddrRequired: Boolean,
    kycProvider: KycProvider?,
    group_id: String,
  ) -> T): Query<T> = OperatorByIdQuery(operatorId) { cursor ->
    val id = cursor.getLong(0)!!
    // Cursor indexes follow the column order of the SELECT in OperatorByIdQuery.execute, so
    // reordering either side shifts every later value.
    val title = cursor.getString(1)!!
    val style = cursor.getString(2)!!
    val gradientStart = cursor.getString(3)!!
    val gradientEnd = cursor.getString(4)
    val type = cursor.getString(5)!!
    // The stored string is turned back into a list with the same adapter that encoded it on
    // insert.
    val info = OperatorDBOAdapter.infoAdapter.decode(cursor.getString(6)!!)
    val singleCountryId = cursor.getLong(7)
    val isKycVerify = cursor.getLong(8)!!
    val isPrepaid = cursor.getBoolean(9)!!
    val isMultiPackage = cursor.getBoolean(10)!!
    val planType = cursor.getString(11)!!
    val activationPolicy = cursor.getString(12)!!
    val rechargeability = cursor.getBoolean(13)!!
    val otherInfo = cursor.getString(14)
    val dataRoaming = cursor.getBoolean(15)!!
    val apnType = cursor.getString(16)
    val apnSingle = cursor.getString(17)
    val lastUpdated = cursor.getLong(18)!!
    val privacyPolicyUrl = cursor.getString(19)
    val operatorLegalName = cursor.getString(20)
    val kycType = cursor.getString(21)?.let { OperatorDBOAdapter.kycTypeAdapter.decode(it) }
    // getLong returns a Long, and the adapter turns it back into the Int the mapper expects.
    val kycExpiryDuration = cursor.getLong(22)?.let { OperatorDBOAdapter.kycExpiryDurationAdapter.decode(it) }
    val kycRestriction = cursor.getString(23)
    val isKycOneTime = cursor.getBoolean(24)!!
    val regionSlug = cursor.getString(25)
    // There is no !! here, so a NULL column reaches the mapper as null.
    val isRouting = cursor.getBoolean(26)
    val isOperatorKyc = cursor.getBoolean(27)!!
    val kycAddrRequired = cursor.getBoolean(28)!!
    val kycProvider = cursor.getString(29)?.let { OperatorDBOAdapter.kycProviderAdapter.decode(it)
        }
    val group_id = cursor.getString(30)!!
    // Runs once for each row the cursor yields, with values in the same order as the mapper's
    // parameters.
    mapper(
      id,
      title,
      style,
      gradientStart,
      gradientEnd,
      type,
      info,
      singleCountryId,
      isKycVerify,
      isPrepaid,
      isMultiPackage,
      planType,
      activationPolicy,
      rechargeability,
      otherInfo,
      dataRoaming,
      apnType,
      apnSingle,
      lastUpdated,
      privacyPolicyUrl,
      operatorLegalName,
      kycType,
      kycExpiryDuration,
      kycRestriction,
      isKycOneTime,
      regionSlug,
      isRouting,
      isOperatorKyc,
      kycAddrRequired,
      kycProvider,
      group_id
    )
  }

  /**
   * As an inner class it shares the outer driver and adapter. Listeners are keyed by table name
   * only, so a write to any operator notifies this query, not just writes to its own id.
   */
  private inner class OperatorByIdQuery<out T : Any>(
    public val operatorId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("OperatorDBO", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("OperatorDBO", listener = listener)
    }

    /**
     * Binds operatorId each time the query executes; an unknown id yields no rows, so the row
     * mapper is never called.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(2085777230, """SELECT OperatorDBO.id, OperatorDBO.title, OperatorDBO.style, OperatorDBO.gradientStart, OperatorDBO.gradientEnd, OperatorDBO.type, OperatorDBO.info, OperatorDBO.singleCountryId, OperatorDBO.isKycVerify, OperatorDBO.isPrepaid, OperatorDBO.isMultiPackage, OperatorDBO.planType, OperatorDBO.activationPolicy, OperatorDBO.rechargeability, OperatorDBO.otherInfo, OperatorDBO.dataRoaming, OperatorDBO.apnType, OperatorDBO.apnSingle, OperatorDBO.lastUpdated, OperatorDBO.privacyPolicyUrl, OperatorDBO.operatorLegalName, OperatorDBO.kycType, OperatorDBO.kycExpiryDuration, OperatorDBO.kycRestriction, OperatorDBO.isKycOneTime, OperatorDBO.regionSlug, OperatorDBO.isRouting, OperatorDBO.isOperatorKyc, OperatorDBO.kycAddrRequired, OperatorDBO.kycProvider, OperatorDBO.group_id FROM OperatorDBO WHERE id = ?""", mapper, 1) {
      bindLong(0, operatorId)
    }

    /**
     * Gives the query a readable file-and-label name for logs and debugging.
     */
    override fun toString(): String = "OperatorDBO.sq:queryOperatorById"
  }
}
