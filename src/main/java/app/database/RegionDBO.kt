/*
 * Models one region entry linked to an object table. The nested holder supplies Int-to-Long column
 * adapters for objectId, regionId and regionOrder.
 */
package app.database

import app.cash.sqldelight.ColumnAdapter

data class RegionDBO(
  val objectId: Int?,
  val objectTable: String,
  val regionId: Int?,
  val slug: String?,
  val regionOrder: Int?,
  val title: String?,
) {
  public class RegionAdapter(
    public val objectIdAdapter: ColumnAdapter<Int, Long>,
    public val regionIdAdapter: ColumnAdapter<Int, Long>,
    public val regionOrderAdapter: ColumnAdapter<Int, Long>,
  )
}
