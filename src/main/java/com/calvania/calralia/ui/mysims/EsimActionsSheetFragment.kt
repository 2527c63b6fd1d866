/*
 * Shows a bottom sheet of actions for one eSIM and reports the tapped action to an
 * OnActionSelectedListener as an integer code. Callers build it through newInstance, which stores
 * the argument bundle and the listener on the new instance. A boolean in that bundle picks between
 * the archive and unarchive options and their icon. Every option dismisses the sheet before
 * reporting its code, and both the close button and a cancel report 3434. A screen-view analytics
 * event goes out each time the views are set up, and the listener is dropped on detach.
 */
package com.calvania.calralia.ui.mysims

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.calvania.calralia.R
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.prefs.IPreferenceStorage
import dagger.hilt.android.AndroidEntryPoint
import extensions.hide
import extensions.show
import javax.inject.Inject
import localization.LocalizationManager
import binding.EsimActionsSheetBinding

@AndroidEntryPoint
class EsimActionsSheetFragment : Hilt_EsimActionsSheetFragment() {

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    private lateinit var dataBinding: EsimActionsSheetBinding

    /**
     * Receives the action codes; while it is null (before it is set or after onDetach), taps only
     * dismiss the sheet.
     */
    private var listener: OnActionSelectedListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog runs, so the dialog is built with this
        // theme and without a title.
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            R.style.ExpirationDate_Picker_Sheet_Dialog
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false for attaching because the dialog attaches the returned root itself.
        val binding = DataBindingUtil.inflate<EsimActionsSheetBinding>(
            inflater, R.layout.esim_actions_sheet,
            container, false
        )

        // The layout reads its localized texts through this manager.
        binding.setLocalizationManager(this.localizationManager)
        this.dataBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        val arguments = arguments
        // A missing bundle or key counts as not archived, so the archive option is shown.
        val isArchived = arguments?.getBoolean(ARG_IS_ARCHIVED) ?: false

        if (isArchived) {
            hide(dataBinding.tvArchive)
            show(dataBinding.tvUnarchive)
            dataBinding.ivIcon.setImageResource(R.drawable.ic_unarchive)
        } else {
            show(dataBinding.tvArchive)
            hide(dataBinding.tvUnarchive)
            dataBinding.ivIcon.setImageResource(R.drawable.ic_archive)
        }

        dataBinding.tvFirstOption.setOnClickListener { onFirstOptionClick(it) }
        dataBinding.tvArchive.setOnClickListener { onArchiveClick(it) }
        dataBinding.tvUnarchive.setOnClickListener { onUnarchiveClick(it) }
        dataBinding.tvThirdOption.setOnClickListener { onThirdOptionClick(it) }
        dataBinding.btnClose.setOnClickListener { onCloseClick(it) }

        // Runs on every onViewCreated, so a recreated view logs the event again.
        sendScreenViewedEvent()
    }

    // Each option reports its own action code to the listener
    private fun onFirstOptionClick(view: View) {
        // Dismissing first closes the sheet before the listener reacts; the state-loss variant
        // does not throw if the host's state is already saved.
        dismissAllowingStateLoss()
        listener?.onActionSelected(3430)
    }

    private fun onArchiveClick(view: View) {
        dismissAllowingStateLoss()
        listener?.onActionSelected(3431)
    }

    private fun onUnarchiveClick(view: View) {
        dismissAllowingStateLoss()
        listener?.onActionSelected(3432)
    }

    private fun onThirdOptionClick(view: View) {
        dismissAllowingStateLoss()
        listener?.onActionSelected(3433)
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
        listener?.onActionSelected(3434)
    }

    /**
     * Back presses and taps outside the sheet arrive here and report the same code as the close
     * button. Because the button dismisses instead of cancelling, each path reports 3434 once.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onActionSelected(3434)
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the reference so a detached sheet no longer calls into its host.
        listener = null
    }

    fun setOnActionSelectedListener(itemClickListener: OnActionSelectedListener?) {
        listener = itemClickListener
    }

    private fun sendScreenViewedEvent() {
        EventManager().sendEvent(EventCategory(EventName.esim_actions_viewed, Bundle()))
    }

    interface OnActionSelectedListener {
        fun onActionSelected(actionId: Int)
    }

    companion object {
        private const val ARG_IS_ARCHIVED = "extra_esim_action_is_archived"

        /**
         * The bundle becomes the arguments unchanged, so only its boolean under ARG_IS_ARCHIVED
         * affects the sheet.
         */
        fun newInstance(
            bundle: Bundle,
            itemClickListener: OnActionSelectedListener
        ): EsimActionsSheetFragment {
            return EsimActionsSheetFragment().apply {
                arguments = bundle
                setOnActionSelectedListener(itemClickListener)
            }
        }
    }
}
