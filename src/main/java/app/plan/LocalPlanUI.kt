package app.plan

import app.catalog.FaqItem
import app.catalog.ProductDetail
import app.catalog.ProductPlan
import com.calralia.networks.NetworkCountryItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * A new instance starts with isLoading true and a placeholder product with operator id -1. countries has no
 * default and must always be supplied.
 */
data class LocalPlanUI(
    val productDetail : ProductDetail = ProductDetail(
        operatorId = -1,
        countryName = "",
        esimName = "",
        countryFlagUrl = "",
        esimImageUrl = "",
        isEsimCompatible = false,
        networkItems = persistentListOf(),
        planDetails = persistentListOf(),
        planDetailsItems = persistentListOf(),
        firstPackageId = null,
        countryCount = 0
    ),
    val sections : List<Any?> = emptyList<Any>(),
    val productPlan : ProductPlan = ProductPlan(),
    val suggestedPackage : ImmutableList<SuggestedPlanUI> = persistentListOf(),
    val  frequentlyAskedQuestions : ImmutableList<FaqItem> = persistentListOf(),
    val isBanned : Boolean = false,
    val isLoading : Boolean = true,
    val countries : ImmutableList<NetworkCountryItem?>,
)
