/*
 * Shows a full-screen dialog listing the additional info items for an operator. newInstance stores
 * the list and operator in plain fields, onCreateView inflates the binding, and onViewCreated
 * posts populateList onto the root layout. populateList builds the adapter with two callbacks:
 * tapping a network opens NetworkListingScreen, and the info button shows a single-step tooltip.
 * The fields are not saved to a Bundle, so a recreated fragment holds a null list and shows no
 * rows.
 */
package com.calvania.calralia.ui.mysims.additional_info

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.AdditionalInfo
import com.calvania.calralia.shared.model.Operator
import com.calvania.calralia.util.divider
import com.calvania.calralia.util.getYPosition
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.tooltip.TooltipContentPosition
import com.calvania.calralia.util.tooltip.TooltipHelper
import com.calvania.calralia.util.tooltip.TooltipObject
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentAdditionalInformationBinding
import javax.inject.Inject
import localization.LocalizationManager

@AndroidEntryPoint
class AdditionalInformationFragment : Hilt_AdditionalInformationFragment() {

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    private lateinit var dataBinding: FragmentAdditionalInformationBinding

    /**
     * Set only by newInstance; while null, submitAdditionalInfo skips populating, so the list
     * stays empty.
     */
    private var additionalInfoList: List<AdditionalInfo>? = null

    private var operator: Operator? = null

    private fun populateList(additionalInfo: List<AdditionalInfo>) {
        val clRoot = dataBinding.clRoot
        // The root's Y position is read here, when the posted call runs, and handed to the adapter
        // as its reference point.
        val adapter = AdditionalInfoAdapter(
            rootYposition = clRoot.getYPosition,
            localizationManager = localizationManager,
            operator = this@AdditionalInformationFragment.operator,
            onClick = { networkId ->
                networkId?.run {
                    // A null networkId skips the call, so tapping an item without a network opens
                    // nothing.
                    NetworkListingScreen.newInstance(this, false).show(parentFragmentManager, null)
                }
            },
            onEditTextInfoButtonClicked = { view, titleContent ->
                val tooltipObject = TooltipObject(
                    targetView = view,
                    title = "",
                    content = titleContent,
                    contentPosition =
                        if (TooltipHelper.shouldShowOnBottom(
                                dataBinding.clRoot.getYPosition,
                                view?.getYPosition ?: 0
                            )
                        ) {
                            // Chosen when shouldShowOnBottom, given the root's Y and the tapped
                            // view's Y (0 for a null view), says the tooltip belongs below;
                            // otherwise it goes above.
                            TooltipContentPosition.BOTTOM_RIGHT
                        } else {
                            TooltipContentPosition.TOP_RIGHT
                        }
                )
                val showcaseViews = arrayListOf(tooltipObject)
                TooltipHelper.getTooltip(
                    context = context,
                    fragmentManager = childFragmentManager,
                    nextStringValue = localizationManager.getString("global.next"),
                    gotItStringValue = localizationManager.getString("components.tooltip.got-it-button"),
                )?.show(requireActivity(), childFragmentManager, "SHOWCASE_TAG", showcaseViews)
            }
        )
        adapter.setItems(additionalInfo)
        // Every call adds another decoration, so populateList must run only once per view to avoid
        // doubled dividers.
        dataBinding.recyclerView.addItemDecoration(divider(this))
        dataBinding.recyclerView.adapter = adapter
    }

    private fun closeFragment(view: View) {
        // Allowing state loss lets the dialog close without throwing after the host has saved its
        // state.
        dismissAllowingStateLoss()
    }

    companion object {
        fun newInstance(
            additionalInfoList: List<AdditionalInfo>,
            operator: Operator?
        ): AdditionalInformationFragment {
            val additionalInformationFragment = AdditionalInformationFragment()
            // The style is applied here, before the dialog is created, because onCreateDialog
            // builds the window from it.
            additionalInformationFragment.setStyle(
                STYLE_NORMAL,
                R.style.DialogFragmentThemeNoPadding
            )
            additionalInformationFragment.additionalInfoList = additionalInfoList
            additionalInformationFragment.operator = operator
            return additionalInformationFragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window can be null, in which case the up-down animation is silently skipped.
        dialog.window?.attributes?.windowAnimations = R.style.DialogUpDownAnimation
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_additional_information, container, false)
        // Binding to the fragment as lifecycle owner lets LiveData expressions in the layout
        // update themselves.
        dataBinding.lifecycleOwner = this
        dataBinding.lm = localizationManager
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        submitAdditionalInfo(additionalInfoList)
        dataBinding.toolbar.setNavigationOnClickListener { closeFragment(it) }
    }

    private fun submitAdditionalInfo(list: List<AdditionalInfo>?) {
        list?.let {
            // Posting defers population until the queued message runs, so getYPosition sees a
            // laid-out root instead of the zero positions of an unmeasured view.
            dataBinding.clRoot.post { populateList(it) }
        }
    }
}
