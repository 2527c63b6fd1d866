package com.calvania.calralia.util.analytics

import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import appcontext.AppContext
import com.calvania.calralia.shared.model.OrderDetailModel
import com.calvania.calralia.shared.model.Package
import com.calvania.calralia.util.event.EventCategory
import java.math.BigDecimal
import java.util.Currency

/**
 * Each instance builds its own logger from the application context, so the app context must exist
 * before any event is sent.
 */
class FacebookHelper {
    val logger: AppEventsLogger = AppEventsLogger.newLogger(AppContext.context)

    fun fbEventSupported(category: EventCategory) {
        // Events without a Facebook mapping come back as an empty name, match no branch below and
        // are ignored.
        val eventMatched = getEventName(category.eventName)
        // Value events always carry USD, whatever currency the package itself was priced in.
        val currency = "USD"
        when (eventMatched) {
            "fb_mobile_content_view" -> { // send event single item view
                // Requires a "package" parcelable in the data; if it is missing, !! throws,
                // EventManager catches it and the later backends are skipped.
                category.data.getParcelable<Package>("package")!!.apply {
                    val packId = this.id.toString()
                    // A package with a null price logs nothing.
                    if (this.price != null)
                        logViewedContent(packId, currency, this.price!!.toDouble())
                }
            }
            "fb_mobile_add_to_cart" -> { // send event item added to cart
                category.data.getParcelable<Package>("package")!!.apply {
                    val packId = this.id.toString()
                    val packPrice = this.price
                    if (this.price != null)
                        logAddToCart(packId, currency, packPrice!!.toDouble())
                }
            }

            "fb_registration_method" -> {
                val method = category.data.getString("method")
                method?.let {
                    logCompleteRegistrationEvent(it)
                }
            }
            "fb_mobile_initiated_checkout" -> {
                // Unlike the view and cart branches, a missing package here is skipped quietly
                // instead of throwing.
                category.data.getParcelable<Package>("package").apply {
                    this?.let { pack ->
                        pack.price?.let {
                            logInitiateCheckoutEvent(pack.id.toString(), currency, it.toDouble())
                        }
                    }
                }
            }
            "fb_mobile_purchase" -> { // finish checkout
                // Logged only when the order, final price, sim info and its package are all
                // present; the amount comes from finalPrice, not the package price.
                category.data.getParcelable<OrderDetailModel>("orderDetailModel")?.let { orderDetail ->
                    orderDetail.finalPrice?.let {
                        orderDetail.simInfoModel?.let { simInfo ->
                            simInfo.pack?.let { pack ->
                                logPurchase(pack.id.toString(), currency, it.toDouble())
                            }
                        }
                    }
                }
            }
            "fb_mobile_tutorial_completion" -> {
                logCompleteTutorialEvent()
            }
        }
    }

    /**
     * Only six events map to Facebook names; all others map to an empty string.
     */
    fun getEventName(eventName: EventName): String {
        return when (eventName) {
            EventName.purchase -> "fb_mobile_purchase"
            // Signup maps to this key, but the event actually logged is
            // fb_mobile_complete_registration.
            EventName.signup -> "fb_registration_method"
            EventName.addtocart -> "fb_mobile_add_to_cart"
            EventName.completed_tutorial -> "fb_mobile_tutorial_completion"
            EventName.begin_checkout -> "fb_mobile_initiated_checkout"
            EventName.viewed_content -> "fb_mobile_content_view"
            else -> ""
        }

    }

    /**
     * Logs the content view event.
     * @param contentID Id of the products in the sale.
     * @param currency Currency for the price
     * @param price The price that the product will be sold.
     */
    fun logViewedContent(contentID: String, currency: String, price: Double) {
        val parameters = Bundle().apply {
            putString("fb_content_id", contentID)
            putString("fb_content_type", "product")
            // Every value event reports a single item.
            putString("fb_num_items", "1")
            putString("fb_currency", currency)
        }
        logger.logEvent("fb_mobile_content_view", price, parameters)
    }

    /**
     * Logs the initiated checkout event.
     * @param contentID Id of the products in the sale.
     * @param currency Currency for the price
     * @param price The price that the product will be sold.
     */
    fun logInitiateCheckoutEvent(contentID: String, currency: String, price: Double) {
        val parameters = Bundle().apply {
            putString("fb_content_id", contentID)
            putString("fb_content_type", "product")
            putString("fb_num_items", "1")
            putString("fb_currency", currency)
        }
        logger.logEvent("fb_mobile_initiated_checkout", price, parameters)
    }

    /**
     * Logs a purchase; the purchase itself is always logged in USD.
     * @param contentID Id of the products in the sale.
     * @param currency Currency put into the event parameters
     * @param purchaseAmount The price that the product was sold for.
     */
    fun logPurchase(contentID: String, currency: String, purchaseAmount: Double) {
        val parameters = Bundle().apply {
            putString("fb_content_id", contentID)
            putString("fb_content_type", "product")
            putString("fb_num_items", "1")
            putString("fb_currency", currency)
        }
        logger.logPurchase(
            BigDecimal(purchaseAmount.toString()),
            Currency.getInstance("USD"),
            parameters
        )
    }

    fun logAddToCart(contentID: String, currency: String, price: Double) {
        val parameters = Bundle().apply {
            putString("fb_content_id", contentID)
            putString("fb_num_items", "1")
            putString("fb_content_type", "product")
            putString("fb_currency", currency)
        }

        logger.logEvent("fb_mobile_add_to_cart", price, parameters)
    }

    fun logCompleteRegistrationEvent(registrationMethod: String) {
        val params = Bundle()
        params.putString("fb_registration_method", registrationMethod)
        logger.logEvent("fb_mobile_complete_registration", params)
    }

    fun logCompleteTutorialEvent() {
        val params = Bundle()
        // Tutorial completion always reports success.
        params.putString("fb_success", "1")
        logger.logEvent("fb_mobile_tutorial_completion", params)
    }
}
