package com.calralia.mobilytics.event.click

import com.calralia.mobilytics.event.Event

/** A store picture banner was tapped; [slug] carries the banner's id. */
data class InfoBannerImageClicked(
    val slug: String,
) : Event {
    override val eventId: String = "info_banner_image_clicked"
    override val parameters: Map<String, Any?> = mapOf("slug" to slug)

    companion object {
        /** The prefix of a banner click's action name; the banner's slug follows it. */
        const val SCREEN_NAME = "store_banner_"
    }
}
