/*
 * Shows a bottom sheet of actions for one eSIM and reports the chosen action to a listener as an
 * integer code. The arguments Bundle decides whether Archive or Unarchive is shown, and which icon
 * appears. The view model's isDorriVoEnabled flow, together with the active-packages argument,
 * decides whether dorriVo is visible. Every button dismisses the sheet first and then notifies the
 * listener. Cancelling the sheet reports the same code as the cancel button. The listener is
 * attached by newInstance and cleared on detach, so events after detach reach no one.
 */
package com.calralia.ui.mysims

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import cb.ViewBindingDelegate
import com.calralia.app.databinding.EsimActionsSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import fc.DialogStyles
import fc.ImageResources
import app.callback.setGone
import app.callback.setVisible
import kotlinx.coroutines.flow.collectLatest
import o9.KycStrings
import o9.archiveText
import o9.cancelText
import o9.deleteText
import o9.dismissText
import o9.titleText
import o9.unarchiveText
import app.res.LayoutIds
import ya.launchWhenStarted

@AndroidEntryPoint
class EsimActionsSheetFragment : BottomSheetDialogFragment(LayoutIds.esimActionsSheet) {

    /**
     * Receives one of the Actions codes, 3430 to 3434, once per user choice.
     */
    interface EsimActionListener {

        fun onActionSelected(action: Int)
    }

    private val dataBinding: EsimActionsSheetBinding by ViewBindingDelegate(EsimActionsSheetBinding::class.java, this)

    private val viewModel: EsimActionsViewModel by viewModels()

    /**
     * Every call goes through a safe call, so a null listener makes the click only close the
     * sheet.
     */
    var itemClickListener: EsimActionListener? = null

    companion object {

        /**
         * The bundle should carry the boolean keys read in setupViews and initObservers; each
         * missing key is read as false.
         */
        fun newInstance(
            bundle: Bundle,
            itemClickListener: EsimActionListener
        ) = EsimActionsSheetFragment().apply {
            this.arguments = bundle
            this.itemClickListener = itemClickListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog, or the bottom sheet
        // theme is not applied.
        setStyle(DialogFragment.STYLE_NO_TITLE, DialogStyles.bottomSheetTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener here drops the reference once the fragment leaves its host.
        itemClickListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews runs before initObservers, so the view model's load has been called before
        // the flow is collected.
        setupViews()
        initObservers()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A back press or an outside tap cancels the dialog and reports ACTION_CANCEL, the same
        // code as cancelBtn.
        itemClickListener?.onActionSelected(Actions.ACTION_CANCEL)
    }

    private fun bindTexts() = with(dataBinding) {
        titleView.text = KycStrings.titleText()
        dismissView.text = KycStrings.dismissText()
        tvArchive.text = KycStrings.archiveText()
        tvUnarchive.text = KycStrings.unarchiveText()
        deleteView.text = KycStrings.deleteText()
        cancelView.text = KycStrings.cancelText()
    }

    private fun setupViews() = with(dataBinding) {
        // With isArchived true, tvArchive is hidden, tvUnarchive is shown and the archived icon is
        // used; without arguments the active layout is shown.
        val isArchived = arguments?.getBoolean("extra_esim_action_is_archived") ?: false
        if (isArchived) {
            tvArchive.setGone()
            tvUnarchive.setVisible()
            iconView.setImageResource(ImageResources.archivedSimIcon)
        } else {
            tvArchive.setVisible()
            tvUnarchive.setGone()
            iconView.setImageResource(ImageResources.activeSimIcon)
        }

        // dismissAllowingStateLoss does not throw if the host has already saved its state, so a
        // late tap still closes the sheet.
        dismissView.setOnClickListener {
            dismissAllowingStateLoss()
            itemClickListener?.onActionSelected(Actions.ACTION_DISMISS)
        }

        tvArchive.setOnClickListener {
            dismissAllowingStateLoss()
            itemClickListener?.onActionSelected(Actions.ACTION_ARCHIVE)
        }

        tvUnarchive.setOnClickListener {
            dismissAllowingStateLoss()
            itemClickListener?.onActionSelected(Actions.ACTION_UNARCHIVE)
        }

        deleteView.setOnClickListener {
            dismissAllowingStateLoss()
            itemClickListener?.onActionSelected(Actions.ACTION_DELETE)
        }

        cancelBtn.setOnClickListener {
            dismissAllowingStateLoss()
            itemClickListener?.onActionSelected(Actions.ACTION_CANCEL)
        }

        viewModel.load()

        bindTexts()
    }

    private fun initObservers() {
        // The visibility of dorriVo is set only after the sheet has started. Until
        // dorriVoEnabled emits, it keeps its layout default.
        launchWhenStarted {
            viewModel.isDorriVoEnabled.collectLatest {
                // The argument is read again on every emission; when the key is absent it is
                // false, so dorriVo is shown whatever the flag emits.
                val disableDeletion =
                    arguments?.getBoolean("extra_esim_action_has_active_packages") ?: false
                // Deletion stays hidden only when the flag is set and the eSIM still has active packages
                if (it && disableDeletion) {
                    dataBinding.dorriVo.setGone()
                } else {
                    dataBinding.dorriVo.setVisible()
                }
            }
        }
    }

    /**
     * Being private, these names are visible only in this file, and listeners compare the plain
     * Int values.
     */
    private object Actions {
        const val ACTION_DISMISS = 3430
        const val ACTION_ARCHIVE = 3431
        const val ACTION_UNARCHIVE = 3432
        const val ACTION_DELETE = 3433
        const val ACTION_CANCEL = 3434
    }
}
