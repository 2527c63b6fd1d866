package com.calralia.mobilytics.event.ecommerce

import com.calralia.mobilytics.event.Event

/**
 * Event to track when the list of eSIMs page is loaded.
 */
data class EcommerceViewEsimsListEvent(val params: Params) : Event {

    /**
     * Fixed event name sent to the analytics backend; changing it splits the reporting for this
     * screen.
     */
    override val eventId: String = "view_item_list"
    /**
     * Built once at construction, so the map reflects the params as they were when the event was
     * created.
     */
    override val parameters: Map<String, Any> = params.toMap()

    /**
     * @property currency currency code
     * @property itemListName type of the eSIM list
     * @property items is the list of eSIM to which belong the package
     * @property slug slug of the listing
     * @property esimCountry country of the eSIM
     * @property isUnlimited unlimited tag value as an integer
     */
    data class Params(
        val currency: String,
        val itemListName: EsimListType,
        val items: List<EcommerceEsimParam>,
        val slug: String,
        val esimCountry: String,
        val isUnlimited: Int
    ) {
        // Keys are snake_case wire names; the enum goes in as an object, and its toString gives
        // the label.
        fun toMap(): Map<String, Any> = mapOf(
            "currency" to currency,
            "items" to items.map { it.toMap() },
            "item_list_name" to itemListName,
            "slug" to slug,
            "esim_country" to esimCountry,
            "is_unlimited" to isUnlimited
        )
    }
}
