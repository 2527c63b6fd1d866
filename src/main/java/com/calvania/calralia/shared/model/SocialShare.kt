/*
 * Holds one share target's package, logo, background, name and integer type.
 */
package com.calvania.calralia.shared.model

import android.graphics.drawable.Drawable

data class SocialShare(
    val packageName: String = "",
    val logo: Drawable? = null,
    val bgColor: Int = 0,
    val bgDrawable: Int,
    val name: String,
    val type: Int = 4335
)
