package binding

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import coil.load
import com.calvania.calralia.R
import networkui.AdditionalInfo

/**
 * The icon of an additional-info row, chosen by the row's type; unknown types clear it, so a
 * recycled view keeps no stale icon.
 */
object ImageBinder {
    fun bindIcon(view: AppCompatImageView, item: AdditionalInfo) {
        val icon = when (item.type) {
            "MULTIPLE_NETWORK", "SINGLE_NETWORK" -> R.drawable.ic_network_service_type
            "PLAN_TYPE" -> R.drawable.ic_plan_type
            "ACTIVATION_TYPE" -> R.drawable.ic_activation_policy
            "CALLING_CREDIT" -> R.drawable.ic_calling_credit
            "EKYC" -> R.drawable.ic_ekyc_micro
            "RECHARGEBILITY" -> R.drawable.ic_top_up
            "OTHER_INFO" -> R.drawable.ic_info
            "EKYC_VALIDATION" -> R.drawable.ic_ekyc_micro_validation
            "EKYC_RESTRICTION" -> R.drawable.ic_ekyc_micro_restriction
            else -> null
        }
        view.setImageDrawable(icon?.let { ContextCompat.getDrawable(view.context, it) })
    }

    /** The operator's flag image, loaded from its url. */
    fun bindFlag(view: AppCompatImageView, url: String?) {
        view.load(url)
    }
}
