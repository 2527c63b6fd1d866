/*
 * Maps the app's analytics events onto Adjust events and sends them through the Adjust SDK.
 * adjustEventSupported uses getEventName to turn an EventCategory's EventName into an
 * AdjustEventNames constant name, then calls sendEvent for a matching name. The two purchase cases
 * first read an OrderDetailModel from the category's bundle to supply revenue. sendEvent builds an
 * AdjustEvent, adds revenue and order parameters when revenue is given, and tracks it.
 */
package com.calvania.calralia.util.analytics.adjust

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.calvania.calralia.shared.model.OrderDetailModel
import com.calvania.calralia.shared.model.OrderInformationModel
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.event.EventCategory

class AdjustHelper {

    /**
     * Matching is on strings rather than enum values, so each branch must use the same .name that
     * getEventName returns. An EventName with no mapping yields an empty string, matches no
     * branch, and sends nothing.
     */
    fun adjustEventSupported(category: EventCategory) {
        when (getEventName(category.eventName)) {
            AdjustEventNames.EVENT_ONBOARDING_FINISHED.name -> {
                sendEvent(AdjustEventNames.EVENT_ONBOARDING_FINISHED)
            }
            AdjustEventNames.EVENT_SIGN_UP.name -> {
                sendEvent(AdjustEventNames.EVENT_SIGN_UP)
            }
            AdjustEventNames.BEGIN_CHECKOUT.name -> {
                sendEvent(AdjustEventNames.BEGIN_CHECKOUT)
            }
            AdjustEventNames.EVENT_PURCHASE.name -> {
                // The purchase is sent only when the bundle holds an OrderDetailModel under
                // "orderDetailModel" and its finalPrice is non-null; otherwise nothing is sent.
                val orderDetailModel =
                    category.data.getParcelable("orderDetailModel") as OrderDetailModel?
                if (orderDetailModel != null) {
                    val revenueTotalAsDouble = orderDetailModel.finalPrice?.toDouble()
                    if (revenueTotalAsDouble != null) {
                        sendEvent(
                            AdjustEventNames.EVENT_PURCHASE,
                            revenueTotalAsDouble,
                            orderDetailModel.orderInformationModel
                        )
                    }
                }
            }
            AdjustEventNames.EVENT_TOP_UP_PURCHASE.name -> {
                // Top-up purchases send revenue but pass no order information, so no order id,
                // customer or promo parameters are added.
                val orderDetailModel =
                    category.data.getParcelable("orderDetailModel") as OrderDetailModel?
                if (orderDetailModel != null) {
                    val revenueTotalAsDouble = orderDetailModel.finalPrice?.toDouble()
                    if (revenueTotalAsDouble != null) {
                        sendEvent(
                            AdjustEventNames.EVENT_TOP_UP_PURCHASE,
                            revenueTotalAsDouble
                        )
                    }
                }
            }
            AdjustEventNames.EVENT_APPLY_VOUCHER.name -> {
                sendEvent(AdjustEventNames.EVENT_APPLY_VOUCHER)
            }
            AdjustEventNames.EVENT_VIEW_ITEM.name -> {
                sendEvent(AdjustEventNames.EVENT_VIEW_ITEM)
            }
            AdjustEventNames.EVENT_PAYMENT_PAGE_VIEW.name -> {
                sendEvent(AdjustEventNames.EVENT_PAYMENT_PAGE_VIEW)
            }
        }
    }

    /**
     * A new event needs a case here and a branch in adjustEventSupported, or it is never sent.
     */
    fun getEventName(eventName: EventName): String {
        return when (eventName) {
            EventName.completed_tutorial -> AdjustEventNames.EVENT_ONBOARDING_FINISHED.name
            EventName.signup -> AdjustEventNames.EVENT_SIGN_UP.name
            EventName.begin_checkout -> AdjustEventNames.BEGIN_CHECKOUT.name
            EventName.purchase -> AdjustEventNames.EVENT_PURCHASE.name
            EventName.apply_voucher -> AdjustEventNames.EVENT_APPLY_VOUCHER.name
            EventName.view_item -> AdjustEventNames.EVENT_VIEW_ITEM.name
            EventName.payment_page_view -> AdjustEventNames.EVENT_PAYMENT_PAGE_VIEW.name
            EventName.topup_purchase -> AdjustEventNames.EVENT_TOP_UP_PURCHASE.name
            else -> ""
        }
    }

    @Suppress("DEPRECATION")
    fun sendEvent(
        eventName: AdjustEventNames,
        revenue: Double? = null,
        orderInformationModel: OrderInformationModel? = null
    ) {
        // Every call takes the Adjust token from productionEvent.
        val event = AdjustEvent(eventName.productionEvent)

        // Events sent without revenue carry only the token, with no order id or partner
        // parameters.
        if (revenue != null) {
            if (orderInformationModel?.code != null) {
                event.addPartnerParameter("OrderId", orderInformationModel.code)
                event.orderId = orderInformationModel.code
            }

            // isFirstOrder true gives "New" and false gives "Returning"; null omits
            // CustomerStatus.
            if (orderInformationModel?.isFirstOrder != null) {
                val newOrReturning = if (orderInformationModel.isFirstOrder == true) "New" else "Returning"
                event.addPartnerParameter("CustomerStatus", newOrReturning)
            }

            // The coupon code takes precedence over the referrer code
            if (orderInformationModel?.coupon?.code != null) {
                event.addPartnerParameter("OrderPromoCode", orderInformationModel.coupon?.code)
            } else {
                // Example: a null coupon code with a referrer code set sends the referrer code as
                // OrderPromoCode; if both are null, no promo parameter is added.
                if (orderInformationModel?.referrer?.code != null) {
                    event.addPartnerParameter("OrderPromoCode", orderInformationModel.referrer?.code)
                }
            }

            // The currency is fixed at USD with no conversion, so a finalPrice of 12.5 is reported
            // as 12.5 USD.
            event.setRevenue(revenue, "USD")
        }

        Adjust.trackEvent(event)
    }

    /**
     * Renaming a constant changes the string that both getEventName and adjustEventSupported
     * compare.
     */
    enum class AdjustEventNames(val productionEvent: String, val stagingEvent: String, val developmentEvent: String) {
        EVENT_ONBOARDING_FINISHED("h135ev", "3pnidm", "yzars1"),
        EVENT_SIGN_UP("ghy9b8", "1b71il", "5bx3kr"),
        BEGIN_CHECKOUT("8g6rpf", "nhq7dk", "r6sd7s"),
        EVENT_PURCHASE("khlxzq", "rt8pvu", "iz1x7a"),
        EVENT_TOP_UP_PURCHASE("ruq8mf", "ruxvb8", "30wmdk"),
        EVENT_APPLY_VOUCHER("nl96nh", "kobocq", "tqviog"),
        EVENT_VIEW_ITEM("g9oc0y", "kv4aub", "lehqg8"),
        EVENT_PAYMENT_PAGE_VIEW("8m8ert", "wy5dlm", "twsc4q")
    }
}
