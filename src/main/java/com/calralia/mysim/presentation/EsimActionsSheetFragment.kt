/*
 * Shows a bottom sheet of eSIM actions (rename, archive or restore, delete, cancel), shaped by
 * boolean flags read from the fragment arguments. newInstance sets the arguments and the listener,
 * onCreate applies the sheet style, and onViewCreated runs setupViews and then initObservers. Each
 * action dismisses the sheet and then passes the tapped view's id to the listener, and a back
 * press or outside tap reports the cancel id through onCancel. The visibility of the dorriVo view
 * follows the view model's flag state, combined with the active-packages argument.
 */
package com.calralia.mysim.presentation

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.callback.setGone
import app.callback.setVisible
import app.res.LayoutIds
import app.localization.LocaleHolder
import app.localization.getRestoreAction
import app.resources.DrawableIds
import app.resources.StyleIds
import app.ui.common.FragmentViewBindingDelegate
import app.util.collectViewWhenStarted
import com.calvania.calralia.R
import com.calralia.mysim.databinding.EsimActionsSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import app.localization.actionSheetArchive
import app.localization.actionSheetDelete
import app.localization.actionSheetEsimTitle
import app.localization.actionSheetRename
import app.localization.cancelButton

/**
 * Esim action items such as rename, archive, delete
 */
@AndroidEntryPoint
class EsimActionsSheetFragment : Hilt_EsimActionsSheetFragment(LayoutIds.esimActionsSheet) {

    /**
     * Resolved through the view, so it is used only from code that runs in or after onViewCreated.
     */
    private val dataBinding: EsimActionsSheetBinding by FragmentViewBindingDelegate(EsimActionsSheetBinding::class.java, this)

    private val viewModel: EsimActionsViewModel by viewModels()

    /**
     * Held only in memory and not in the arguments, so a sheet recreated by the system has no
     * listener until one is set again. It is cleared in onDetach.
     */
    private var itemClickListener: ActionListener? = null

    private fun setupViews() {
        // Missing arguments or a missing key give false, which selects the not-archived layout.
        val isArchived = arguments?.getBoolean(
            "extra_esim_action_is_archived",
        ) ?: false

        with(dataBinding) {
            // An archived eSIM shows the restore entry in place of archive, and the icon swaps to
            // match.
            if (isArchived) {
                tvArchive.setGone()
                tvUnarchive.setVisible()
                ivIcon.setImageResource(DrawableIds.ic_unhide)
            } else {
                tvArchive.setVisible()
                tvUnarchive.setGone()
                ivIcon.setImageResource(DrawableIds.ic_hide)
            }

            // Dismissal comes first and allows state loss, so the tap still closes the sheet even
            // after the host has saved its state.
            tvRename.setOnClickListener {
                dismissAllowingStateLoss()
                itemClickListener?.onActionSelected(id = R.id.tvRename)
            }

            tvArchive.setOnClickListener {
                dismissAllowingStateLoss()
                itemClickListener?.onActionSelected(id = R.id.tvArchive)
            }

            tvUnarchive.setOnClickListener {
                dismissAllowingStateLoss()
                itemClickListener?.onActionSelected(id = R.id.tvUnarchive)
            }

            tvDelete.setOnClickListener {
                dismissAllowingStateLoss()
                itemClickListener?.onActionSelected(id = R.id.tvDelete)
            }

            // Reports the same id as onCancel, so the listener handles an explicit cancel and a
            // back-press cancel alike. A plain dismiss does not cancel the dialog, so onCancel is
            // not also triggered.
            btnCancel.setOnClickListener {
                dismissAllowingStateLoss()
                itemClickListener?.onActionSelected(id = R.id.btnCancel)
            }
        }

        // Runs on every view creation, including recreation.
        viewModel.trackActionsViewed()
        bindLabels()
    }

    private fun initObservers() {
        collectViewWhenStarted {
            // The view is hidden only when the flag is on and the eSIM has active packages. For
            // example, flag true with no active packages gives false && … = false, so the view
            // stays visible.
            viewModel.getDorriVoState().collectLatest { dorriVoEnabledState ->
                val hasActivePackages = arguments?.getBoolean("extra_esim_action_has_active_packages") ?: false
                if (dorriVoEnabledState && hasActivePackages) {
                    dataBinding.dorriVo.setGone()
                } else {
                    dataBinding.dorriVo.setVisible()
                }
            }
        }
    }

    private fun bindLabels() {
        // Runtime strings from LocaleHolder replace whatever text the layout defines.
        dataBinding.esimTitle.text = LocaleHolder.actionSheetEsimTitle
        dataBinding.tvRename.text = LocaleHolder.actionSheetRename
        dataBinding.tvArchive.text = LocaleHolder.actionSheetArchive
        dataBinding.tvUnarchive.text = LocaleHolder.getRestoreAction()
        dataBinding.tvDelete.text = LocaleHolder.actionSheetDelete
        dataBinding.tvCancel.text = LocaleHolder.cancelButton
    }

    fun setItemClickListener(listener: ActionListener) {
        this.itemClickListener = listener
    }

    override fun onDetach() {
        super.onDetach()
        itemClickListener = null
    }

    /**
     * Triggered by a back press or an outside tap, not by the buttons, which dismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        itemClickListener?.onActionSelected(id = R.id.btnCancel)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast requires the superclass to have built a BottomSheetDialog.
        return super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, StyleIds.MyBottomSheetTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        initObservers()
    }

    interface ActionListener {
        fun onActionSelected(id: Int)
    }

    companion object {
        /**
         * The bundle is expected to carry the archived and active-packages boolean keys.
         */
        fun newInstance(
            bundle: Bundle,
            itemClickListener: ActionListener,
        ): EsimActionsSheetFragment {
            return EsimActionsSheetFragment().apply {
                arguments = bundle
                setItemClickListener(itemClickListener)
            }
        }
    }
}
