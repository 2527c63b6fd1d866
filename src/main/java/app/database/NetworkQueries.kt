package app.database

import app.cash.sqldelight.db.QueryResult
import l9.e_2
import l9.j_2
import o9.b_2
import o9.c_2

class NetworkQueries(
  driver: c_2,
) : j_2(driver) {
  public fun selectNetworksByObjectId(objectId: Long?, objectTable: String): e_2<NetworkDBO> =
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
  ): e_2<T> {
    // objectId is read without assertion because the column may be null; the other four are
    // required.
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
    x().Q1(-1137269967, """DELETE FROM NetworkDBO""", 0).await()
    y(-1137269967) {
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
    // INSERT OR REPLACE replaces any row that clashes on a unique key instead of failing.
    x().Q1(
        526276377, """
        |INSERT OR REPLACE INTO NetworkDBO (network, serviceType, status, objectId, objectTable)
        |VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5
    ) {
      p(0, network)
      p(1, serviceType)
      e(2, status)
      a(3, objectId)
      p(4, objectTable)
    }.await()
    // Listeners on NetworkDBO are told only after the insert has finished.
    y(
        526276377,
        {
            emit
            ->
            emit("NetworkDBO")
        }
    )
  }

  /**
   * The SQL text depends on whether objectId is null, which is why no fixed statement identifier
   * is passed.
   */
  private inner class NetworksByObjectIdQuery<out T : Any>(
    public val objectId: Long?,
    public val objectTable: String,
    mapper: (b_2) -> T,
  ) : e_2<T>(mapper) {
    // A null objectId has to be matched with IS, since "= NULL" never matches
    override fun <R> a(mapper: (b_2) -> QueryResult<R>): QueryResult<R> =
      x().p1(
            null,
            """
            |SELECT NetworkDBO.objectId, NetworkDBO.objectTable, NetworkDBO.network, NetworkDBO.serviceType, NetworkDBO.status FROM NetworkDBO WHERE objectId ${ if (objectId == null) "IS" else "=" } ? AND objectTable = ?
            """.trimMargin(),
            mapper,
            2
        ) {
                                            // Binding null here pairs with the IS form chosen
                                            // above, so rows with no objectId are found.
                                            a(0, objectId)
                                            p(1, objectTable)
                                            }

    override fun toString(): String = "NetworkDBO.sq:selectNetworksByObjectId"
  }
}
