/*
 * Reads and writes PromotionDBO rows through the SqlDriver, converting id, packageId and price
 * with the column adapters held in PromotionDBOAdapter. selectByPackageId builds a lazy Query
 * whose cursor mapper reads the nine selected columns by position and passes them to a
 * caller-supplied mapper, and the overload without a mapper turns them into PromotionRecord.
 * insertPromotion writes one row and then notifies listeners on "PromotionDBO". SelectByPackageId
 * registers under that same table name, so live queries re-run after each insert.
 */
package app.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.calralia.sdk.model.Price

public class PromotionQueries(
  driver: SqlDriver,
  private val PromotionDBOAdapter: PromotionRecord.PromotionAdapter,
) : SuspendingTransacterImpl(driver) {
  /**
   * Cursor positions 0 to 8 must follow the column order of the SELECT in
   * SelectByPackageId.execute. Every column is forced with !!, so a NULL stored in any of them
   * throws while the row is mapped. id and packageId arrive as Long and are decoded to Int, and
   * price arrives as String and is decoded to Price.
   */
  public fun <T : Any> selectByPackageId(packageId: Int, mapper: (id: Int, name: String, currency: String, discount: String, status: String, startDate: String, endDate: String, packageId: Int, price: Price) -> T):
      Query<T> = SelectByPackageId(packageId) { cursor ->
    mapper(
      PromotionDBOAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      PromotionDBOAdapter.packageIdAdapter.decode(cursor.getLong(7)!!),
      PromotionDBOAdapter.priceAdapter.decode(cursor.getString(8)!!)
    )
  }

  /**
   * The lambda parameter is named packageId_ so it does not clash with this function's packageId
   * argument.
   */
  public fun selectByPackageId(packageId: Int): Query<PromotionRecord> = selectByPackageId(packageId) { id,
      name, currency, discount, status, startDate, endDate, packageId_, price ->
    PromotionRecord(
      id,
      name,
      currency,
      discount,
      status,
      startDate,
      endDate,
      packageId_,
      price
    )
  }

  public suspend fun insertPromotion(promotion: PromotionRecord) {
    // INSERT OR REPLACE makes a row that collides on a uniqueness constraint replace the stored
    // row instead of failing; await suspends until the driver has run the statement.
    driver.execute(-26402575,
        """
        |INSERT OR REPLACE INTO PromotionDBO (
        |    id,
        |    name,
        |    currency,
        |    discount,
        |    status,
        |    startDate,
        |    endDate,
        |    packageId,
        |    price
        |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 9) {
          // Bind indexes 0 to 8 follow the column list above, and the count 9 passed to execute
          // must equal the number of placeholders.
          bindLong(0, PromotionDBOAdapter.idAdapter.encode(promotion.promotionId))
          bindString(1, promotion.name)
          bindString(2, promotion.currency)
          bindString(3, promotion.discount)
          bindString(4, promotion.status)
          bindString(5, promotion.startDate)
          bindString(6, promotion.endDate)
          bindLong(7, PromotionDBOAdapter.packageIdAdapter.encode(promotion.packageId))
          bindString(8, PromotionDBOAdapter.priceAdapter.encode(promotion.price))
        }.await()
    // Listeners are notified only after await returns, so any re-query sees the written row.
    notifyQueries(-26402575) { emit ->
      emit("PromotionDBO")
    }
  }

  /**
   * Listeners are keyed by table name only, so a change to any PromotionDBO row re-runs this
   * query, not only a change to rows for its packageId.
   */
  private inner class SelectByPackageId<out T : Any>(
    public val packageId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("PromotionDBO", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("PromotionDBO", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(744266624,
        """SELECT PromotionDBO.id, PromotionDBO.name, PromotionDBO.currency, PromotionDBO.discount, PromotionDBO.status, PromotionDBO.startDate, PromotionDBO.endDate, PromotionDBO.packageId, PromotionDBO.price FROM PromotionDBO WHERE packageId = ?""",
        mapper, 1) {
      // packageId is encoded with the same adapter insertPromotion uses, so the bound value
      // matches the stored form.
      bindLong(0, PromotionDBOAdapter.packageIdAdapter.encode(packageId))
    }

    override fun toString(): String = "PromotionDBO.sq:getByPackage"
  }
}
