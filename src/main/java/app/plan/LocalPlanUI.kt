package app.plan

import app.catalog.ProductDetail
import app.catalog.ProductPlan
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * A new instance starts with isLoading true and a placeholder product with id -1. countries has no
 * default and must always be supplied.
 */
data class LocalPlanUI(
    val productDetail : ProductDetail = ProductDetail(
        id = -1,
        title = "",
        slug = "",
        info = "",
        imageUrl = "",
        isInfoReadMore = false,
        plans = persistentListOf(),
        notes = persistentListOf(),
        tags = persistentListOf(),
        countryId = -1,
        regionId = -1
    ),
    val sections : List<Any?> = emptyList<Any>(),
    val productPlan : ProductPlan = ProductPlan(
        bundle = persistentListOf(),
        data = persistentListOf(),
        unlimited = persistentListOf(),
        sms = persistentListOf()
    ),
    val suggestedPackage : ImmutableList<SuggestedPlanUI> = persistentListOf(),
    val  frequentlyAskedQuestions : ImmutableList<ProductTag> = persistentListOf(),
    val isBanned : Boolean = false,
    val isLoading : Boolean = true,
    val countries : ImmutableList<ProductCountry?>,
)
