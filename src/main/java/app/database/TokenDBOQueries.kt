/*
 * Stores and reads access tokens per environment in the TokenDBO table through a SQLDelight
 * driver. Reads return ExecutableQuery objects that bind the environment and run their SELECT only
 * when executed. The token column is decoded with tokenAdapter and the refreshToken column with
 * refreshTokenAdapter. Writes encode with the same adapters, await the driver, then call
 * notifyQueries naming "TokenDBO" so listeners on that table re-run.
 */
package app.database

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.calralia.sdk.model.AccessToken

class TokenDBOQueries(
  driver: SqlDriver,
  private val TokenDBOAdapter: TokenAdapters,
) : SuspendingTransacterImpl(driver) {
  /**
   * The token column is read with !!, so a row with a null token throws instead of mapping.
   */
  public fun getToken(environment: String): ExecutableQuery<AccessToken> = GetTokenQuery(environment) { cursor ->
    TokenDBOAdapter.tokenAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * Delegates to the generic overload and packs the three columns into GetTokenInfo.
   */
  public fun getTokenInfo(environment: String): ExecutableQuery<GetTokenInfo> = getTokenInfo(
    environment,
  ) { token, refreshToken, expires ->
    GetTokenInfo(
      token = token,
      refreshToken = refreshToken,
      expires = expires
    )
  }

  /**
   * Cursor indexes 0, 1 and 2 follow the SELECT order in GetTokenInfoQuery. A null refreshToken
   * stays null without decoding, and expires is passed as the raw string.
   */
  public fun <T : Any> getTokenInfo(
    environment: String,
    mapper: (
      token: AccessToken,
      refreshToken: AccessToken?,
      expires: String?,
    ) -> T,
  ): ExecutableQuery<T> = GetTokenInfoQuery(environment) { cursor ->
    mapper(
      TokenDBOAdapter.tokenAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { TokenDBOAdapter.refreshTokenAdapter.decode(it) },
      cursor.getString(2)
    )
  }

  public suspend fun insertToken(token: AccessToken, environment: String) {
    // If this replaces an existing row, SQLite deletes that row first, so refreshToken and expires
    // take their column defaults instead of keeping the old values.
    driver.execute(1189734895, """
        |INSERT OR REPLACE INTO TokenDBO (token, environment)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
          bindString(0, TokenDBOAdapter.tokenAdapter.encode(token))
          bindString(1, environment)
        }.await()
    notifyQueries(1189734895) { emit ->
      emit("TokenDBO")
    }
  }

  public suspend fun insertTokenWithRefresh(
    token: AccessToken,
    refreshToken: AccessToken?,
    environment: String,
    expires: String?,
  ) {
    driver.execute(-1961348291, """
        |INSERT OR REPLACE INTO TokenDBO (token, refreshToken, environment, expires)
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          bindString(0, TokenDBOAdapter.tokenAdapter.encode(token))
          // A null refreshToken or expires binds SQL NULL.
          bindString(1, refreshToken?.let { TokenDBOAdapter.refreshTokenAdapter.encode(it) })
          bindString(2, environment)
          bindString(3, expires)
        }.await()
    notifyQueries(-1961348291) { emit ->
      emit("TokenDBO")
    }
  }

  public suspend fun deleteAll() {
    // Has no parameters, so no binder is passed.
    driver.execute(171060797, """DELETE FROM TokenDBO""", 0).await()
    notifyQueries(171060797) { emit ->
      emit("TokenDBO")
    }
  }

  /**
   * LIMIT 1 returns at most one row, even if several rows match the environment.
   */
  private inner class GetTokenQuery<out T : Any>(
    private val environment: String,
    mapper: (SqlCursor) -> T,
  ) : ExecutableQuery<T>(mapper) {
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-428396684, """
    |SELECT token
    |FROM TokenDBO
    |WHERE environment = ?
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindString(0, environment)
    }

    override fun toString(): String = "TokenDBO.sq:getToken"
  }

  private inner class GetTokenInfoQuery<out T : Any>(
    private val environment: String,
    mapper: (SqlCursor) -> T,
  ) : ExecutableQuery<T>(mapper) {
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1875717698, """
    |SELECT token, refreshToken, expires
    |FROM TokenDBO
    |WHERE environment = ?
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindString(0, environment)
    }

    override fun toString(): String = "TokenDBO.sq:getTokenInfo"
  }
}
