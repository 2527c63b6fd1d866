/*
 * Single-method logging callback; unit() returns one that discards every message.
 */
package com.calralia.sdk.log

fun interface Logger {
    companion object {
        fun unit(): Logger = Logger {  }
    }

    fun log(message: String)
}
