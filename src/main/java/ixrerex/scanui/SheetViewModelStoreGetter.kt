/*
 * Returns the activity's view model store, so models obtained through it outlive the bottom sheet.
 */
package ixrerex.scanui

import androidx.lifecycle.ViewModelStore

import com.ixrerex.defaultui.view.digitaldocbottomsheet.DigitalDocumentSelectionBottomSheet

internal class SheetViewModelStoreGetter(val bottomSheet: DigitalDocumentSelectionBottomSheet) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = bottomSheet.requireActivity().viewModelStore
}
