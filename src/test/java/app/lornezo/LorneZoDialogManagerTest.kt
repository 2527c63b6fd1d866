package app.lornezo

import robolectric.NoEvents
import analytics.Mobilytics
import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.config4.RemoteConfigKey
import app.config4.RemoteConfigUseCase
import app.localization.LocaleHolder
import app.localization.getRateFirstLikedTitle
import app.localization.rateNotRespondTitle
import com.calralia.app.databinding.DialogCalraliaBinding
import com.calralia.modal.CalraliaDialog
import com.calralia.util.firebase.FirebaseMessagingServiceTest.PushGraphApp
import com.calralia.util.prefs.ImplPreferenceStorage
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import usecase.IsUserLoggedInUseCase

// The rating prompt with its pre-rating dialogs on: a first check from home asks about the experience,
// and a positive answer stores the user as liked and asks for a store rating.
@RunWith(RobolectricTestRunner::class)
@Config(application = PushGraphApp::class)
class LorneZoDialogManagerTest {

    /** A Hilt activity as the Hilt plugin makes one, over the test application's graph. */
    class Host : FragmentActivity(), GeneratedComponentManager<Any> {
        private val manager = ActivityComponentManager(this)
        override fun generatedComponent() = manager.generatedComponent()
    }

    @Test
    fun aLikedExperienceIsStoredAndLeadsToTheRatingDialog() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val preferences = ImplPreferenceStorage(
            activity.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
            object : IsUserLoggedInUseCase { override suspend fun invoke() = true },
        )
        val events = NoEvents
        val config = object : RemoteConfigUseCase {
            override fun getStringValue(key: RemoteConfigKey) = ""
            override fun getLongValue(key: RemoteConfigKey) = 0L
        }
        val presenter = LorneZoPresenter(preferences, { "en" }, events, Mobilytics(emptyList()), config)
        val manager = LorneZoDialogManager(true, activity, presenter, events, {}, FeatureFlagChecker { it == FeatureFlag.EnablePreRatingHappyPathDialog })

        manager.checkAndShowPopup()
        shadowOf(Looper.getMainLooper()).idle()
        val experience = DialogCalraliaBinding.bind((activity.supportFragmentManager.fragments.last() as CalraliaDialog).requireView())
        assertEquals(LocaleHolder.rateNotRespondTitle, experience.tvDialogTitle.text.toString())
        experience.btRight.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(RateUserResponse.LikedUser.value, preferences.lorneZoStatusValue)
        val rating = DialogCalraliaBinding.bind((activity.supportFragmentManager.fragments.last() as CalraliaDialog).requireView())
        assertEquals(LocaleHolder.getRateFirstLikedTitle(), rating.tvDialogTitle.text.toString())
    }
}
