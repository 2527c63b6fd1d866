/*
 * Shows a dialog-style screen that lists additional-information entries in a RecyclerView.
 * newInstance sets the dialog style and both fields, and copies them into the arguments bundle.
 * onCreate reads the list and operator back from those arguments, and onViewCreated hands the list
 * to a new adapter. The adapter's callbacks open a network listing or a tooltip for an entry.
 * onResume records the screen view and sets the status bar color each time the dialog returns to
 * the foreground.
 */
package com.calralia.additionalinfo.presentation

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import analytics.Mobilytics
import com.calralia.additionalinfo.databinding.FragmentAdditionalInformationBinding
import com.calralia.sdk.model.Operator
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.createDivider
import extensions.measureWidth
import app.extensions.setStatusBarColor
import javax.inject.Inject
import kotlinx.serialization.json.Json
import app.res.LayoutIds
import app.localization.LocaleHolder
import app.localization.additionalInformationTitle
import app.localization.getTooltipGotItButton
import app.localization.nextLabel
import networkui.AdditionalInfo
import app.resources.ColorIds
import app.resources.StyleIds
import com.calralia.mobilytics.event.navigation.ScreenName
import tooltip.TooltipFactory
import tooltip.TooltipPosition
import tooltip.TooltipTarget
import app.ui.common.FragmentViewBindingDelegate

@AndroidEntryPoint
internal class AdditionalInformationFragment : Hilt_AdditionalInformationFragment(LayoutIds.fragment_additional_information) {
    @Inject lateinit var mobilytics: Mobilytics

    private val bindingDelegate = FragmentViewBindingDelegate<FragmentAdditionalInformationBinding>(FragmentAdditionalInformationBinding::class.java, this)
    private val binding by bindingDelegate

    /**
     * Set by newInstance and also stored in arguments, from which onCreate reads them back when
     * the system recreates the fragment.
     */
    private var operator: Operator? = null
    /**
     * Stays empty if the arguments hold no list or the cast fails, in which case the adapter shows
     * no rows.
     */
    private var additionalInfoList: List<AdditionalInfo> = listOf()

    /**
     * Each call builds a fresh adapter and adds a divider decoration to the current RecyclerView,
     * so it should run once per created view.
     */
    private fun setupAdapter(additonalInfoList: List<AdditionalInfo>) {
        val adapter = AdditionalInfoAdapter(
            operator = operator,
            multipleNetworksClicked = { openNetworkListing(it) },
            tooltipClicked = { view, info -> showShowcaseTooltip(view, info) }
        )
        adapter.submitList(additonalInfoList)
        binding.recyclerView.addItemDecoration(createDivider())
        binding.recyclerView.adapter = adapter
    }

    /**
     * Takes a View so it fits the toolbar's navigation click listener signature;
     * dismissAllowingStateLoss avoids the exception a plain dismiss throws after state has been
     * saved.
     */
    private fun dismissFragment(view: View) {
        dismissAllowingStateLoss()
    }

    private fun showShowcaseTooltip(view: View?, info: String?) {
        // A missing anchor counts as width 0; when hasEnoughSpace returns true the tooltip goes
        // bottom-right, otherwise top-right.
        val isTopScreenBound = TooltipFactory.hasEnoughSpace(
            binding.contentLayout.measureWidth(),
            view?.measureWidth() ?: 0
        )
        val position = if (isTopScreenBound) TooltipPosition.BOTTOM_RIGHT else TooltipPosition.TOP_RIGHT
        val targets = arrayListOf(
            TooltipTarget(anchorView = view, title = "", message = info, tooltipContentPosition = position)
        )
        val tooltipContent = TooltipFactory.createTooltip(
            context = context,
            nextString = LocaleHolder.nextLabel(),
            finishString = LocaleHolder.getTooltipGotItButton()
        )
        // createTooltip may return null, in which case no tooltip appears.
        tooltipContent?.show(requireActivity(), childFragmentManager, "SHOWCASE_TAG", targets)
    }

    private fun openNetworkListing(countryCode: Int?) {
        // A null code opens nothing.
        countryCode?.let {
            NetworkListingScreen.newInstance(operatorID = it, false)
                .show(parentFragmentManager, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading from arguments rather than trusting the fields lets the values survive process
        // death and recreation.
        arguments?.let { args ->
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            (args.getSerializable(KEY_LIST) as? List<AdditionalInfo>)?.let { additionalInfoList = it }
            // An absent key leaves operator null; otherwise the JSON written by newInstance is
            // decoded.
            operator = args.getString(KEY_OPERATOR)?.let { Json.decodeFromString(Operator.serializer(), it) }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The window can be null here, so the animation is only applied when it exists.
            window?.attributes?.windowAnimations = StyleIds.dialogWindowAnimation
        }
    }

    override fun onResume() {
        super.onResume()
        mobilytics.trackScreen(ScreenName.ADDITIONAL_INFO)
        setStatusBarColor(ColorIds.statusBarColor)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Depends on onCreate having already restored additionalInfoList.
        setupAdapter(additionalInfoList)
        binding.toolbar.setNavigationOnClickListener(this::dismissFragment)
        binding.infoText.text = LocaleHolder.additionalInformationTitle
    }

    companion object {
        private const val KEY_LIST = "additional_info_list"
        private const val KEY_OPERATOR = "operator"

        fun newInstance(
            additionalInfoList: List<AdditionalInfo>,
            operator: Operator?
        ) = AdditionalInformationFragment().apply {
            setStyle(DialogFragment.STYLE_NORMAL, StyleIds.dialogTheme)
            this.additionalInfoList = additionalInfoList
            this.operator = operator
            arguments = Bundle().apply {
                // Copied into an ArrayList because putSerializable needs a Serializable value.
                putSerializable(KEY_LIST, ArrayList(additionalInfoList))
                // A null operator stores a null string, which onCreate turns back into null.
                putString(KEY_OPERATOR, operator?.let { Json.encodeToString(Operator.serializer(), it) })
            }
        }
    }
}
