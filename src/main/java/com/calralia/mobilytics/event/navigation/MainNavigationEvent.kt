/*
 * Records a main-navigation click as an analytics event. Params holds the Destination and an
 * optional click text, toMap turns them into the parameter map, and the event exposes that map
 * under a fixed id.
 */
package com.calralia.mobilytics.event.navigation

import androidx.annotation.Keep
import com.calralia.mobilytics.event.Event

data class MainNavigationEvent(val params: Params) : Event {

    /**
     * Built once at construction; Params holds only immutable vals, so the map stays in step with
     * params.
     */
    override val parameters: Map<String, Any?> = params.toMap()
    override val eventId: String = "main_navigation"

    @Keep
    enum class Destination(val value: String) {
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
        CORPORATE_MODE("corporate mode")
        ;

        override fun toString(): String {
            return value
        }
    }

    data class Params @JvmOverloads constructor(
        val destination: Destination,
        val clickText: String? = null,
    ) {
        /**
         * The Destination itself goes in, and its toString gives its label; click_text stays null
         * when no text was given.
         */
        fun toMap(): Map<String, Any?> = mapOf(
            "nav_click_id" to destination,
            "click_text" to clickText,
        )
    }
}
