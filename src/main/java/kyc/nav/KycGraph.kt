/*
 * Registers two bottom-sheet destinations, keyed by the NavKycTips and NavKycAddress route types,
 * whose bodies come from KycGraphComposables.
 */
package kyc.nav

import androidx.navigation.NavGraphBuilder
import com.calralia.kyc.contract.NavKycAddress
import com.calralia.kyc.contract.NavKycTips
import sheet.bottomSheet

fun NavGraphBuilder.registerSheets() {
    bottomSheet<NavKycTips>(
        sheetContent = KycGraphComposables.tipsSheetContent,
    )

    bottomSheet<NavKycAddress>(
        sheetContent = KycGraphComposables.addressSheetContent,
    )
}
