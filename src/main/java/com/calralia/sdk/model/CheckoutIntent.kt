/*
 * Holds three nullable strings (token, url and type), compared by value.
 */
package com.calralia.sdk.model

data class CheckoutIntent(val token: String?, val url: String?, val type: String?)
