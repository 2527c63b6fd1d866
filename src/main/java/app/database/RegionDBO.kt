package app.database

import l9.b_2

/**
 * Region row linked to an owning object by objectId and objectTable; every field except
 * objectTable may be null.
 */
data class RegionDBO(
  val objectId: Int?,
  val objectTable: String,
  val regionId: Int?,
  val slug: String?,
  val regionOrder: Int?,
  val title: String?,
) {
  public class RegionAdapter<ObjIdT : Any>(
    public val objectIdAdapter: b_2<ObjIdT, Long>,
    public val regionIdAdapter: b_2<ObjIdT, Long>,
    public val regionOrderAdapter: b_2<ObjIdT, Long>,
  )
}
