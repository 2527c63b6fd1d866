package app.catalog

import bq0.c_2
import com.calralia.common.io.model.EsimType

/**
 * esimType defaults to LOCAL, and firstPackageId may be null.
 */
data class ProductDetail(
    val operatorId: Int,
    val countryName: String,
    val esimName: String,
    val countryFlagUrl: String,
    val esimImageUrl: String,
    val isEsimCompatible: Boolean,
    val networkItems: c_2<APNSection.ProductItem>,
    val planDetails: c_2<ProductPlanSection.ProductPlanItem>,
    val planDetailsItems: c_2<ProductDetailsSection.ProductDetailsItem>,
    val esimType: EsimType = EsimType.LOCAL,
    val firstPackageId: Int?,
    val countryCount: Int
)
