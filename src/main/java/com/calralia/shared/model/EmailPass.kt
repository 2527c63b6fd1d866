/*
 * Holds a nullable email and password that Parcelize lets Android write to and read from a Parcel.
 */
package com.calralia.shared.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmailPass(
    val email : String?,
    val password: String?
) : Parcelable
