/*
 * Holds a client secret, a flow outcome and optional source details in one immutable value.
 */
package app.payment

import com.stripe.android.model.Source

internal data class Validated(
    val clientSecret: String,
    val flowOutcome: Int,
    val canCancelSource: Boolean,
    val sourceId: String?,
    val source: Source?,
    val stripeAccountId: String?
)
