/*
 * Holds one stored promotion row as an immutable value with equality over all nine properties,
 * hashing over the same properties in the same order so equal records always hash alike, and a
 * debug string. Every property is non-null, so no null handling is needed. The nested adapter
 * class groups the column adapters for the two Int properties and the Price.
 */
package app.database

import app.cash.sqldelight.ColumnAdapter
import com.calralia.sdk.model.Price

class PromotionRecord(
    val promotionId: Int,
    val name: String,
    val currency: String,
    val discount: String,
    val status: String,
    val startDate: String,
    val endDate: String,
    val packageId: Int,
    val price: Price
) {
    /**
     * Compares properties in declaration order and returns false at the first mismatch. The price
     * comparison calls Price's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromotionRecord) return false
        if (promotionId != other.promotionId) return false
        if (name != other.name) return false
        if (currency != other.currency) return false
        if (discount != other.discount) return false
        if (status != other.status) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (packageId != other.packageId) return false
        if (price != other.price) return false
        return true
    }

    /**
     * Same 31-multiplier fold as the other records, with overflow wrapping. For example,
     * promotionId 2 starts the result at 2, and adding name gives 62 plus the name's hash.
     */
    override fun hashCode(): Int {
        var result = promotionId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + discount.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + packageId.hashCode()
        result = 31 * result + price.hashCode()
        return result
    }

    /**
     * The text is labelled PromotionDBO, and packageId appears under its own name while
     * promotionId appears as id.
     */
    override fun toString(): String {
        return "PromotionDBO(id=$promotionId, name=$name, currency=$currency, discount=$discount, status=$status, startDate=$startDate, endDate=$endDate, packageId=$packageId, price=$price)"
    }

    class PromotionAdapter(
        val idAdapter: ColumnAdapter<Int, Long>,
        val packageIdAdapter: ColumnAdapter<Int, Long>,
        val priceAdapter: ColumnAdapter<Price, String>
    )
}
