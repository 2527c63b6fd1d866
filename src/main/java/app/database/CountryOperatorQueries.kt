/*
 * Runs the SQL for the CountryOperatorDBO table through a SqlDriver: clearing it, inserting rows
 * that skip conflicts, updating by id, and reading the countries linked to one operator. Each
 * write awaits the driver's result before calling notifyQueries with that statement's identifier
 * and the table name "CountryOperatorDBO", so queries watching that table are told to re-run. The
 * read returns a lazy ExecutableQuery whose SQL runs and binds the operator id only when it is
 * executed.
 */
package app.database

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class CountryOperatorQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  public suspend fun deleteAll() {
    // Takes no parameters, so the count is 0 and no binder is given; every row is removed.
    driver.execute(2111860829, """DELETE FROM CountryOperatorDBO""", 0).await()
    notifyQueries(2111860829, { notifyDeleteAll(it) })
  }

  private fun notifyDeleteAll(emit: (String) -> Unit) {
    emit("CountryOperatorDBO")
  }

  public suspend fun insertOrIgnore(
    id: Long?,
    title: String?,
    slug: String?,
  ) {
    // OR IGNORE skips a row that breaks a constraint instead of failing, so a repeated id leaves
    // the stored row unchanged. Bind indexes start at 0 and follow the placeholder order.
    driver.execute(1529005425, """INSERT OR IGNORE INTO CountryOperatorDBO (id, title, slug) VALUES (?, ?, ?)""", 3) {
      bindLong(0, id)
      bindString(1, title)
      bindString(2, slug)
    }.await()
    notifyQueries(1529005425, { notifyInsertCountryOperator(it) })
  }

  private fun notifyInsertCountryOperator(emit: (String) -> Unit) {
    emit("CountryOperatorDBO")
  }

  public suspend fun insertOrIgnoreWithApn(
    id: Long?,
    title: String?,
    slug: String?,
    apn: String?,
  ) {
    // Same as insertOrIgnore, but with apn as a fourth column and bind index 3.
    driver.execute(-1822459154, """INSERT OR IGNORE INTO CountryOperatorDBO (id, title, slug, apn) VALUES (?, ?, ?, ?)""", 4) {
      bindLong(0, id)
      bindString(1, title)
      bindString(2, slug)
      bindString(3, apn)
    }.await()
    notifyQueries(-1822459154,
        { notifyInsertCountryOperatorWithApn(it) })
  }

  private fun notifyInsertCountryOperatorWithApn(emit: (String) -> Unit) {
    emit("CountryOperatorDBO")
  }

  public fun selectCountryOperatorsByOperatorId(operatorId: Long?): ExecutableQuery<CountryOperatorDBO> =
      selectCountryOperatorsByOperatorId(operatorId) { id, title, slug, apn ->
    CountryOperatorDBO(
      id,
      title,
      slug,
      apn
    )
  }

  /**
   * Columns 0 to 2 are read with !!, so a null id, title or slug in a result row throws; only apn
   * may come back null.
   */
  public fun <T : Any> selectCountryOperatorsByOperatorId(operatorId: Long?,
      mapper: (
    id: Long,
    title: String,
    slug: String,
    apn: String?,
  ) -> T): ExecutableQuery<T> = CountryOperatorsByOperatorIdQuery(operatorId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)
    )
  }

  public suspend fun updateCountryOperator(
    title: String?,
    slug: String?,
    id: Long,
  ) {
    // id is bound last because its placeholder comes last. An id that matches no row changes
    // nothing, but the notification still fires.
    driver.execute(202796385, """UPDATE CountryOperatorDBO SET title = ?, slug = ? WHERE id = ?""", 3) {
      bindString(0, title)
      bindString(1, slug)
      bindLong(2, id)
    }.await()
    notifyQueries(202796385, { notifyUpdateCountryOperator(it) })
  }

  private fun notifyUpdateCountryOperator(emit: (String) -> Unit) {
    emit("CountryOperatorDBO")
  }

  public suspend fun updateCountryOperatorWithApn(
    title: String?,
    slug: String?,
    apn: String?,
    id: Long,
  ) {
    // Four binds in SQL order: title, slug, apn, then id at index 3.
    driver.execute(-1511813890, """UPDATE CountryOperatorDBO SET title = ?, slug = ?, apn = ? WHERE id = ?""", 4) {
      bindString(0, title)
      bindString(1, slug)
      bindString(2, apn)
      bindLong(3, id)
    }.await()
    notifyQueries(-1511813890,
        { notifyUpdateCountryOperatorWithApn(it) })
  }

  private fun notifyUpdateCountryOperatorWithApn(emit: (String) -> Unit) {
    emit("CountryOperatorDBO")
  }

  /**
   * Joins each country to its OperatorCountryDBO links. DISTINCT collapses repeated links, so an
   * operator linked twice to one country yields that country once.
   */
  private inner class CountryOperatorsByOperatorIdQuery<out T : Any>(
    private val operatorId: Long?,
    mapper: (SqlCursor) -> T,
  ) : ExecutableQuery<T>(mapper) {
    // A null id has to be compared with IS, since "= NULL" never matches
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      identifier = null,
      sql = """
          |SELECT DISTINCT CountryOperatorDBO.id, CountryOperatorDBO.title, CountryOperatorDBO.slug, CountryOperatorDBO.apn FROM CountryOperatorDBO
          |JOIN OperatorCountryDBO ON CountryOperatorDBO.id = OperatorCountryDBO.countryId
          |WHERE OperatorCountryDBO.operatorId ${ if (operatorId == null) "IS" else "=" } ?
          """.trimMargin(),
      mapper = mapper,
      parameters = 1
    ) {
      // With operatorId 7 the clause reads "= ?" bound to 7; with null it reads "IS ?" bound to
      // NULL.
      bindLong(0, operatorId)
    }

    public override fun toString(): String = "CountryOperatorDBO.sq:selectCountryOperatorsByOperatorId"
  }
}
