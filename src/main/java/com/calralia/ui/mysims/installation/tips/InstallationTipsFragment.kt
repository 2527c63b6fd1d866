/*
 * A full-screen dialog fragment that shows four fixed installation tips in a list, with a finish
 * button and a toolbar close action. The caller configures it through newInstance, whose setters
 * fill plain fields before the dialog is shown. onCreateDialog reads dismissable, and the
 * screen-viewed event reads firstTime when the view is built. The finish path sends an analytics
 * event, calls the completion listener with false, then dismisses.
 */
package com.calralia.ui.mysims.installation.tips

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import bb.StatusBarUtils
import cb.ViewBindingDelegate
import com.calralia.app.databinding.FragmentInstallationTipsBinding
import com.calralia.shared.model.InstallationTips
import dagger.hilt.android.AndroidEntryPoint
import fc.ColorResources
import fc.DialogStyles
import fc.ImageResources
import ga.AnalyticsEvent
import ga.EventManager
import ga.EventName
import javax.inject.Inject
import o9.Strings
import o9.firstTipDescription
import o9.firstTipTitle
import o9.fourthTipDescription
import o9.fourthTipTitle
import o9.secondTipDescription
import o9.secondTipTitle
import o9.thirdTipDescription
import o9.thirdTipTitle
import o9.tipsFinishButtonText
import o9.tipsScreenTitle
import preferences.PreferenceStorage
import app.res.LayoutIds

@AndroidEntryPoint
class InstallationTipsFragment : Hilt_InstallationTipsFragment(LayoutIds.fragmentInstallationTips) {

    /**
     * Called only from finishTipsFlow, and always with false. Closing through the toolbar never
     * calls it.
     */
    private var completeClickListener: ((Boolean) -> Unit)? = null
    private var firstTime: Boolean = false
    /**
     * Null counts as cancelable, because onCreateDialog falls back to true. newInstance always
     * passes a non-null value, false by default.
     */
    private var dismissable: Boolean? = null

    @Inject
    lateinit var eventManager: EventManager

    @Inject
    lateinit var configProvider: PreferenceStorage

    private val binding by ViewBindingDelegate(FragmentInstallationTipsBinding::class.java, this)

    /**
     * Steps run in order: event, then listener, then dismiss. dismissAllowingStateLoss avoids an
     * IllegalStateException if state was already saved.
     */
    private fun finishTipsFlow() {
        eventManager.sendEvent(AnalyticsEvent(EventName.tips_finish_button_tapped))
        completeClickListener?.invoke(false)
        dismissAllowingStateLoss()
    }

    /**
     * Closes the dialog without the finish event or the listener call.
     */
    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun setupViews() {
        binding.titleTextView.text = Strings.tipsScreenTitle()
        binding.button.text = Strings.tipsFinishButtonText()

        setupTipsList()

        binding.button.setOnButtonClicked {
            finishTipsFlow()
        }
    }

    /**
     * The four tips appear in fixed first-to-fourth order. Because the screen-viewed event is sent
     * here, it fires every time the view is created, not once per instance.
     */
    private fun setupTipsList() {
        val tips = listOf(
            InstallationTips(
                title = Strings.firstTipTitle(),
                description = Strings.firstTipDescription(),
                icon = ImageResources.firstTipIcon
            ),
            InstallationTips(
                title = Strings.secondTipTitle(),
                description = Strings.secondTipDescription(),
                icon = ImageResources.secondTipIcon
            ),
            InstallationTips(
                title = Strings.thirdTipTitle(),
                description = Strings.thirdTipDescription(),
                icon = ImageResources.thirdTipIcon
            ),
            InstallationTips(
                title = Strings.fourthTipTitle(),
                description = Strings.fourthTipDescription(),
                icon = ImageResources.fourthTipIcon
            )
        )

        val adapter = TipsAdapter(tips)
        binding.recyclerView.adapter = adapter

        trackScreenViewed()
    }

    /**
     * "via" is "first_time" only when setFirstTime(true) ran before the view was created;
     * otherwise it is "more".
     */
    private fun trackScreenViewed() {
        eventManager.sendEvent(
            AnalyticsEvent(
                EventName.tips_screen_viewed,
                mapOf("via" to if (firstTime) "first_time" else "more")
            )
        )
    }

    fun setCompleteClickListener(clickListener: ((Boolean) -> Unit)?) {
        this.completeClickListener = clickListener
    }

    /**
     * Must be called before onCreateDialog runs, because isCancelable is set only there.
     */
    fun setDismissable(dismissable: Boolean?) {
        this.dismissable = dismissable
    }

    fun setFirstTime(firstTime: Boolean) {
        this.firstTime = firstTime
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run in onCreate, before onCreateDialog builds the dialog, or the
        // full-screen style is not applied.
        setStyle(STYLE_NORMAL, DialogStyles.fullScreenDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = DialogStyles.dialogAnimation
        // For example, newInstance() with defaults gives false, so the back button cannot cancel.
        // An unset field gives null, which becomes true.
        isCancelable = dismissable ?: true
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the colour is restored after returning from another screen.
        StatusBarUtils.setColor(this, ColorResources.statusBar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        setupToolbar()
    }

    companion object {
        /**
         * Defaults give a non-cancelable, non-first-time dialog with no listener.
         */
        fun newInstance(
            dismissable: Boolean = false,
            firstTime: Boolean = false,
            clickListener: ((Boolean) -> Unit)? = null
        ): InstallationTipsFragment {
            val fragment = InstallationTipsFragment()
            fragment.setFirstTime(firstTime)
            fragment.setCompleteClickListener(clickListener)

            fragment.setDismissable(dismissable)

            return fragment
        }
    }
}
