package app.database

import com.calralia.sdk.model.Price
import l9.e_2
import l9.f_2
import l9.j_2
import o9.c_2

/**
 * Queries over the single-row UserDBO table; the zenvedex column is stored as text and converted
 * through the adapter in both directions.
 */
public class UserQueries(
  driver: c_2,
  private val UserDBOAdapter: User.ZenvedexAdapterHolder,
) : j_2(driver) {
  /**
   * Reads at most one user because of LIMIT 1; every column except referral_id and ranking_id is
   * read with a non-null assertion, so a null there throws.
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
  ) -> T): e_2<T> = f_2.b(1_068_601_464, arrayOf("UserDBO"), x(), "UserDBO.sq", "getUser",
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
      UserDBOAdapter.zenvedexAdapter.b(cursor.getString(9)!!),
      cursor.getBoolean(10)!!
    )
  }

  /**
   * Builds a User from the row, passing columns in the same order as the SELECT.
   */
  public fun selectUser(): e_2<User> = selectUser { id, name, first_name, last_name, email,
      is_newsletter, can_set_password, referral_id, ranking_id, zenvedex, isFreemiumClaimable ->
    User(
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
   * INSERT OR REPLACE overwrites any row with the same key instead of failing on a duplicate.
   */
  public suspend fun insertUser(User: User): Unit {
    x().Q1(485_188_237, """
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
      a(0, User.id)
      p(1, User.name)
      p(2, User.firstName)
      p(3, User.lastName)
      p(4, User.email)
      e(5, User.isNewsletter)
      e(6, User.canSetPassword)
      a(7, User.referralId)
      a(8, User.rankingId)
      // Zenvedex is encoded to a string here and decoded with the same adapter on read, so both
      // sides must stay in step.
      p(9, UserDBOAdapter.zenvedexAdapter.a(User.zenvedex))
      e(10, User.isFreemiumClaimable)
    }.await()
    // Tell listeners of the UserDBO table that it changed
    y(485_188_237) { emit ->
        emit("UserDBO")
    }
  }

  /**
   * Removes every user row, then notifies UserDBO listeners the same way an insert does.
   */
  public suspend fun deleteAllUsers(): Unit {
    x().Q1(2_033_017_668, """DELETE FROM UserDBO""", 0).await()
    y(2_033_017_668) { emit ->
        emit("UserDBO")
    }
  }
}
