/*
 * Shows a bottom sheet of installation actions and passes the chosen one to a callback supplied by
 * the caller, then closes itself. newInstance stores the callback. onCreate applies the
 * bottom-sheet style, onCreateView inflates the binding, and onViewCreated wires click listeners,
 * sets localized labels and logs a viewed analytics event. The five taps and cancelling the dialog
 * all go through dispatchAction, which invokes the callback and dismisses.
 */
package com.calralia.ui.mysims.installation.moreactions

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.calralia.app.databinding.InstallationMoreActionsBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import fc.DialogStyles
import ga.AnalyticsEvent
import ga.EventManager
import ga.EventName
import javax.inject.Inject
import o9.KycStringKeys
import o9.cancelTitle
import o9.installationFeedbackTitle
import o9.installationScreenshotTitle
import o9.installationTipsTitle
import o9.installationTutorialTitle
import o9.moreActionsTitle
import preferences.PreferenceStorage
import app.localization.LocaleHolder
import app.localization.getInstallationFeedbackTitle

@AndroidEntryPoint
class InstallationMoreActionsFragment : Hilt_InstallationMoreActionsFragment() {

    @Inject
    lateinit var factory: PreferenceStorage

    @Inject
    lateinit var eventManager: EventManager

    private lateinit var dataBinding: InstallationMoreActionsBinding

    /**
     * Set only through newInstance. When it is null, dispatchAction still dismisses the sheet but
     * nothing is notified.
     */
    private var itemSelectedCallback: ((InstallationSheetAction) -> Unit)? = null

    companion object {

        fun newInstance(
            onItemSelected: ((InstallationSheetAction) -> Unit)?
        ): InstallationMoreActionsFragment {
            return InstallationMoreActionsFragment().also {
                it.itemSelectedCallback = onItemSelected
            }
        }
    }

    enum class InstallationSheetAction {
        ACTION_TIPS,
        ACTION_TUTORIAL,
        ACTION_SCREENSHOT,
        ACTION_FEEDBACK,
        ACTION_CANCEL,
    }

    /**
     * The callback runs before dismissal. dismissAllowingStateLoss lets the sheet close even after
     * the host has saved its state, where a plain dismiss would throw.
     */
    private fun dispatchAction(installationSheetActions: InstallationSheetAction) {
        itemSelectedCallback?.invoke(installationSheetActions)
        dismissAllowingStateLoss()
    }

    private fun setupViews() {
        with(dataBinding) {
            // View names do not match the actions they send: googleSupportItem sends ACTION_TIPS
            // and installInstructionsItem sends ACTION_TUTORIAL.
            googleSupportItem.setOnClickListener { onTipsClicked(it) }
            installInstructionsItem.setOnClickListener { onTutorialClicked(it) }
            screenshotItem.setOnClickListener { onScreenshotClicked(it) }
            feedbackItem.setOnClickListener { onFeedbackClicked(it) }
            actionsCancelContainer.setOnClickListener { onCancelClicked(it) }

            actionsLabel.text = KycStringKeys.moreActionsTitle()
            googleSupportItem.text = KycStringKeys.installationTipsTitle()
            installInstructionsItem.text = KycStringKeys.installationTutorialTitle()
            screenshotItem.text = KycStringKeys.installationScreenshotTitle()
            // Unlike the other labels, this one comes from LocaleHolder, not KycStringKeys.
            feedbackItem.text = LocaleHolder.getInstallationFeedbackTitle()
            actionsCancelLabel.text = KycStringKeys.cancelTitle()
        }
        // Runs on each onViewCreated, so a recreated view logs the event again.
        sendViewedEvent()
    }

    private fun onTipsClicked(view: View) {
        dispatchAction(InstallationSheetAction.ACTION_TIPS)
    }

    private fun onTutorialClicked(view: View) {
        dispatchAction(InstallationSheetAction.ACTION_TUTORIAL)
    }

    private fun onScreenshotClicked(view: View) {
        dispatchAction(InstallationSheetAction.ACTION_SCREENSHOT)
    }

    private fun onFeedbackClicked(view: View) {
        dispatchAction(InstallationSheetAction.ACTION_FEEDBACK)
    }

    private fun onCancelClicked(view: View) {
        dispatchAction(InstallationSheetAction.ACTION_CANCEL)
    }

    private fun sendViewedEvent() {
        eventManager.sendEvent(AnalyticsEvent(EventName.esim_actions_viewed))
    }

    /**
     * A back press or an outside touch cancels the dialog. It is reported as ACTION_CANCEL, so the
     * caller gets the same result as from the cancel row.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dispatchAction(InstallationSheetAction.ACTION_CANCEL)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, which is why it sits in onCreate
        // rather than later.
        setStyle(DialogFragment.STYLE_NO_TITLE, DialogStyles.BottomSheetDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws unless the configured style makes the base class build a
        // BottomSheetDialog.
        return super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the dialog adds the root view itself. dataBinding is
        // lateinit, so setupViews must not run before this line.
        this.dataBinding = InstallationMoreActionsBinding.inflate(inflater, container, false)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
}
