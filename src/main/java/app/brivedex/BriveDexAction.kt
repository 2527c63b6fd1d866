/*
 * User actions the brivedex screen can emit: objects carry no data, while data classes carry the
 * ICCID, phone number, package id, renewal flag, operator or promotion that the action concerns.
 * Because the interface is sealed, an exhaustive when over it must list every case.
 */
package app.brivedex

import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.Promotion

sealed interface BriveDexAction {
    data class CopyIccid(val iccid: String) : BriveDexAction
    data object ShowOrdersClick : BriveDexAction
    data object HowRenewalWorksClick : BriveDexAction
    data object ManagePayment : BriveDexAction
    data object ShowPackageHistory : BriveDexAction
    data object InstallEsimClick : BriveDexAction
    data object RefreshTopupClick : BriveDexAction
    data object ContactUsClick : BriveDexAction
    /**
     * Both package actions identify the package by its Int id.
     */
    data class ActivatePackage(val packageId: Int) : BriveDexAction
    data class CopyPhoneNumber(val phoneNumber: String) : BriveDexAction
    data class TopUpClick(val packageId: Int) : BriveDexAction
    data class UpdateAutoRenewStatus(val status: Boolean) : BriveDexAction
    data class ShowMoreClick(val operator: Operator) : BriveDexAction
    data class ShowCoverage(val operator: Operator) : BriveDexAction
    data class ShowPromotionInfo(val promo: Promotion) : BriveDexAction
}
