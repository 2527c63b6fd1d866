// The package card's prices; written from OrderDetailModel.mergeWithPackageDetails (OrderDetailModelKt), which fills them from an order.
package packagedetails

data class PackageDetailsEntity(
    val packagePrice: String? = null,
    val discount: String? = null,
    val packageDiscount: String? = null,
)
