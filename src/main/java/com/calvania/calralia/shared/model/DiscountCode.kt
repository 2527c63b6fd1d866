/*
 * Pairs a code with a package_id; equality is by identity.
 */
package com.calvania.calralia.shared.model

import com.google.gson.annotations.SerializedName

class DiscountCode(
        val code: String,
        @SerializedName("package_id") val packageId: Int
)
