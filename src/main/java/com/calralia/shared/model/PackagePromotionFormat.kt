// A promoted package's display prices, for OrderDetailModel.mergeWithPackageDetails (OrderDetailModelKt).
package com.calralia.shared.model

import com.calralia.sdk.model.PackagePromotion

fun PackagePromotion.formattedPackagePrice(): String = packagePrice.formatted

fun PackagePromotion.formattedTotalPrice(): String = price.formatted
