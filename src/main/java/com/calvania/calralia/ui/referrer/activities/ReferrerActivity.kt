/*
 * Shows a logged-in user's referral screen. It fetches the referral and its earnings through
 * ProfileViewModel, binds them into the layout, and offers share, copy, terms, learn-more and
 * reward-history actions. onCreate stops at once for logged-out users; otherwise it binds
 * localized text, wires listeners and starts both fetch-and-observe flows. A successful referral
 * is written back into the stored session. Both the share grid and the share button read their
 * code and link from that session rather than from the view model, so the session update must come
 * before setupShareList and handleShareIntent. The share flag in the launching intent makes the
 * screen open the share chooser by itself once the referral loads.
 */
package com.calvania.calralia.ui.referrer.activities

import adapter.RewardAdapter
import adapter.ShareAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.p_2
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.calvania.calralia.CalraLiaApp
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.Zenvedex
import com.calvania.calralia.shared.model.EventObserver
import com.calvania.calralia.shared.model.SocialShare
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.ui.profile.ProfileViewModel
import com.calvania.calralia.ui.profile.WebContentActivity
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.enterAnimationUp
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.exitAnimation
import com.calvania.calralia.util.makeLinks
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.showError
import com.calvania.calralia.util.showSucces
import com.calvania.calralia.util.utils.OtherUtils
import com.calvania.calralia.view.dialog.CalraliaDialog
import databinding.ActivityReferrerBinding
import dialog.ButtonStyle
import dialog.DialogButton
import dialog.DialogConfig
import dialog.DialogType
import javax.inject.Inject
import localization.LocalizationManager

class ReferrerActivity : BaseActivity() {
	private lateinit var binding: ActivityReferrerBinding
	/**
	 * Cached wrapper, created on the first getDelegate call and reused after that.
	 */
	private var delegate: AppCompatDelegate? = null
	private val viewModel: ProfileViewModel by viewModels()
	/**
	 * Copy of the last successful earnings list, handed to RewardActivity; it stays empty until
	 * earnings load.
	 */
	var zenvedexList: ArrayList<Zenvedex> = arrayListOf()

	@Inject
	lateinit var preferenceStorage: IPreferenceStorage

	@Inject
	lateinit var localizationManager: LocalizationManager

	companion object {
		private const val SHARE = "share"
		/**
		 * The share flag is read back by handleShareIntent after the referral loads; the default
		 * false just shows the screen.
		 */
		fun createIntent(context: Context, share: Boolean = false): Intent{
			val intent = Intent(context, ReferrerActivity::class.java)
			intent.putExtra(SHARE, share)
			return intent
		}
	}

	/**
	 * Runs the exit animation after the default back handling has finished the activity.
	 */
	override fun onBackPressed() {
		super.onBackPressed()
		exitAnimation()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// finish() does not end onCreate, so it returns here and the layout and setup below don't run.
		if (preferenceStorage.isLoggedIn().not()) {
			finish()
			exitAnimation()
			return
		}
		CalraLiaApp.setupActivity(this)
		binding = DataBindingUtil.setContentView(this, R.layout.activity_referrer)
		binding.setLocalizationManager(localizationManager)

		binding.tvReferralDesc.text = localizationManager.get("scenes.referral.share-subtitle")
		// The subtitle gets a clickable span only when the localized text contains the {term}
		// placeholder. makeLinks is given that placeholder, openTerms as its click handler and the
		// terms-conditions label.
		if (localizationManager.get("scenes.referral.share-subtitle").contains("{term}")) {
			binding.tvReferralDesc.run {
				makeLinks(
					arrayOf(
						Triple(
							"{term}",
							View.OnClickListener { openTerms(it) },
							localizationManager.get("global.terms-conditions")
						)
					),
					this@ReferrerActivity,
					R.color.primary_text,
					ResourcesCompat.getFont(this@ReferrerActivity, R.font.ibm_plex_sans_semi_bold)
				)
			}
		}


		// At this point setupShareList only fills the grid if the stored session already has a
		// code and a link; observeReferral rebuilds it after the fetch.
		setupListeners()
		setupShareList()
		observeReferral()
		observeReferralEarnings()

		//Min width of the first two cards: half of the screen width without the 16dp margins on both sides
		binding.cardLearnMore.minWidth = calculateCardMinWidth()
		binding.cardRewardHistory.minWidth = calculateCardMinWidth()

	}

	/**
	 * Converts the screen width to dp, subtracts 16dp per side, halves the result and converts
	 * back to pixels. Example: 1080px at density 3 is 360dp, (360 − 32) / 2 = 164dp, which gives
	 * 492px.
	 */
	fun calculateCardMinWidth(): Int {
		val displayMetrics = resources.displayMetrics
		val dpWidth = displayMetrics.widthPixels / displayMetrics.density
		return (((dpWidth - (16 * 2)) / 2) * displayMetrics.density).toInt()
	}

	fun setupListeners() {
		binding.toolbar.setNavigationIcon(R.drawable.ic_back)
		binding.toolbar.setNavigationOnClickListener(::closeScreen)

		binding.cardLearnMore.setOnClickListener(::openLearnMore)
		binding.cardRewardHistory.setOnClickListener(::openRewardHistory)
		binding.btnShare.setOnClickListener(::shareReferralCode)
		binding.btnCopy.setOnClickListener(::copyReferralCode)
	}

	private fun observeReferral() {
		// The loading overlay stays until the first referral event arrives; hideLoading at the end
		// of the observer runs for every delivered event, whatever its status.
		showLoading()
		viewModel.fetchReferral()
		// Read before the fetch result arrives, so the enroll event below fires only when the
		// stored session had no code before this screen loaded one.
		val referralCodeIsEmpty = preferenceStorage.session?.user?.referral?.code.isNullOrEmpty()
		viewModel.referral.observe(this, EventObserver { referralResource ->
			if (referralResource.status == Status.SUCCESS) {
				binding.setReferral(referralResource.data)
				// The referral is saved into the session before setupShareList and
				// handleShareIntent because both read the code and link from the session.
				preferenceStorage.session = preferenceStorage.session?.apply {
					user?.referral = referralResource.data
				}
				setupShareList()
				if (referralCodeIsEmpty) {
					EventManager().sendEvent(EventCategory(EventName.referral_program_enroll, Bundle().apply {
						putString("code", referralResource.data?.code)
					}))
				}
				EventManager().sendEvent(EventCategory(EventName.referral_screen_viewed, Bundle().apply {
					putString("code", referralResource.data?.code)
				}))
				// Called only after success, so a share requested by the launching intent sees the
				// fresh code.
				handleShareIntent()
			} else if (referralResource.status == Status.ERROR) {
				// Cancel closes the screen; try again starts both fetches and their observers
				// again.
				CalraliaDialog.newInstance(DialogConfig(
					type = DialogType.doubleAction,
					title = localizationManager.get("components.referral.enroll.fail-title"),
					marked = false,
					primary = DialogButton(
						ButtonStyle.SECONDARY,
						localizationManager.get("global.cancel")
					) {
						finish()
						exitAnimation()
					},
					secondary = DialogButton(
						ButtonStyle.SECONDARY,
						localizationManager.get("global.try-again-upper-case")
					) {
						observeReferral()
						observeReferralEarnings()
					}
				)).show(supportFragmentManager, null)
			}
			hideLoading()
		})
	}

	private fun observeReferralEarnings() {
		viewModel.fetchReferralEarnings()
		// Switches the earnings section between loading, a filled list, and an empty or failed
		// message through the binding flags.
		viewModel.referralEarnings.observe(this, EventObserver { referralEarningResource ->
			if (referralEarningResource.status == Status.SUCCESS) {
				referralEarningResource.data?.let {
					binding.rvRewards.adapter = RewardAdapter(it, OtherUtils.languageCode, 3332)
					binding.setEarningsLoaded(true)
					binding.setEarningsEmpty(false)
					zenvedexList = ArrayList(it)
					// The full-history card appears only with more than three entries: four
					// entries show it, three hide it.
					binding.cardRewardHistory.visibility = if(it.size > 3) View.VISIBLE else View.GONE

				}
			// Null or empty data overrides the success branch, showing the empty-state text and
			// hiding the history card.
			if (referralEarningResource.data.isNullOrEmpty()){
				binding.cardRewardHistory.visibility = View.GONE
				binding.setEarningsLoaded(true)
				binding.setEarningsEmpty(true)
				binding.tvEarningsInfo.text = localizationManager.get("scenes.referral.earnings.subtitle")
			}

			} else if (referralEarningResource.status == Status.LOADING) {
				binding.setEarningsLoaded(false)
			} else if (referralEarningResource.status == Status.ERROR) {
				binding.cardRewardHistory.visibility = View.GONE
				binding.setEarningsLoaded(true)
				binding.setEarningsEmpty(true)
				// On error the section keeps its empty layout but shows the failure text, and the
				// message is also passed to showError.
				binding.tvEarningsInfo.text = localizationManager.get("scenes.referral.earnings.failed-to-load")

				showError(message = referralEarningResource.message)
			}

		})
	}

	override fun getDelegate(): AppCompatDelegate {
		// Wraps the framework delegate once and reuses it; if the field is still null, super's
		// delegate is returned.
		if (delegate == null) delegate = p_2(super.getDelegate())
		return delegate ?: super.getDelegate()
	}

	override fun hideLoading() {
		binding.loadingView.hide()
	}

	override fun showLoading() {
		binding.loadingView.show()
	}

	private fun openTerms(@Suppress("UNUSED_PARAMETER") v: View) {
		startActivity(WebContentActivity.newIntent(this, 23))
		enterAnimationUp()
		EventManager().sendEvent(EventCategory(EventName.referral_terms_conditions_tapped, Bundle()))
	}

	private fun closeScreen(@Suppress("UNUSED_PARAMETER") v: View) {
		finish()
		exitAnimation()
	}

	private fun openLearnMore(@Suppress("UNUSED_PARAMETER")v: View) {
		EventManager().sendEvent(EventCategory(EventName.referral_learn_more_tapped, Bundle()))
		startActivity(LearnActivity.createIntent(this))
		enterAnimationUp()
	}

	private fun openRewardHistory(@Suppress("UNUSED_PARAMETER")v: View) {

		// Passes the stored copy, so the next screen shows whatever the last successful earnings
		// load returned.
		startActivity(RewardActivity.newIntent(this, zenvedexList))
		enterAnimationUp()
		EventManager().sendEvent(EventCategory(EventName.referral_show_full_history_tapped, Bundle()))
	}

	private fun shareReferralCode(@Suppress("UNUSED_PARAMETER") v: View) {
		// Does nothing unless the session holds a non-empty code. A null link still sends the
		// intent, with an empty text.
		preferenceStorage.session?.user?.referral?.let {
			it.code?.let { code ->
				if (code.isNotEmpty()) {
					val sendIntent: Intent = Intent().apply {
						action = Intent.ACTION_SEND
						putExtra(
								Intent.EXTRA_TEXT, it.link?.let { link ->
								localizationManager.get(
								"scenes.referral.share-text", arrayOf(
								"{referralCode}" to code,
								"{url}" to link
							)
							)
							} ?: ""
						)
						type = "text/plain"
					}
					// The chooser lets the user pick any app that accepts plain text, titled with
					// the localized share-using label.
					val shareIntent = Intent.createChooser(sendIntent,
							localizationManager.get("global.share-using"))
					startActivity(shareIntent)
					EventManager().sendEvent(EventCategory(EventName.referral_share_now_tapped, Bundle()))
				}
			}
		}
	}

	private fun handleShareIntent() {
		if (intent.getBooleanExtra(SHARE, false)) {
			// Posting to the button's queue delays the click until after the current callback, so
			// it does not run inside the observer.
			binding.btnShare.post { performShareClick() }
		}
	}

	private fun performShareClick() {
		binding.btnShare.performClick()
	}

	private fun copyReferralCode(@Suppress("UNUSED_PARAMETER") v: View) {

		// Copies the code as displayed in the bound text view, not the session value.
		val referralCode = binding.tvReferralCode.text
		val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
		clipboard.setPrimaryClip(ClipData.newPlainText("Referral Code", referralCode))
		showSucces(message = localizationManager.get("messages.success.referral-code-copied"))
		EventManager().sendEvent(EventCategory(EventName.copy_referral_code_tapped, Bundle()))
	}
	fun setupShareList() {
		// Six entries in a fixed order. The first four carry a package name; the last two have no
		// package and pass an explicit type number.
		val shareList = arrayListOf<SocialShare>()
		shareList.add(SocialShare(
			"com.whatsapp",
			ResourcesCompat.getDrawable(resources, R.drawable.ic_whatsapp, null),
			resources.getColor(R.color.green_wp),
			0,
			localizationManager.get(
				"scenes.referral.share-whatsapp"
			)
		))
		// This entry passes no drawable and a drawable resource id in the fourth argument, unlike
		// the entries around it.
		shareList.add(SocialShare(
			"com.facebook.orca",
			null,
			resources.getColor(R.color.white),
			R.drawable.ic_messenger,
			localizationManager.get(
			"scenes.referral.share-messenger"
		)))
		shareList.add(SocialShare(
			"com.twitter.android",
			ResourcesCompat.getDrawable(resources, R.drawable.ic_twitter, null),
			ResourcesCompat.getColor(resources, R.color.blue_tw, null),
			0,
			localizationManager.get(
				"scenes.referral.share-twitter"
			)
		))
		shareList.add(SocialShare(
			"org.telegram.messenger",
			ResourcesCompat.getDrawable(resources, R.drawable.ic_telegram, null),
			resources.getColor(R.color.windowBackgroundSecondary),
			0,
			localizationManager.get(
				"scenes.referral.share-telegram"
			)
		))
		shareList.add(SocialShare(
			null,
			ResourcesCompat.getDrawable(resources, R.drawable.ic_mail, null),
			resources.getColor(R.color.windowBackgroundSecondary),
			0,
			localizationManager.get(
						"scenes.referral.share-email"
					),
					4334
				)
			)
			shareList.add(SocialShare(
				null,
				ResourcesCompat.getDrawable(resources, R.drawable.ic_sms, null),
				resources.getColor(R.color.windowBackgroundSecondary),
				0,
				localizationManager.get(
			"scenes.referral.share-sms"
		),
				4333
			))




		//Remove not installed apps from list - since email and sms directly shown in list, they should not removed
		shareList.removeAll { it.type == 4335
                                   && !OtherUtils.isPackageExists(it.packageName) }
		// Unlike shareReferralCode, the placeholders are replaced here with plain string replace
		// on the raw localized text.
		val text = localizationManager.get("scenes.referral.share-text")
		preferenceStorage.session?.user?.referral?.apply {
			code?.let { code ->
				link?.let { url ->
					val shareText = text.replace("{referralCode}", code)
						.replace(
						"{url}",
						url
					)
					// The three-column grid and its adapter are set only when the session has both
					// a code and a link; otherwise rvShare keeps whatever adapter it already had.
					binding.rvShare.layoutManager = GridLayoutManager(this@ReferrerActivity, 3)
					binding.rvShare.adapter = ShareAdapter(
						shareList,
						shareText,
						localizationManager.get("global.share-using"),
						localizationMgr = localizationManager
					)

				}
			}
		}
	}
}
