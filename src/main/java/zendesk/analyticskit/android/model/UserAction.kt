/*
 * Serializable record grouping three strings with a nested Value; every field is required.
 */
package zendesk.analyticskit.android.model

import kotlinx.serialization.Serializable

@Serializable
data class UserAction(
    val category: String,
    val action: String,
    val label: String,
    val value: Value
)
