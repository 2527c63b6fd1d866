/*
 * Holds one purchased item's attributes and flattens them into a map with snake_case keys.
 * EcommercePurchaseEvent calls toMap on each entry of its items list.
 */
package app.ecommerce

/**
 * Every field has a default. Strings default to null, discount, index and price default to zero,
 * and quantity defaults to 1, so a bare EcommerceEsimParam() is valid.
 */
data class EcommerceEsimParam(
    private val itemId: String? = null,
    private val itemName: String? = null,
    private val coupon: String? = null,
    private val discount: Double = 0.0,
    private val index: Int = 0,
    private val itemBrand: String? = null,
    private val itemCategory: String? = null,
    private val itemCategory2: String? = null,
    private val itemCategory3: String? = null,
    private val itemCategory4: String? = null,
    private val itemCategory5: String? = null,
    private val itemListId: String? = null,
    private val itemListName: String? = null,
    private val price: Double = 0.0,
    private val quantity: Int = 1,
) {
    fun toMap(): Map<String, Any?> {
        // Null values are kept rather than dropped, so all fifteen keys are always present. For
        // example, EcommerceEsimParam(itemId = "a") yields item_name null and quantity 1.
        return mapOf(
            "item_id" to itemId,
            "item_name" to itemName,
            "coupon" to coupon,
            "discount" to discount,
            "index" to index,
            "item_brand" to itemBrand,
            "item_category" to itemCategory,
            "item_category2" to itemCategory2,
            "item_category3" to itemCategory3,
            "item_category4" to itemCategory4,
            "item_category5" to itemCategory5,
            "item_list_id" to itemListId,
            "item_list_name" to itemListName,
            "price" to price,
            "quantity" to quantity
        )
    }
}
