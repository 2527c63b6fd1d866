/*
 * Carries three optional lookup values (package id, order id, destination), each nullable so any
 * may be left out.
 */
package app.feature

import com.calralia.sdk.model.DestinationRequest
import com.calralia.sdk.model.OrderIdRequest
import com.calralia.sdk.model.PackageIdRequest

data class GetKycTransactionFeature(
    val packageId: PackageIdRequest?,
    val orderId: OrderIdRequest?,
    val destination: DestinationRequest?,
)
