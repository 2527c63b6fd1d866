/*
 * Shows installation tips as a full-screen dialog whose stepper view walks through four localized
 * tip pages, each with an animation asset name. onCreate picks the no-padding dialog theme,
 * onCreateDialog adds the up-down window animation and cancelability, onCreateView inflates the
 * binding, and onViewCreated fills the stepper and wires the toolbar. The stepper's callback goes
 * through finish, which reports false to the result callback before dismissing, while the
 * toolbar's navigation button dismisses without calling it.
 */
package com.calvania.calralia.ui.mysims.installation.tips

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvania.calralia.R
import com.calvania.calralia.util.prefs.IPreferenceStorage
import dagger.hilt.android.AndroidEntryPoint
import databinding.AnimatedInstallationTipsBinding
import javax.inject.Inject
import localization.LocalizationManager
import stepper.ContentType
import stepper.TipContent

@AndroidEntryPoint
class AnimatedInstallationTipsFragment : Hilt_AnimatedInstallationTipsFragment() {
    companion object

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    private lateinit var binding: AnimatedInstallationTipsBinding

    /**
     * Receives false from finish; while it is null the safe call skips the invoke.
     */
    private var resultCallback: ((Boolean) -> Unit)? = null

    private var completeButtonTitle: String? = null

    private var title: String? = null

    /**
     * Null means the dialog stays cancelable, because onCreateDialog falls back to true.
     */
    private var cancelable: Boolean? = null

    /**
     * Reports the result first and only then dismisses; dismissAllowingStateLoss does not throw if
     * the host's state has already been saved.
     */
    private fun finish() {
        resultCallback?.invoke(false)
        dismissAllowingStateLoss()
    }

    // region SetupView
    private fun setupContent() {
        binding.localizationManager = localizationManager
        setupTips()
    }

    private fun setupTips() {

        // A null title leaves the text view empty.
        binding.title.text = title

        binding.stepperView.setNextButtonTitle(localizationManager.getString("scenes.instalation.tips.next-button"))

        binding.stepperView.setCompleteButtonTitle(completeButtonTitle)

        // The four pages keep this fixed order, and the lambda passed last is the stepper's
        // callback, which routes to finish.
        binding.stepperView.setItems(
            listOf(
                TipContent(
                    title = localizationManager.getString("scenes.instalation.tips.first-title"),
                    subtitle = localizationManager.getString("scenes.instalation.tips.first-subtitle"),
                    lottieAnimationAssetName = "test"
                ),
                TipContent(
                    title = localizationManager.getString("scenes.instalation.tips.second-title"),
                    subtitle = localizationManager.getString("scenes.instalation.tips.second-subtitle"),
                    lottieAnimationAssetName = "test"
                ),
                TipContent(
                    title = localizationManager.getString("scenes.instalation.tips.third-title"),
                    subtitle = localizationManager.getString("scenes.instalation.tips.third-subtitle"),
                    lottieAnimationAssetName = "test"
                ),
                TipContent(
                    title = localizationManager.getString("scenes.instalation.tips.fourth-title"),
                    subtitle = localizationManager.getString("scenes.instalation.tips.fourth-subtitle"),
                    lottieAnimationAssetName = "test"
                ),
            ),
            contentType = ContentType.CONTENT_INSTALLATION_TIPS,
            {
                finish()
            },
        )

        onTipsShown()
    }

    // endregion

    private fun onTipsShown() {
    }

    private fun setupNavigation() {
        // Closing from the toolbar bypasses finish, so resultCallback is not invoked on this path.
        binding.toolBar.setNavigationOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    // region LifeCycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle has to run before onCreateDialog builds the dialog, which is why it sits in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogFragmentThemeNoPadding)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window can be null, and the safe calls then skip setting the animation.
        dialog.window?.attributes?.windowAnimations = R.style.DialogUpDownAnimation
        // With cancelable left null, setCancelable gets true, so the back button can dismiss the
        // dialog.
        dialog.setCancelable(cancelable ?: true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the DialogFragment adds the returned root view itself.
        binding = AnimatedInstallationTipsBinding.inflate(inflater, container, false)
        binding.localizationManager = localizationManager

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs after onCreateView, so the lateinit binding is already initialized here.
        setupContent()
        setupNavigation()

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

}
