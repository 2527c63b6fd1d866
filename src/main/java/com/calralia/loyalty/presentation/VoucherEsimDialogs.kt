/*
 * Builds a dialog model from a voucher's package and operator data, using empty strings and zero
 * wherever data is missing. It then shows the modal with a callback that forwards to completion.
 */
package com.calralia.loyalty.presentation

import androidx.fragment.app.FragmentManager
import com.calralia.modal.CalraliaVoucherEsimDialog
import com.calralia.modal.CalraliaVoucherEsimDialogModel
import com.calralia.sdk.model.Voucher

fun showVoucherEsimDialog(
    voucher: Voucher,
    fragmentManager: FragmentManager,
    completion: () -> Unit,
) {
    val packageData = voucher.packages
    val operator = packageData?.operator
    val dialogModel = CalraliaVoucherEsimDialogModel(
        operatorTitle = operator?.title.orEmpty(),
        packagesTitle = packageData?.title.orEmpty(),
        countryTitle = operator?.country?.firstOrNull()?.title.orEmpty(),
        countriesSize = operator?.country?.size ?: 0,
    )

    // The dialog is shown with a null tag, so it cannot be looked up by tag later.
    CalraliaVoucherEsimDialog.newInstance(dialogModel) { completion() }.show(fragmentManager, null)
}
