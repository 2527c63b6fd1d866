/*
 * Reads and writes rows of the NetworkDBO table through a SqlDriver, with suspending writes and an
 * observable select. Each write first awaits its statement and then calls notifyQueries with the
 * table name "NetworkDBO". NetworksByObjectIdQuery registers its listeners under that same name,
 * so any live select on the table re-runs after an insert or delete. The select maps each cursor
 * row either into a NetworkDBO or through a mapper the caller supplies.
 */
package app.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.QueryResult

class NetworkQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  /**
   * Builds a NetworkDBO for each row by passing the constructor as the mapper to the generic
   * overload below.
   */
  public fun selectNetworksByObjectId(objectId: Long?, objectTable: String): Query<NetworkDBO> =
      selectNetworksByObjectId(objectId, objectTable) { objectId_, objectTable_, network,
      serviceType, status ->
    NetworkDBO(
      objectId_,
      objectTable_,
      network,
      serviceType,
      status
    )
  }

  public fun <T : Any> selectNetworksByObjectId(
    objectId: Long?,
    objectTable: String,
    mapper: (Long?, String, String, String, Boolean) -> T,
  ): Query<T> {
    // Column positions 0 to 4 follow the order of the SELECT list. Only objectId may be null, so a
    // null in any of the other four columns throws NullPointerException at the !!.
    return NetworksByObjectIdQuery(objectId, objectTable) { cursor ->
      mapper(
        cursor.getLong(0),
        cursor.getString(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3)!!,
        cursor.getBoolean(4)!!
      )
    }
  }

  public suspend fun deleteAllNetworks() {
    // Removes every row. Notification happens only after await returns, so listeners re-query once
    // the delete has finished.
    driver.execute(-1137269967, """DELETE FROM NetworkDBO""", 0).await()
    notifyQueries(-1137269967) {
        emit ->
      emit("NetworkDBO")
    }
  }

  public suspend fun insertNetwork(
    network: String,
    serviceType: String,
    status: Boolean,
    objectId: Long?,
    objectTable: String,
  ) {
    // INSERT OR REPLACE makes a row that collides with a unique constraint overwrite the existing
    // one instead of failing.
    driver.execute(
        526276377, """
        |INSERT OR REPLACE INTO NetworkDBO (network, serviceType, status, objectId, objectTable)
        |VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5
    ) {
      // Bind indexes are zero-based and follow the column list of the INSERT, not the parameter
      // order of the function.
      bindString(0, network)
      bindString(1, serviceType)
      bindBoolean(2, status)
      bindLong(3, objectId)
      bindString(4, objectTable)
    }.await()
    notifyQueries(
        526276377,
        {
            emit
            ->
            emit("NetworkDBO")
        }
    )
  }

  private inner class NetworksByObjectIdQuery<out T : Any>(
    public val objectId: Long?,
    public val objectTable: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("NetworkDBO", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("NetworkDBO", listener = listener)
    }

    // A null objectId has to be matched with IS, since "= NULL" never matches
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
      driver.executeQuery(
            null,
            """
            |SELECT NetworkDBO.objectId, NetworkDBO.objectTable, NetworkDBO.network, NetworkDBO.serviceType, NetworkDBO.status FROM NetworkDBO WHERE objectId ${ if (objectId == null) "IS" else "=" } ? AND objectTable = ?
            """.trimMargin(),
            mapper,
            2
        ) {
                                            // When objectId is null this binds SQL NULL, which
                                            // pairs with the IS form chosen above, so rows with a
                                            // null objectId are matched.
                                            bindLong(0, objectId)
                                            bindString(1, objectTable)
                                            }

    override fun toString(): String = "NetworkDBO.sq:selectNetworksByObjectId"
  }
}
