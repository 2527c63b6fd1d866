/*
 * Describes a main-navigation analytics event. Callers pick a Destination and optional click text,
 * Params turns them into the parameter map, and the event exposes that map under a fixed event id.
 */
package app.analytics6

import com.calralia.mobilytics.event.Event

data class MainNavigationEvent(private val params: Params) : Event {

    data class Params(
        val destination: Destination,
        val clickText : String?
    ) {
        /**
         * The Destination enum itself goes into the map, not its value string. Its toString
         * returns value, so stringifying it gives labels like "my_esims". A null clickText stays
         * in the map as a null entry.
         */
        fun toMap():Map<String,Any?> {
            return mapOf(
                "nav_click_id" to destination,
                "click_text" to clickText
            )
        }
    }

    enum class Destination(val value: String){
        STORE("store"),
        MY_ESIMS("my_esims"),
        PROFILE("profile"),
        ACCOUNT_INFORMATION("account information"),
        IDENTITY_VERIFICATION("identity verification"),
        ZENVEDEX_MEMBERSHIP("zenvedex & membership"),
        SAVED_CARDS("saved cards"),
        REFER_EARN("refer & earn"),
        ORDERS("orders"),
        LANGUAGES("languages"),
        CURRENCY("currency"),
        HELP_CENTER("help center"),
        CONTACT_US("contact us"),
        MORE_INFO("more info"),
        CORPORATE_MODE("corporate mode");
        override fun toString(): String {
            return value
        }
    }

    override val eventId: String = "main_navigation"

    override val parameters: Map<String, Any?> = params.toMap()

}
