/*
 * Builds a view_item_list analytics event for a list of eSIM items, with the list category and
 * currency as its parameters.
 */
package app.ecommerce

import com.calralia.mobilytics.event.Event

data class EcommerceViewEsimsListEvent(
    private val params: Params,
) : Event {
    override val eventId: String = "view_item_list"
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        private val currency: String,
        private val itemListName: BundleCategory?,
        private val items: List<EcommerceEsimItem>?,
    ) {
        // A null items list or category stays in the map as a null entry.
        fun toMap(): Map<String, Any?> =
            mapOf(
                "currency" to currency,
                "items" to items?.map { it.toMap() },
                "item_list_name" to itemListName,
            )
    }
}
