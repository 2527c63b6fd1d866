/*
 * Parcelable summary of a SIM's packages, count and type, for passing between Android components.
 */
package com.calvania.calralia.shared.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PackageDetail(
    val packageCount: Int,
    val simName: String,
    val slug: String? = null,
    val simType: Int,
    val packages: List<Package>? = null
) : Parcelable
