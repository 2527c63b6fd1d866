// Maps an eSIM's auto-renewal (SimItem.renewal) to the renewal card's state; called by the eSIM detail view model.
package renewalmapping

import app.localization.LocaleHolder
import app.localization.GLOBAL_DATA_UPPERCASE_LABEL
import app.localization.getGlobalDaysLabel
import app.localization.getPriceLabel
import autorenewal.ui.RenewalUiState
import autorenewal.ui.RenewalUiState.RenewalActive.PackageInfoRowState
import com.calvania.calralia.R
import com.calralia.sdk.model.Renewal
import com.calralia.sdk.model.VoucherStatus
import kotlinx.collections.immutable.toImmutableList

object RenewalUiStateMapper {

    /** No renewal: the feature is off for this eSIM; an active one lists the package it renews. */
    fun map(renewal: Renewal?): RenewalUiState = when (renewal?.status) {
        null -> RenewalUiState.FeatureDisabled
        VoucherStatus.DISABLED -> RenewalUiState.RenewalDisabled
        VoucherStatus.EXPIRED -> RenewalUiState.RenewalExpired
        VoucherStatus.ENABLED -> RenewalUiState.RenewalActive(rows(renewal).toImmutableList())
    }

    private fun rows(renewal: Renewal): List<PackageInfoRowState> = listOfNotNull(
        renewal.data?.let { PackageInfoRowState(R.drawable.ic_row_data, LocaleHolder.GLOBAL_DATA_UPPERCASE_LABEL, it) },
        renewal.validity?.let {
            PackageInfoRowState(
                R.drawable.ic_row_validity,
                LocaleHolder.map["global.validity"] ?: "VALIDITY",
                "$it ${LocaleHolder.getGlobalDaysLabel()}",
            )
        },
        renewal.price?.let { PackageInfoRowState(R.drawable.tagged_icon, LocaleHolder.getPriceLabel(), it.formatted) },
    )
}
