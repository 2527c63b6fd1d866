/*
 * Holds one image row, a url tied to an object by its id and table name, with equality and hashing
 * over all three fields.
 */
package app.database

import app.cash.sqldelight.ColumnAdapter

public data class ImageDBO(
  public val url: String,
  public val object_id: Int,
  public val object_table: String,
) {
  public override fun toString(): String =
      "ImageDBO(url=$url, object_id=$object_id, object_table=$object_table)"

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ImageDBO) return false

    if (url != other.url) return false
    if (object_id != other.object_id) return false
    if (object_table != other.object_table) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = url.hashCode()
    result = 31 * result + object_id.hashCode()
    result = 31 * result + object_table.hashCode()
    return result
  }

  /**
   * Wraps the ColumnAdapter that converts object_id between its Int property and the Long stored
   * in the database.
   */
  public class ObjectIdAdapter(
    public val object_idAdapter: ColumnAdapter<Int, Long>,
  )
}
