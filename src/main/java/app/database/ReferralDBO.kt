/*
 * Holds one referral row; its adapter maps the Int user id to a stored Long.
 */
package app.database

import app.cash.sqldelight.ColumnAdapter

public data class ReferralDBO(
  public val user_id: Int,
  public val code: String,
  public val link: String?,
  public val show_banner: Boolean,
) {
  public class ReferralDBOAdapter(
    public val user_idAdapter: ColumnAdapter<Int, Long>,
  )
}
