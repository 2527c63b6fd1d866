/*
 * Holds one e-commerce item's fields and turns them into a string-keyed map with snake_case keys;
 * unset text fields stay as null values instead of being dropped.
 */
package com.calralia.mobilytics.event.ecommerce

/**
 * Numeric fields default to zero, except quantity, which defaults to one, so the map always
 * carries numbers for them.
 */
data class EcommerceEsimParam(
    val itemId: String? = null,
    val itemName: String? = null,
    val coupon: String? = null,
    val discount: Double = 0.0,
    val index: Int = 0,
    val itemBrand: String? = null,
    val itemCategory: String? = null,
    val itemCategory2: String? = null,
    val itemCategory3: String? = null,
    val itemCategory4: String? = null,
    val itemCategory5: String? = null,
    val itemListId: String? = null,
    val itemListName: String? = null,
    val price: Double = 0.0,
    val quantity: Int = 1,
) {
    /**
     * All fifteen keys are always present, and only code in the same module can call this.
     */
    internal fun toMap(): Map<String, Any?> {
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
            "quantity" to quantity,
        )
    }
}
