/*
 * Shows a full-screen dialog listing additional-information items in a RecyclerView, plus an
 * optional operator, both handed in through newInstance and kept in plain fields. When the view is
 * created, setupList builds a NetworkAdapter with two callbacks. One opens a NetworkListingScreen
 * dialog for a tapped country id. The other shows a tooltip beside the tapped view. Closing
 * through the toolbar dismisses the dialog, and each resume records the screen for analytics.
 */
package com.calralia.additionalinfo

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import c9.configure
import c9.dividerDecoration
import c9.viewId
import com.calralia.additionalinfo.databinding.FragmentAdditionalInformationBinding
import com.calralia.model.Operator
import d9.ViewBindingProperty
import dagger.hilt.android.AndroidEntryPoint
import tooltip.TooltipFactory
import tooltip.TooltipTarget
import tooltip.TooltipPosition
import javax.inject.Inject
import analytics.Mobilytics
import t7.Localization
import t7.screenTitle
import t7.tooltipMessage
import t7.tooltipTitle
import w8.AnalyticsTracker
import com.calralia.mobilytics.event.navigation.ScreenName

@AndroidEntryPoint
class AdditionalInformationFragment :
    Hilt_AdditionalInformationFragment(R.layout.fragment_additional_information) {

    /**
     * Bound to this fragment's view, and read here only from view callbacks that run after the
     * view exists.
     */
    private val binding: FragmentAdditionalInformationBinding by ViewBindingProperty(
        FragmentAdditionalInformationBinding::class.java,
        this
    )

    /**
     * Stays empty unless newInstance sets it, in which case the list renders with no rows.
     */
    private var additionalInfoList: List<AdditionalInfoItemUIModel> = listOf()
    private var operator: Operator? = null

    @Inject
    lateinit var eventTracker: AnalyticsTracker

    @Inject
    lateinit var mobilytics: Mobilytics

    private fun setupList(additionalInfoList: List<AdditionalInfoItemUIModel>) {

        // A null country id does nothing. A non-null id opens the listing dialog on the parent
        // fragment manager, so it is not nested in this dialog.
        val onClick: (Int?) -> Unit = {
            it?.let { countryId ->
                NetworkListingScreen.newInstance(countryId, false)
                    .show(parentFragmentManager, null)
            }
        }

        val infoAction: (view: View?, message: String) -> Unit =
            { view: View?, message: String ->
                val list = arrayListOf(
                    TooltipTarget(
                        view,
                        "",
                        message,
                        if (TooltipFactory.hasEnoughSpace(binding.clRoot.viewId, view?.viewId ?: 0)
                        ) TooltipPosition.BOTTOM_RIGHT else TooltipPosition.TOP_RIGHT
                    )
                )
                TooltipFactory.createTooltip(
                    context,
                    tooltipTitle(Localization),
                    tooltipMessage(Localization)
                )?.show(requireActivity(), childFragmentManager, "SHOWCASE_TAG", list)
            }
        val adapter = NetworkAdapter(operator, onClick, infoAction).apply {
            setItems(additionalInfoList)
        }
        binding.recyclerView.addItemDecoration(dividerDecoration())
        binding.recyclerView.adapter = adapter
    }

    private fun onBackClicked(it: View?) {
        // Allowing state loss lets the dismiss go ahead even after the fragment's state has been
        // saved.
        dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window can be null, in which case the animation style is not applied.
        dialog.window?.attributes?.windowAnimations = R.style.AdditionalInfoDialogAnimation
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this dialog records the screen again.
        mobilytics.trackScreen(ScreenName.ADDITIONAL_INFO)
        configure(ResumeHandler)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList(additionalInfoList)
        binding.toolbar.setNavigationOnClickListener {
            onBackClicked(it)
        }
        binding.tvTitle.text = screenTitle(Localization)
    }

    companion object {
        fun newInstance(
            additionalInfoList: List<AdditionalInfoItemUIModel>,
            operator: Operator?
        ): AdditionalInformationFragment {
            val fragment = AdditionalInformationFragment()
            // The style is set before the dialog exists, so onCreateDialog builds it with this
            // theme.
            fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AdditionalInfoDialogTheme)
            return fragment.apply {
                this.additionalInfoList = additionalInfoList
                this.operator = operator
            }
        }

    }
}
