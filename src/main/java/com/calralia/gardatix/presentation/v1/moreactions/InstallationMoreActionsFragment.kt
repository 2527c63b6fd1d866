/*
 * Shows a bottom sheet of installation actions and turns each choice into one
 * InstallationSheetAction passed to a caller's callback. newInstance stores the callback, and
 * onCreate sets the sheet style before the dialog is built. onViewCreated wires the taps, fills in
 * the localized labels and logs an analytics event. Each tap, and a cancel by back press or
 * outside touch, goes through dispatchAction, which reports the action and then closes the sheet.
 */
package com.calralia.gardatix.presentation.v1.moreactions

import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calralia.gardatix.databinding.InstallationMoreActionsBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.localization.cancelButton
import app.resources.StyleIds
import app.localization.LocaleHolder
import app.localization.getInstallationActionSheetTitle
import app.localization.getInstallationFeedbackTitle
import app.localization.getInstallationScreenshotAction
import app.localization.getInstallationTipsAction
import app.localization.getInstallationTutorialAction

@AndroidEntryPoint
class InstallationMoreActionsFragment : Hilt_InstallationMoreActionsFragment() {
    /**
     * One value per tappable row, plus ACTION_CANCEL, which both the cancel row and dialog
     * cancellation report.
     */
    enum class InstallationSheetAction {
        ACTION_TIPS,
        ACTION_TUTORIAL,
        ACTION_SCREENSHOT,
        ACTION_FEEDBACK,
        ACTION_CANCEL,
    }

    /**
     * Held only in this field, not in the arguments Bundle, so an instance the system recreates
     * has no callback and its taps just dismiss the sheet.
     */
    private var onItemSelected: ((InstallationSheetAction) -> Unit)? = null

    @Inject
    lateinit var eventManager: EventTracker
    private lateinit var dataBinding: InstallationMoreActionsBinding

    /**
     * Runs when the dialog is cancelled by back press or an outside touch, so the caller hears
     * ACTION_CANCEL even when the cancel row was not tapped.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dispatchAction(InstallationSheetAction.ACTION_CANCEL)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run here, before onCreateDialog, for the style to apply to the dialog.
        setStyle(STYLE_NO_TITLE, StyleIds.BottomSheetDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws if the dialog built by the superclass is not a BottomSheetDialog.
        return super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Not attached to container, because the dialog hosts the returned root view.
        dataBinding = InstallationMoreActionsBinding.inflate(inflater, container, false)
        return dataBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    private fun bindViews() {
        dataBinding.apply {
            labelText3.setOnClickListener { dispatchAction(InstallationSheetAction.ACTION_TIPS) }
            labelText4.setOnClickListener { dispatchAction(InstallationSheetAction.ACTION_TUTORIAL) }
            labelText2.setOnClickListener { dispatchAction(InstallationSheetAction.ACTION_SCREENSHOT) }
            subtitleText.setOnClickListener { dispatchAction(InstallationSheetAction.ACTION_FEEDBACK) }
            // The cancel row takes its clicks on secondCard, while its text is set on labelText1
            // below.
            secondCard.setOnClickListener { dispatchAction(InstallationSheetAction.ACTION_CANCEL) }

            titleText.text = LocaleHolder.getInstallationActionSheetTitle()
            labelText3.text = LocaleHolder.getInstallationTipsAction()
            labelText4.text = LocaleHolder.getInstallationTutorialAction()
            labelText2.text = LocaleHolder.getInstallationScreenshotAction()
            subtitleText.text = LocaleHolder.getInstallationFeedbackTitle()
            labelText1.text = LocaleHolder.cancelButton
        }

        trackActionsViewed()
    }

    private fun trackActionsViewed() {
        // Called from bindViews, so the event fires each time the view is created, including after
        // recreation.
        eventManager.setUserProperty(AnalyticsEvent(EventName.esim_actions_viewed))
    }

    private fun dispatchAction(action: InstallationSheetAction) {
        // Reports first and then dismisses, and a null callback still closes the sheet.
        onItemSelected?.invoke(action)

        // Allowing state loss avoids an exception if a tap arrives after the fragment's state has
        // been saved.
        dismissAllowingStateLoss()
    }

    companion object {
        fun newInstance(
            onItemSelected: ((InstallationSheetAction) -> Unit)?,
        ): InstallationMoreActionsFragment {
            // The also block only assigns the given callback, null included.
            return InstallationMoreActionsFragment()
                .apply { onItemSelected.also { this.onItemSelected = onItemSelected } }
        }
    }
}
