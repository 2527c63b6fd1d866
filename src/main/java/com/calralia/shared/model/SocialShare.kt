/*
 * Holds one share target: package name, optional logo, background, display name and type.
 */
package com.calralia.shared.model

import android.graphics.drawable.Drawable

data class SocialShare(
    val packageName: String = "",
    val logo: Drawable? = null,
    val bgColor: Int = 0,
    val bgDrawable: Int,
    val name: String,
    val type: Int = 4335
)
