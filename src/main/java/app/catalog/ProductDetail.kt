package app.catalog

import kotlinx.collections.immutable.ImmutableList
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
    val networkItems: ImmutableList<APNSection.ProductItem>,
    val planDetails: ImmutableList<ProductPlanSection.ProductPlanItem>,
    val planDetailsItems: ImmutableList<ProductDetailsSection.ProductDetailsItem>,
    val esimType: EsimType = EsimType.LOCAL,
    val firstPackageId: Int?,
    val countryCount: Int
)
