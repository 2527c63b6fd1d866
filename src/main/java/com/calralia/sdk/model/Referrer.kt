/*
 * Wraps one nullable code string, so a Referrer can exist without a code.
 */
package com.calralia.sdk.model

data class Referrer(val code: String?)
