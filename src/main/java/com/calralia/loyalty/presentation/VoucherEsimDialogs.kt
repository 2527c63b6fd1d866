package com.calralia.loyalty.presentation

import androidx.fragment.app.FragmentManager
import com.calralia.modal.CalraliaVoucherEsimDialog
import com.calralia.modal.CalraliaVoucherEsimDialogModel
import com.calralia.sdk.model.Voucher

/**
 * Builds the eSIM voucher dialog and calls completion when the dialog reports it is done.
 */
fun showVoucherEsimDialog(
    voucher: Voucher,
    fragmentManager: FragmentManager,
    completion: () -> Unit,
) {
    // Missing package, operator or country data falls back to empty titles and a country count of
    // 0 rather than failing.
    val packageData = voucher.getPackage()
    val operator = packageData?.getOperator()
    val dialogModel = CalraliaVoucherEsimDialogModel(
        operatorTitle = operator?.getTitle().orEmpty(),
        planTitle = packageData?.getTitle().orEmpty(),
        countryTitle = operator?.getCountry()?.firstOrNull()?.getTitle().orEmpty(),
        countryCount = operator?.getCountry()?.size ?: 0,
    )

    CalraliaVoucherEsimDialog.newInstance(dialogModel) { completion() }.show(fragmentManager, null)
}
