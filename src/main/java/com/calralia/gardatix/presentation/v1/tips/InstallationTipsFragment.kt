/*
 * Shows a full-screen dialog with four installation tips in a RecyclerView, a localized title and
 * a sticky confirm button. newInstance sets the first-time flag, completion callback and
 * dismissable flag on a fresh instance; these are held only in fields, not in the arguments
 * Bundle. onCreate sets the style, onCreateDialog applies the animation and cancelability, and
 * onViewCreated fills the views and logs a screen-viewed event. The button logs a finish event,
 * calls the callback with false and dismisses.
 */
package com.calralia.gardatix.presentation.v1.tips

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.analytics8.AnalyticsEvent
import app.analytics8.EventTracker
import app.analytics8.EventName
import app.extensions.setStatusBarColor
import app.localization.getGotItButton
import app.localization.getInstallationTipsThirdSubtitle
import app.localization.getInstallationTipsThirdTitle
import app.localization.importantTipsNavigationTitle
import app.localization.installationTipsFirstSubtitle
import app.res.LayoutIds
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.StyleIds
import app.ui.common.FragmentViewBindingDelegate
import com.calralia.gardatix.databinding.FragmentInstallationTipsBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.localization.INSTALLATION_TIPS_FIRST_TITLE_UPPERCASED
import app.localization.INSTALLATION_TIPS_FOURTH_SUBTITLE
import app.localization.INSTALLATION_TIPS_FOURTH_TITLE
import app.localization.INSTALLATION_TIPS_SECOND_SUBTITLE
import app.localization.INSTALLATION_TIPS_SECOND_TITLE_UPPERCASED
import app.localization.LocaleHolder

@AndroidEntryPoint(DialogFragment::class)
internal class InstallationTipsFragment : Hilt_InstallationTipsFragment(LayoutIds.fragmentInstallationTips) {
    private val binding: FragmentInstallationTipsBinding by FragmentViewBindingDelegate(FragmentInstallationTipsBinding::class.java, this)

    /**
     * Chooses the "via" parameter of the screen-viewed event: first_time when true, more
     * otherwise.
     */
    private var isFirstTime: Boolean = false
    /**
     * Called with false by the sticky button just before dismissing; toolbar navigation dismisses
     * without calling it.
     */
    private var completeClickListener: ((fromBanner: Boolean) -> Unit)? = null
    /**
     * Null means never set, and onCreateDialog then treats the dialog as cancelable.
     */
    private var isDismissable: Boolean? = null

    @Inject
    lateinit var eventManager: EventTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that it is in place before onCreateDialog builds the
        // dialog.
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.Dialog_DarkStatusBarButtons)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window may be null, in which case the slide-in animation is not set.
        dialog.window?.attributes?.windowAnimations = StyleIds.WindowAnimationSlideFromBottom
        // Prevent dismissing non-dismissable dialogs by back button or background clicks
        isCancelable = isDismissable ?: true
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // setupViews runs before setupToolbar; both use the binding, which needs the created view.
        setupViews()
        setupToolbar()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on each resume, so the color comes back after the fragment regains focus.
        setStatusBarColor(ColorIds.standing_surface_blue)
    }

    private fun setupToolbar() {
        // Navigation dismisses without the finish event or the completion callback;
        // dismissAllowingStateLoss still dismisses after state has been saved.
        binding.toolbar.setNavigationOnClickListener { dismissAllowingStateLoss() }
    }

    private fun setupViews() {
        binding.titleText.text = LocaleHolder.importantTipsNavigationTitle()
        binding.stickyButton.setText(LocaleHolder.getGotItButton())

        // The list is built before the button is wired; setupTipsList also logs the screen-viewed
        // event, so that event fires once per view creation.
        setupTipsList()

        // Order is: log the finish event, call the callback with fromBanner false, then dismiss.
        binding.stickyButton.onButtonClicked = {
            eventManager.setUserProperty(
                AnalyticsEvent(
                    event = EventName.tips_finish_button_tapped,
                ),
            )
            completeClickListener?.invoke(false)
            dismissAllowingStateLoss()
        }
    }

    private fun setupTipsList() {
        // Four fixed tips in display order, each with a title, subtitle and drawable id; texts
        // come from LocaleHolder as a mix of constants and function calls.
        val tips =
            listOf(
                InstallationTips(
                    LocaleHolder.INSTALLATION_TIPS_FIRST_TITLE_UPPERCASED,
                    LocaleHolder.installationTipsFirstSubtitle(),
                    DrawableIds.imain_helper_no_signal,
                ),
                InstallationTips(
                    LocaleHolder.INSTALLATION_TIPS_SECOND_TITLE_UPPERCASED,
                    LocaleHolder.INSTALLATION_TIPS_SECOND_SUBTITLE,
                    DrawableIds.imain_helper_network,
                ),
                InstallationTips(
                    LocaleHolder.getInstallationTipsThirdTitle(),
                    LocaleHolder.getInstallationTipsThirdSubtitle(),
                    DrawableIds.imain_helper_insert_esim,
                ),
                InstallationTips(
                    LocaleHolder.INSTALLATION_TIPS_FOURTH_TITLE,
                    LocaleHolder.INSTALLATION_TIPS_FOURTH_SUBTITLE,
                    DrawableIds.imain_helper_airplane,
                ),
            )

        binding.recyclerView.adapter = InstallationTipsAdapter(tips)

        trackScreenViewed()
    }

    private fun trackScreenViewed() {
        // Example: newInstance(isFirstTime = true) makes the event carry via=first_time; with the
        // default false it carries via=more.
        eventManager.setUserProperty(
            AnalyticsEvent(
                event = EventName.tips_screen_viewed,
                params =
                    mapOf(
                        "via" to if (isFirstTime) "first_time" else "more",
                    ),
            ),
        )
    }

    fun setCompleteClickListener(listener: ((fromBanner: Boolean) -> Unit)?) {
        this.completeClickListener = listener
    }

    /**
     * Read only in onCreateDialog, so a change after the dialog exists does not alter
     * cancelability.
     */
    fun setDismissable(isDismissable: Boolean?) {
        this.isDismissable = isDismissable
    }

    fun setFirstTime(firstTime: Boolean) {
        this.isFirstTime = firstTime
    }

    companion object {
        /**
         * Example: newInstance() passes isDismissable false rather than null, so isCancelable
         * becomes false; newInstance(isDismissable = true) gives a dialog that back or outside
         * taps can close.
         */
        fun newInstance(
            isDismissable: Boolean = false,
            isFirstTime: Boolean = false,
            completeClickListener: ((fromBanner: Boolean) -> Unit)? = null,
        ): InstallationTipsFragment {
            val fragment = InstallationTipsFragment()
            fragment.setFirstTime(isFirstTime)
            fragment.setCompleteClickListener(completeClickListener)
            fragment.setDismissable(isDismissable)
            return fragment
        }
    }
}
