/*
 * Reads, writes and clears the UserDBO table through a SQLDelight driver. selectUser builds a
 * Query that watches "UserDBO" and reads at most one row through LIMIT 1. The overload without a
 * mapper turns that row into a UserRecord. insertUser binds all eleven columns and replaces any
 * conflicting row. deleteAllUsers empties the table. Both writes notify UserDBO listeners after
 * the statement completes, so live user queries re-run. The SELECT's column order fixes the cursor
 * indexes 0 to 10.
 */
package app.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.calralia.sdk.model.Price

/**
 * Queries over the single-row UserDBO table; the zenvedex column is stored as text and converted
 * through the adapter in both directions.
 */
public class UserQueries(
  driver: SqlDriver,
  private val UserDBOAdapter: UserRecord.ZenvedexAdapterHolder,
) : SuspendingTransacterImpl(driver) {
  /**
   * Only referral_id and ranking_id may be null. Every other column is asserted non-null and
   * throws if null. Zenvedex is read as text and decoded to a Price by the adapter before the
   * mapper sees it. With an empty table the query yields no row. With several rows, LIMIT 1
   * returns just one of them.
   */
  public fun <T : Any> selectUser(mapper: (
    id: Long,
    name: String,
    firstName: String,
    lastName: String,
    email: String,
    isNewsletter: Boolean,
    canSetPassword: Boolean,
    referralId: Long?,
    rankingId: Long?,
    zenvedex: Price,
    isFreemiumClaimable: Boolean,
  ) -> T): Query<T> = Query(1_068_601_464, arrayOf("UserDBO"), driver, "UserDBO.sq", "getUser",
      "SELECT UserDBO.id, UserDBO.name, UserDBO.first_name, UserDBO.last_name, UserDBO.email, UserDBO.is_newsletter, UserDBO.can_set_password, UserDBO.referral_id, UserDBO.ranking_id, UserDBO.zenvedex, UserDBO.isFreemiumClaimable FROM UserDBO LIMIT 1") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getBoolean(5)!!,
      cursor.getBoolean(6)!!,
      cursor.getLong(7),
      cursor.getLong(8),
      UserDBOAdapter.zenvedexAdapter.decode(cursor.getString(9)!!),
      cursor.getBoolean(10)!!
    )
  }

  /**
   * The argument order matches UserRecord's constructor, so reordering either side silently swaps
   * fields of the same type.
   */
  public fun selectUser(): Query<UserRecord> = selectUser { id, name, first_name, last_name, email,
      is_newsletter, can_set_password, referral_id, ranking_id, zenvedex, isFreemiumClaimable ->
    UserRecord(
      id,
      name,
      first_name,
      last_name,
      email,
      is_newsletter,
      can_set_password,
      referral_id,
      ranking_id,
      zenvedex,
      isFreemiumClaimable
    )
  }

  /**
   * INSERT OR REPLACE means a second insert that conflicts with a stored row overwrites that row
   * instead of failing.
   */
  public suspend fun insertUser(User: UserRecord): Unit {
    driver.execute(485_188_237, """
        |INSERT OR REPLACE INTO UserDBO(id,
        |                               name,
        |                               first_name,
        |                               last_name,
        |                               email,
        |                               is_newsletter,
        |                               can_set_password,
        |                               referral_id,
        |                               ranking_id,
        |                               zenvedex,
        |                               isFreemiumClaimable)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 11) {
      // Bind indexes 0 to 10 follow the column list in the statement above.
      bindLong(0, User.id)
      bindString(1, User.name)
      bindString(2, User.first_name)
      bindString(3, User.last_name)
      bindString(4, User.email)
      bindBoolean(5, User.is_newsletter)
      bindBoolean(6, User.can_set_password)
      // referral_id and ranking_id may be null and are bound as SQL NULL.
      bindLong(7, User.referral_id)
      bindLong(8, User.ranking_id)
      // Zenvedex is encoded to a string here and decoded with the same adapter on read, so both
      // sides must stay in step.
      bindString(9, UserDBOAdapter.zenvedexAdapter.encode(User.zenvedex))
      bindBoolean(10, User.isFreemiumClaimable)
    }.await()
    // Tell listeners of the UserDBO table that it changed
    notifyQueries(485_188_237) { emit ->
        emit("UserDBO")
    }
  }

  public suspend fun deleteAllUsers(): Unit {
    // Clears every row. selectUser then returns no row until insertUser runs again.
    driver.execute(2_033_017_668, """DELETE FROM UserDBO""", 0).await()
    notifyQueries(2_033_017_668) { emit ->
        emit("UserDBO")
    }
  }
}
