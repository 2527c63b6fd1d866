/*
 * Request body whose package_id stays null unless a caller supplies one.
 */
package com.calvania.calralia.shared.model

import com.google.gson.annotations.SerializedName

data class KycTransactionRequest(@SerializedName("package_id") val packageId: String? = null)
