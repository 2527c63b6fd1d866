/*
 * Shows the document format selection dialog for each non-null title that the view model's title
 * flow emits.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import com.ixsafen.android.sdk.capture.utils.collectNotNull

internal suspend fun collectDocFormatDialogTitle(fragment: DocumentCaptureFragment) {
    fragment.viewModel.docFormatDialogTitleFlow.collectNotNull {
        fragment.showDocumentFormatSelectionDialog(it)
    }
}
