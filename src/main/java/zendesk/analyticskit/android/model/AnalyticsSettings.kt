// The analytics kit's settings, as AnalyticsRepository reads them: the client id sent with each batch and the batch size.
package zendesk.analyticskit.android.model

data class AnalyticsSettings(
    val clientId: String,
    val threshold: Int
)
