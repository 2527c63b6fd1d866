package app.editemail.nav

import androidx.navigation.NavGraphBuilder
import bottomsheet.composableBottomSheet
import com.calralia.deleteaccount.contract.NavEditEmail
import com.calralia.deleteaccount.contract.NavEditPassword

/**
 * Both edit routes open as bottom sheets, using the shared sheet content.
 */
internal fun NavGraphBuilder.addEditAccountGraph() {
    composableBottomSheet<NavEditEmail>(
        content = EditEmailComposables.emailSheetContent
    )
    composableBottomSheet<NavEditPassword>(
        content = EditEmailComposables.passwordSheetContent
    )
}
