/*
 * Registers two bottom-sheet destinations on the navigation graph, one per route type, each
 * showing its matching sheet content from EditEmailComposables.
 */
package app.editemail.nav

import androidx.navigation.NavGraphBuilder
import sheet.bottomSheet
import com.calralia.deleteaccount.contract.NavEditEmail
import com.calralia.deleteaccount.contract.NavEditPassword

internal fun NavGraphBuilder.addEditEmailGraph() {
    bottomSheet<NavEditEmail>(
        sheetContent = EditEmailComposables.emailSheetContent
    )
    bottomSheet<NavEditPassword>(
        sheetContent = EditEmailComposables.passwordSheetContent
    )
}
