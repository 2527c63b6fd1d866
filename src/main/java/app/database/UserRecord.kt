/*
 * Holds one user row as an immutable value whose zenvedex field is a Price, with a nested holder
 * carrying the column adapter between Price and String.
 */
package app.database

import app.cash.sqldelight.ColumnAdapter
import com.calralia.sdk.model.Price

/**
 * Row for the signed-in user; zenvedex is stored as text and turned back into a Price through
 * Adapter.
 */
public data class UserRecord(
  public val id: Long,
  public val name: String,
  public val first_name: String,
  public val last_name: String,
  public val email: String,
  public val is_newsletter: Boolean,
  public val can_set_password: Boolean,
  public val referral_id: Long?,
  public val ranking_id: Long?,
  public val zenvedex: Price,
  public val isFreemiumClaimable: Boolean,
) {
  /**
   * Prints every field, including name and email, so anything that logs this record writes them
   * out.
   */
  public override fun toString(): String = "UserDBO(id=$id, name=$name, first_name=$first_name, " +
      "last_name=$last_name, email=$email, is_newsletter=$is_newsletter, " +
      "can_set_password=$can_set_password, referral_id=$referral_id, ranking_id=$ranking_id, " +
      "zenvedex=$zenvedex, isFreemiumClaimable=$isFreemiumClaimable)"

  /**
   * Wraps the one custom adapter this record needs, for zenvedex, so that it can be passed around
   * as a single object.
   */
  public class ZenvedexAdapterHolder(
    public val zenvedexAdapter: ColumnAdapter<Price, String>,
  )
}
