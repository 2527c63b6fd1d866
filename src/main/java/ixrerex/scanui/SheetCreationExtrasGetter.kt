/*
 * Supplies the hosting activity's default view model creation extras; requireActivity throws if
 * the sheet is not attached.
 */
package ixrerex.scanui

import androidx.lifecycle.viewmodel.CreationExtras

import com.ixrerex.defaultui.view.digitaldocbottomsheet.DigitalDocumentSelectionBottomSheet

internal class SheetCreationExtrasGetter(val bottomSheet: DigitalDocumentSelectionBottomSheet) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras = bottomSheet.requireActivity().defaultViewModelCreationExtras
}
