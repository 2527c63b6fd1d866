/*
 * Declares the HTTP call that uploads a batch of analytics events.
 */
package zendesk.analyticskit.android.internal.data

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

import zendesk.analyticskit.android.internal.model.AnalyticsEventsDto

internal interface AnalyticsService {

    /**
     * Suspending call; the client id travels as a query parameter.
     */
    @POST("/frontendevents/dl")
    suspend fun sendAnalyticsEvents(@Query("client") clientId: String, @Body events: AnalyticsEventsDto)
}
