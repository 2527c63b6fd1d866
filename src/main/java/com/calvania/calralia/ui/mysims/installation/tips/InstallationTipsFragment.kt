/*
 * Presents four localized installation tips as an icon list inside a full-screen dialog and sends
 * analytics events around it. newInstance stores the first-visit flag, the result callback and
 * cancelability on the new instance. onCreateDialog reads cancelability, and onViewCreated builds
 * the list, logs a screen-view event tagged by firstTime, and wires the buttons. The navigation
 * button goes through finish, which logs a tap event, reports false to the callback and dismisses,
 * while the toolbar's navigation only dismisses.
 */
package com.calvania.calralia.ui.mysims.installation.tips

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.InstallationTips
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.prefs.IPreferenceStorage
import dagger.hilt.android.AndroidEntryPoint
import databinding.InstallationTipsBinding
import javax.inject.Inject
import localization.LocalizationManager

@AndroidEntryPoint
class InstallationTipsFragment : Hilt_InstallationTipsFragment() {
    companion object {
        /**
         * The values are set as plain properties after construction; passing cancelableOverride as
         * false makes the dialog ignore the back button.
         */
        fun newInstance(
            cancelableOverride: Boolean,
            firstTime: Boolean,
            resultCallback: ((Boolean) -> Unit)?,
        ): InstallationTipsFragment {

            return InstallationTipsFragment().apply {
                this.firstTime = firstTime
                this.resultCallback = resultCallback
                this.cancelableOverride = cancelableOverride
            }
        }
    }

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    private lateinit var binding: InstallationTipsBinding

    /**
     * Invoked with false from finish; a null value skips the call.
     */
    var resultCallback: ((Boolean) -> Unit)? = null

    /**
     * A null value falls back to true in onCreateDialog.
     */
    var cancelableOverride: Boolean? = null

    /**
     * Order is event, then callback, then dismiss, and a new EventManager is created for each
     * event sent.
     */
    private fun finish() {
        EventManager().sendEvent(EventCategory(name = EventName.tips_finish_button_tapped, data = bundleOf()))
        resultCallback?.invoke(false)
        dismissAllowingStateLoss()
    }

    // region SetupView
    private fun setupContent() {
        binding.localizationManager = localizationManager
        setupTips()
        // This is the only path to finish in this class, so only this button fires the finish
        // event and the callback.
        binding.navigationButton.setOnButtonClicked {
            finish()
        }
    }

    private fun setupTips() {

        // The list keeps a fixed order, and each entry pairs localized text with a drawable icon
        // passed as the third, positional argument.
        val tips = listOf(
            InstallationTips(
                title = localizationManager.getString("scenes.instalation.tips.first-title"),
                subtitle = localizationManager.getString("scenes.instalation.tips.first-subtitle"),
                R.drawable.ic_wifi_exclamationmark,
            ),
            InstallationTips(
                title = localizationManager.getString("scenes.instalation.tips.second-title"),
                subtitle = localizationManager.getString("scenes.instalation.tips.second-subtitle"),
                R.drawable.ic_nosign,
            ),
            InstallationTips(
                title = localizationManager.getString("scenes.instalation.tips.third-title"),
                subtitle = localizationManager.getString("scenes.instalation.tips.third-subtitle"),
                R.drawable.ic_trash_slash,
            ),
            InstallationTips(
                title = localizationManager.getString("scenes.instalation.tips.fourth-title"),
                subtitle = localizationManager.getString("scenes.instalation.tips.fourth-subtitle"),
                R.drawable.ic_checklist,
            ),
        )

        // A new adapter holding this list is built each time the view is created.
        binding.tipsList.adapter = InstallationTipsAdapter(tips)

        trackScreenViewed()
    }
    // endregion

    // region Analytics
    private fun trackScreenViewed() {
        // firstTime true gives via=first_time and anything else gives via=more; the default false
        // therefore yields more.
        val data = bundleOf("via" to if (firstTime) "first_time" else "more");
        EventManager().sendEvent(
            EventCategory(
                EventName.tips_screen_viewed,
                data = data
            )
        )

    }
    // endregion

    private fun setupNavigation() {
        binding.toolBar.setNavigationOnClickListener {
            // Dismisses without sending the finish event or calling resultCallback.
            dismissAllowingStateLoss()
        }
    }

    // region LifeCycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before onCreateDialog creates the dialog so that the theme applies.
        setStyle(STYLE_NORMAL, R.style.DialogFragmentThemeNoPadding)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // If the window is null, the safe calls skip setting the animation.
        dialog.window?.attributes?.windowAnimations = R.style.DialogUpDownAnimation
        dialog.setCancelable(cancelableOverride ?: true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the DialogFragment attaches the returned root view
        // itself.
        binding = InstallationTipsBinding.inflate(inflater, container, false)
        binding.localizationManager = localizationManager

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding is initialized in onCreateView, which runs before this, so setupContent can
        // use it; the screen-view event fires each time this runs.
        setupContent()
        setupNavigation()

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * Defaults to false, so an instance made without newInstance reports via=more.
     */
    var firstTime: Boolean = false

}
