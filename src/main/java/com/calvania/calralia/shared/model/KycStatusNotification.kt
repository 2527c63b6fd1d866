/*
 * Notification payload whose ekycStatus getter reads a null ekyc_status as false.
 */
package com.calvania.calralia.shared.model

data class KycStatusNotification(
    var ekyc_status: Boolean?,
    var url: String?
) {
    val ekycStatus: Boolean
        get() = ekyc_status == true
}
