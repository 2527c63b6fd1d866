/*
 * Describes a share target by package, logo, colors, display name and a type code for SMS, email
 * or app.
 */
package com.calralia.referral.presentation.model

import android.graphics.drawable.Drawable

data class SocialShare(
    val packageName: String = "",
    val logo: Drawable? = null,
    val bgColor: Int = 0,
    val bgDrawable: Int,
    val name: String,
    val type: Int = TYPE_APP,
)

/**
 * These three type codes are distinct, and SocialShare.type defaults to TYPE_APP.
 */
const val TYPE_SMS = 4333
const val TYPE_EMAIL = 4334
const val TYPE_APP = 4335

/**
 * Android package identifiers for four messaging and social apps.
 */
const val PACKAGE_NAME_WHATSAPP = "com.whatsapp"
const val PACKAGE_NAME_MESSENGER = "com.facebook.orca"
const val PACKAGE_NAME_TELEGRAM = "org.telegram.messenger"
const val PACKAGE_NAME_TWITTER = "com.twitter.android"
