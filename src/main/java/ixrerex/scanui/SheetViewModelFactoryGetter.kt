/*
 * Lazily supplies the hosting activity's default view model factory; requireActivity throws if
 * called while the sheet is detached.
 */
package ixrerex.scanui

import androidx.lifecycle.ViewModelProvider

import com.ixrerex.defaultui.view.digitaldocbottomsheet.DigitalDocumentSelectionBottomSheet

internal class SheetViewModelFactoryGetter(val bottomSheet: DigitalDocumentSelectionBottomSheet) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = bottomSheet.requireActivity().defaultViewModelProviderFactory
}
