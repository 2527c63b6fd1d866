/*
 * Runs the first-launch onboarding pager. onCreate binds the layout with the loading view showing.
 * It then either sets the pager adapter at once or first fetches the configured background image
 * into Glide's cache, setting the adapter and hiding the loader only when that request ends. The
 * skip, next and start buttons move through the pages or leave for home, and each selected page
 * updates the binding, the indicator and analytics.
 */
package com.calvania.calralia

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.webkit.URLUtil
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.p_2
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.calvania.calralia.shared.type.TutorialType
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.startHome
import config.CountryOrderConfig
import databinding.TutorialBinding
import javax.inject.Inject
import localization.LocalizationManager

class TutorialActivity : BaseTutorialActivity() {

    private lateinit var binding: TutorialBinding
    @Inject
    lateinit var preferenceStorage: IPreferenceStorage
    @Inject
    lateinit var localizationManager: LocalizationManager
    private var appCompatDelegate: AppCompatDelegate? = null

    override fun getDelegate(): AppCompatDelegate {
        // The result of p_2 is kept in appCompatDelegate, so every later call returns the same
        // instance.
        if (appCompatDelegate == null) appCompatDelegate = p_2(super.getDelegate())
        return appCompatDelegate!!
    }

    private fun loadBackgroundImage(url: String?) {
        // The image is only submitted, not shown in a view, so this request fills the disk cache
        // and its listener decides when the pager becomes usable.
        Glide.with(this)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(resource: Drawable,
                                             model: Any,
                                             target: Target<Drawable>,
                                             dataSource: DataSource,
                                             isFirstResource: Boolean): Boolean {
                    // Both outcomes do the same work, so the tutorial still opens when the
                    // background fails to load; the view changes are posted to the UI thread.
                    runOnUiThread {
                    binding.viewPager.adapter = OnboardingPagerAdapter(localizationManager)
                    preloadImages(arrayOf(CountryOrderConfig.firstImageUrl(),
                                          CountryOrderConfig.secondImageUrl(),
                                          CountryOrderConfig.thirdImageUrl(),
                                          CountryOrderConfig.fourthImageUrl()))
                    binding.loadingView.hide()
                    }
                    // Returning true marks the result as handled, so the future target is not
                    // notified.
                    return true
                }

                override fun onLoadFailed(e: GlideException?,
                                          model: Any,
                                          target: Target<Drawable>,
                                          isFirstResource: Boolean): Boolean {
                    runOnUiThread {
                    preloadImages(arrayOf(CountryOrderConfig.firstImageUrl(),
                                          CountryOrderConfig.secondImageUrl(),
                                          CountryOrderConfig.thirdImageUrl(),
                                          CountryOrderConfig.fourthImageUrl()))
                    binding.viewPager.adapter = OnboardingPagerAdapter(localizationManager)
                    binding.loadingView.hide()
                    }
                    return true
                }
            })
            .submit()
    }

    // Warms the image cache for the tutorial pages
    private fun preloadImages(imageUrlArr: Array<String?>) {
        // Null, empty and malformed URLs are skipped, so fewer than four requests may be sent.
        imageUrlArr
                .filter { it.isNullOrEmpty().not() && URLUtil.isValidUrl(it) }
                .forEach {
                    Glide.with(this@TutorialActivity)
                        .load(it)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(ImageRequestListener())
                        .submit()
                }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, TutorialActivity::class.java)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventManager().sendEvent(EventCategory(EventName.onboardingStarted, Bundle()))
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tutorial)
        binding.setLocalizationManager(localizationManager)
        binding.setType(TutorialType.TUTORIAL_FIRST)
        binding.loadingView.show()

        val adapter = OnboardingPagerAdapter(localizationManager)

        // The background path is taken only for a non-empty, valid URL; otherwise the loader is
        // hidden and the adapter is set at once.
        if (CountryOrderConfig.backgroundImageUrl().isNullOrEmpty().not() && URLUtil.isValidUrl(CountryOrderConfig.backgroundImageUrl())) {
            loadBackgroundImage(CountryOrderConfig.backgroundImageUrl())
        } else {
            binding.loadingView.hide()
            binding.viewPager.adapter = adapter
        }

        binding.skipButton.setOnClickListener {
            EventManager().sendEvent(EventCategory(EventName.skipIntro, Bundle()))
            preferenceStorage.isFirstTime = false
            // Jumps to the last page, for example index 4 if TutorialType has five values; it does
            // not leave the tutorial.
            binding.viewPager.currentItem = TutorialType.values().size - 1
        }

        binding.nextButton.setOnClickListener {
            EventManager().sendEvent(EventCategory(EventName.nextClicked, Bundle()))
            binding.viewPager.currentItem = binding.viewPager.currentItem + 1
        }

        binding.startButton.setOnClickListener {
            EventManager().sendEvent(EventCategory(EventName.startNow, Bundle()))
            EventManager().sendEvent(EventCategory(EventName.completed_tutorial, Bundle()))
            // Marks onboarding as done before home is started with clearTask and this activity
            // finishes.
            preferenceStorage.isFirstTime = false
            startHome(clearTask = true)
            finish()
        }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.pageIndicator.setSelection(position)
                binding.setPosition(position)
                // The page position indexes TutorialType directly, so the adapter must not have
                // more pages than TutorialType has values.
                binding.setType(TutorialType.values()[position])
                trackScreenViewed(position)
            }
        })
        // The indicator shows one dot per TutorialType value, matching the last index that the
        // skip button uses.
        binding.pageIndicator.setCount(TutorialType.values().size)
        // The first page's view is reported here, at creation.
        trackScreenViewed(0)
    }

    fun trackScreenViewed(position: Int) {
        // Positions 0 to 3 map to their ordinal words; every other position, such as 4 or 7,
        // reports "fifth".
        val key = when (position) {
            0 -> "first"
            1 -> "second"
            2 -> "third"
            3 -> "fourth"
            else -> "fifth"
        }
        EventManager().sendEvent(EventCategory(EventName.onboardingScreenViewed, Bundle().apply {
            putString("key", key)
        }))
    }
}
