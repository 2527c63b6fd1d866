/*
 * Support chat channels, each rendering through toString as its lowercase value string.
 */
package com.calralia.mobilytics.event.refund

import androidx.annotation.Keep

@Keep
enum class ChatChannel(val value: String) {
    WHATSAPP("whatsapp"),
    CALRALIA("calralia");

    override fun toString(): String {
        return value
    }
}
