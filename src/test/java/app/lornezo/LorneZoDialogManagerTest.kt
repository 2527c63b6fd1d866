package app.lornezo

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.config2.AppConfigStore
import app.localization.LocaleHolder
import app.localization.getRateDislikeTitle
import app.localization.getRateFirstLikedTitle
import app.localization.rateNotRespondTitle
import app.remoteconfig.KeyValueStore
import com.calralia.CalraliaApp
import com.calralia.app.databinding.DialogCalraliaBinding
import com.calralia.contactus.presentation.ContactUsFragment
import com.calralia.modal.CalraliaDialog
import com.calralia.util.prefs.ImplPreferenceStorage
import com.calvania.calralia.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import featureflags.FeatureFlag
import flavor.AppFlavorProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.Home
import robolectric.StubApp
import robolectric.frames
import robolectric.signIn
import usecase.IsUserLoggedInUseCase

// The rating prompt with its pre-rating dialogs on: an eSIM owner's first eSIM list asks about the experience, and a
// positive answer stores the user as liked and asks for a store rating; a negative one offers contact us.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class LorneZoDialogManagerTest {

    @get:Rule
    val app = StubApp()

    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    /** The dialog on top of Home once it shows [title]. */
    private fun Home.dialogTitled(title: String) = frames {
        activity.supportFragmentManager.fragments.filterIsInstance<CalraliaDialog>().lastOrNull()?.view
            ?.let(DialogCalraliaBinding::bind)?.takeIf { it.tvDialogTitle.text.toString() == title }
    }

    /** Home on the eSIM tab of an eSIM owner, the pre-rating dialogs on: the experience question showing. */
    private fun experienceAsked(): Home {
        app.signIn()
        app.stub.issueSim("ana@example.com", 101)
        // The flag saved as the dev options' flag chooser saves it (this develop build reads saved flags before Remote Config's).
        val noRemote = Proxy.newProxyInstance(KeyValueStore::class.java.classLoader, arrayOf(KeyValueStore::class.java)) { _, _, _ -> null } as KeyValueStore
        runBlocking {
            AppConfigStore(context.getSharedPreferences("featureFlags", Context.MODE_PRIVATE), AppFlavorProvider(), noRemote)
                .featureFlagStore.save(FeatureFlag.EnablePreRatingHappyPathDialog, true)
        }

        val home = Home()
        home.activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.eSimStackFragment
        return home
    }

    @Test
    fun anEsimOwnersListAsksAboutTheExperienceAndALikedOneLeadsToTheRatingDialog() {
        val home = experienceAsked()
        home.dialogTitled(LocaleHolder.rateNotRespondTitle).btRight.performClick()

        home.dialogTitled(LocaleHolder.getRateFirstLikedTitle())
        val preferences = ImplPreferenceStorage(context.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
            object : IsUserLoggedInUseCase { override suspend fun invoke() = true },
        )
        assertEquals(RateUserResponse.LikedUser.value, preferences.lorneZoStatusValue)
    }

    @Test
    fun aDislikedExperienceLeadsToContactUs() {
        val home = experienceAsked()
        home.dialogTitled(LocaleHolder.rateNotRespondTitle).btLeft.performClick()
        home.dialogTitled(LocaleHolder.getRateDislikeTitle()).btRight.performClick()
        home.shown(ContactUsFragment::class.java)
    }
}
