/*
 * Parcelable outcome for the SIM identified by simID, with optional message and label text.
 */
package com.calralia.common.io.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SimResult(
    val message: String? = null,
    val label: String? = null,
    val isArchived: Boolean = false,
    val isUnarchived: Boolean = false,
    val isDeleted: Boolean = false,
    val isRenamed: Boolean = false,
    val simID: Int,
    val isActivated: Boolean = false,
    val isRefreshRequired: Boolean = false
) : Parcelable
