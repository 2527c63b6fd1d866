/*
 * Shows a reward as a dialog with no title, filling its binding from three argument keys: the
 * reward object, its amount text and a type string. The type chooses between a plain OK button and
 * a referral layout with its own images, and the referral case logs a popup-viewed event. Every
 * button closes the dialog with dismissAllowingStateLoss. The referral banner first logs a tap
 * event and opens the referrer screen.
 */
package com.calvania.calralia.ui.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.calvania.calralia.R
import com.calvania.calralia.ui.referrer.activities.ReferrerActivity
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.prefs.IPreferenceStorage
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentRewardBinding
import extensions.toGone
import extensions.toVisible
import javax.inject.Inject
import localization.LocalizationManager

@AndroidEntryPoint
class RewardFragment : Hilt_RewardFragment() {

    companion object

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    private lateinit var dataBinding: FragmentRewardBinding

    /**
     * The OK button and the dismiss text below do the same thing: both close the dialog without
     * regard to saved state.
     */
    private fun onCloseClicked(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onDismissClicked(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onReferralBannerClicked(view: View) {

        // The event and the referrer screen need an attached context. When the fragment is
        // detached both are skipped, but the dialog is still dismissed.
        context?.let {
            val eventBundle = Bundle()
            // Tags the tap with the screen it came from.
            eventBundle.putString(
                "screen_type",
                "referral_reward_pop_up"
            )
            EventManager().sendEvent(
                EventCategory(
                    EventName.referral_banner_tapped,
                    eventBundle
                )
            )

            val intent = ReferrerActivity.createIntent(it)
            startActivity(intent)
        }

        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, for the no-title flag
        // and the theme to take effect.
        setStyle(STYLE_NO_TITLE, R.style.Widget_CalraLia_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The localization manager is set on the binding at inflation, so the layout has it before
        // onViewCreated fills in the reward data.
        dataBinding = DataBindingUtil.inflate<FragmentRewardBinding>(inflater, R.layout.fragment_reward, container, false).apply {
            setLocalizationManager(localizationManager)
        }
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.apply {
            // Missing arguments pass null into the binding for the reward and the amount, rather
            // than failing.
            setReward(arguments?.getParcelable("extra_reward"))
            setRewardAmount(arguments?.getString("extra_reward_amount"))
            buttonOk.setOnClickListener { onCloseClicked(it) }
            tvDismiss.setOnClickListener { onDismissClicked(it) }
            llReferralBanner.setOnClickListener { onReferralBannerClicked(it) }

            // Only "zenvedex" and "referral" change the layout; any other or missing type keeps
            // the layout's default views and images.
            when (arguments?.getString("extra_reward_type")) {
                "zenvedex" -> {
                    // Zenvedex: shows a single OK button, hides the referral buttons, and uses the
                    // voucher-success background and the zenvedex hand image.
                    layoutReferralButtons.toGone()
                    buttonOk.toVisible()

                    ivBgTop.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.img_add_voucher_success,
                            null
                        )
                    )

                    ivHand.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.img_added_zenvedex,
                            null
                        )
                    )
                }

                "referral" -> {
                    // Only this branch sets the referral flag; the zenvedex branch leaves it at
                    // its binding default.
                    setIsReferral(true)
                    // Referral: replaces the OK button with the referral buttons and switches both
                    // images to the referrer ones.
                    buttonOk.toGone()
                    layoutReferralButtons.toVisible()

                    ivHand.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.img_added_zenvedex_referrer,
                            null
                        )
                    )

                    ivBgTop.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.ic_man_with_dollars,
                            null
                        )
                    )

                    // This event fires on each onViewCreated with the referral type, so a
                    // recreated view logs it again.
                    EventManager().sendEvent(EventCategory(EventName.referralPopupViewed, Bundle()))
                }
            }
        }
    }
}
