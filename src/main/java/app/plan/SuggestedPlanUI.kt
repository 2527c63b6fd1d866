/*
 * One suggested plan, priced as amount, minor units, formatted text and currency, with optional
 * expiry.
 */
package app.plan

data class SuggestedPlanUI(
    val id: Int,
    val title: String,
    val imageUrl: String,
    val slug: String?,
    val amount : String,
    val minorAmount : Int,
    val formattedPrice : String,
    val currency : String,
    val expireAt : String? = null,
)
