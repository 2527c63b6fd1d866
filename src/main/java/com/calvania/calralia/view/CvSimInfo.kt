/*
 * Shows a SIM package card that fills itself from a SimInfoViewModel's simInfo LiveData. bind puts
 * the view into its shimmer loading state, moves the observer from any earlier view model to the
 * new one and stores the LocalizationManager. Each emitted event then hides the shimmer, binds the
 * package and manager to the layout and recomputes the subtitle. The observer is added with
 * observeForever, so it is removed on detach and re-added on attach, which ties the subscription
 * to the window rather than to a lifecycle owner.
 */
package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.Package
import com.calvania.calralia.shared.model.Sim
import com.calvania.calralia.shared.model.SimInfoModel
import com.calvania.calralia.shared.type.PackageType
import com.calvania.calralia.ui.profile.orders.viewmodels.SimInfoViewModel
import qg.LocalizationManager
import rg.CvSimViewBinding
import vg.ViewVisibilityUtils

class CvSimInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var binding: CvSimViewBinding? = null
    private var localizationManager: LocalizationManager? = null
    private var viewModel: SimInfoViewModel? = null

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
        // Cases are checked in order. A non-empty ICCID on a package whose type equals the TOPUP
        // type shows the ICCID. Otherwise, more than one country shows a count: for example, 3
        // countries give "3 " followed by the localized global.countries text.
        if (sim?.iccid.isNullOrEmpty().not() && pack?.type.equals(PackageType.TOPUP.type)) {
            binding?.textSubtitle?.text = sim?.iccid
        } else if ((pack?.operator?.country?.size ?: 0) > 1) {
            binding?.textSubtitle?.text =
                "${pack?.operator?.country?.size ?: "0"} ${localizationManager?.get("global.countries")}"
        } else {
            // With exactly one country its title is shown; with none the subtitle is hidden. It is
            // shown again when a later event has text for it.
            pack?.operator?.country?.firstOrNull()
                ?.let { country ->
                    binding?.textSubtitle?.text =
                        country.title

                } ?: binding?.textSubtitle?.let { ViewVisibilityUtils.hide(it) }
        }
    }

    private fun bindModel(model: SimInfoModel?) {
        // The shimmer is hidden on every emission, before any field is bound.
        showSimDetails()
        binding?.viewPackage = model?.pack
        binding?.localizationManager = localizationManager
        updateSubtitle(model?.sim, model?.pack)
    }

    /**
     * Starts in the loading state until the view model emits. Calling bind again removes the
     * observer from the old view model before adding it for the new one.
     */
    fun bind(viewModel: SimInfoViewModel?, localizationManager: LocalizationManager) {
        showLoadingState()
        // Removal has to use the old viewModel before the field is replaced; otherwise the old
        // LiveData would keep this observer and keep updating this view.
        unobserveViewModel()
        this.viewModel = viewModel
        this.binding?.localizationManager = localizationManager
        this.localizationManager = localizationManager

        observeViewModel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unobserveViewModel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-adding with observeForever makes LiveData deliver its current value again, so the
        // view rebinds to the latest event after reattaching.
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel?.simInfo?.observeForever(simInfoModelObserver)
    }

    private fun unobserveViewModel() {
        viewModel?.simInfo?.removeObserver(simInfoModelObserver)
    }

    /**
     * A single observer instance is kept so that removeObserver matches the exact object that was
     * passed to observeForever.
     */
    val simInfoModelObserver = Observer<Event<SimInfoModel>> {
        onSimInfoEvent(it)
    }

    private fun onSimInfoEvent(event: Event<SimInfoModel>) {
        val info = event.peekContent()

        bindModel(info)
    }
}
