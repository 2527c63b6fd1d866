package app.ecommerce

/**
 * One eSIM item of an ecommerce event, as built from a package (itemVariant carries its coverage).
 * Null fields stay in the map as null values.
 */
data class EcommerceEsimItem(
    val itemId: String? = null,
    val itemName: String? = null,
    val discount: Double = 0.0,
    val index: Int = 0,
    val itemBrand: String? = null,
    val itemVariant: String? = null,
    val itemCategory: String? = null,
    val itemCategory2: String? = null,
    val itemCategory3: String? = null,
    val itemCategory4: String? = null,
    val itemListId: String? = null,
    val itemListName: String? = null,
    val price: Double = 0.0,
    val quantity: Int = 1,
) {
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "item_id" to itemId,
            "item_name" to itemName,
            "discount" to discount,
            "index" to index,
            "item_brand" to itemBrand,
            "item_variant" to itemVariant,
            "item_category" to itemCategory,
            "item_category2" to itemCategory2,
            "item_category3" to itemCategory3,
            "item_category4" to itemCategory4,
            "item_list_id" to itemListId,
            "item_list_name" to itemListName,
            "price" to price,
            "quantity" to quantity,
        )
    }
}
