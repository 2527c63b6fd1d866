/*
 * Holds integer SIM type codes and a Parcelable package record carrying a count, SIM name,
 * optional slug and type.
 */
package com.calralia.common.io.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

const val SIM_TYPE_LOCAL = 3333

const val SIM_TYPE_REGIONAL = 3334

const val SIM_TYPE_GLOBAL = 3335

/**
 * simType is a plain Int, so nothing here limits it to the three codes above.
 */
@Keep
@Parcelize
data class PackageDetail(val packageCount: Int, val simName: String, val slug: String? = null, val simType: Int) : Parcelable
