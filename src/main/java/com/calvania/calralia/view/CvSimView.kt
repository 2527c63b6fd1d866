/*
 * Shows the same SIM package layout as a view fed directly by its caller, with no view model to
 * observe. bind stores the LocalizationManager and shows the shimmer loading state. bindSim then
 * wraps the package and SIM into a SimInfoModel, hides the shimmer, binds both to the layout and
 * recomputes the subtitle. In edit mode no binding exists, so none of these calls change the
 * views.
 */
package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.Package
import com.calvania.calralia.shared.model.Sim
import com.calvania.calralia.shared.model.SimInfoModel
import com.calvania.calralia.shared.type.PackageType
import qg.LocalizationManager
import rg.CvSimViewBinding
import vg.ViewVisibilityUtils

class CvSimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var binding: CvSimViewBinding? = null
    private var localizationManager: LocalizationManager? = null

    /**
     * Null in edit mode, where the layout is inflated without a binding.
     */
    val cvSim: CardView? get() = binding?.cvSim

    init {
        if (isInEditMode) {
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.cv_sim_view,
                this
            )
        } else {
            binding = CvSimViewBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    private fun showSimDetails() {
        binding?.shimmerLayout?.root?.let { ViewVisibilityUtils.hide(it) }
        binding?.contentLayout?.let { ViewVisibilityUtils.show(it) }
    }

    private fun showLoadingState() {
        binding?.shimmerLayout?.root?.let { ViewVisibilityUtils.show(it) }
        binding?.contentLayout?.let { ViewVisibilityUtils.hide(it) }
    }

    private fun updateSubtitle(sim: Sim?, pack: Package?) {
        binding?.textSubtitle?.let { ViewVisibilityUtils.show(it) }
        // An ICCID is shown only for a TOPUP package; other packages fall through to the country
        // count, so two countries give "2 " plus the localized global.countries text.
        if (sim?.iccid.isNullOrEmpty().not() && pack?.type.equals(PackageType.TOPUP.type)) {
            binding?.textSubtitle?.text = sim?.iccid
        } else if ((pack?.operator?.country?.size ?: 0) > 1) {
            binding?.textSubtitle?.text =
                "${pack?.operator?.country?.size ?: "0"} ${localizationManager?.get("global.countries")}"
        } else {
            // A single country shows its title; no country hides the subtitle until a later
            // bind shows it again.
            pack?.operator?.country?.firstOrNull()
                ?.let { country ->
                    binding?.textSubtitle?.text =
                        country.title

                } ?: binding?.textSubtitle?.let { ViewVisibilityUtils.hide(it) }
        }
    }


    private fun bindModel(model: SimInfoModel?) {
        showSimDetails()
        binding?.viewPackage = model?.pack
        binding?.localizationManager = localizationManager
        updateSubtitle(model?.sim, model?.pack)
    }

    /**
     * This does not leave the loading state; only bindSim hides the shimmer.
     */
    fun bind(localizationManager: LocalizationManager) {
        showLoadingState()
        this.binding?.localizationManager = localizationManager
        this.localizationManager = localizationManager
    }

    fun bindSim(sim: Sim?, pack: Package?)  {
        // SimInfoModel takes the package first and the SIM second.
        bindModel(SimInfoModel(pack, sim))
    }

}
