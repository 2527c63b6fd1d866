package com.calralia.ui.store

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.graphics.ColorUtils
import app.banners.InfoBanner
import app.localization.LocaleHolder
import app.localization.esimOutOfStock
import app.localization.getYouAreInvitedBanner
import com.calralia.splash.AfterSplashActivity
import com.calvania.calralia.R
import org.robolectric.Shadows.shadowOf
import com.calralia.app.databinding.FragmentStoreBinding
import com.calralia.search.databinding.FragmentSearchBinding
import com.calralia.search.presentation.SearchFragment
import com.calralia.store.presentation.packagelisting.PackageListingFragment
import app.fetch.flow.FetchState
import com.calralia.sdk.model.CountryPackagesRequest
import com.calralia.store.presentation.packagelisting.PackageDetailAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import robolectric.idleWhile
import robolectric.AppStartRunner
import robolectric.awaitFirstCardShows
import robolectric.firstCountrysPackages
import robolectric.Home
import robolectric.StubApp
import robolectric.frames
import robolectric.root
import robolectric.signIn
import com.calralia.CalraliaApp
import stubs.client

// The store tab, HomeActivity's first, over the app graph: the local tab lists the stub backend's countries, and the global
// tab its world packages; a signed-in account's pending organisation invitation is a banner. A picture banner's tap routes
// its link.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class StoreFragmentTest {

    @get:Rule
    val app = StubApp()

    private val api by lazy { app.stub.client() }

    private val application get() = RuntimeEnvironment.getApplication()

    @Test
    fun theStoreTabListsCountriesThenTheGlobalPackages() {
        val binding = FragmentStoreBinding.bind(Home().shown(StoreFragment::class.java).requireView())
        idleWhile { binding.recyclerView.adapter !is CountryAdapter }
        val countries = runBlocking { api.getCountries() } as FetchState.Content
        assertEquals(countries.value.size, binding.recyclerView.adapter!!.itemCount)

        binding.firstTabButton.performClick()
        idleWhile { binding.globalEsimLayout.recyclerView.adapter !is PackageDetailAdapter }
        // The global tab lists the backend's world packages (not the loading placeholders).
        val world = runBlocking { api.getPackages(CountryPackagesRequest("world")) } as FetchState.Content
        val global = binding.globalEsimLayout.recyclerView.adapter
        assertTrue(global is PackageDetailAdapter)
        assertEquals(world.value.packages.size, global!!.itemCount)
    }

    // A country's package listing (the store's first country, France): each card's price row shows the package's price
    // (the stub sent country and region packages a bare number, read as no price: the row showed "PRICE" alone).
    @Test
    fun aCountrysPackagesShowTheirPrices() {
        awaitFirstCardShows(Home().firstCountrysPackages(), "\$4.50")
    }

    // A sold-out package's card in a country's listing says so (the stub sent its packages there no stock flag, read as in
    // stock: the card read "$4.50 | BUY NOW", and only its detail told).
    @Test
    fun aSoldOutPackagesCardSaysItIsOutOfStock() {
        app.signIn()
        app.stub.sellOut(100)
        awaitFirstCardShows(Home().firstCountrysPackages(), LocaleHolder.esimOutOfStock)
    }

    /** The banner row's node that shows [text], once the store draws it. */
    private fun banner(store: StoreFragment, text: String): SemanticsNode {
        val row = FragmentStoreBinding.bind(store.requireView()).composeView
        return frames {
            row.requestLayout()
            root(row)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)
                ?.firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        }
    }

    private fun tap(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSignedInAccountsInvitationIsAStoreBanner() {
        app.signIn()
        app.stub.inviteToOrganisation("ana@example.com", "Acme", "hr@acme.example")
        banner(Home().shown(StoreFragment::class.java), LocaleHolder.getYouAreInvitedBanner("Acme"))
    }

    // The store's search (its search bar): a country found by its name opens that country's package listing (the search's
    // action to the listing was missing from the graph, so a result's tap did nothing).
    @Test
    fun aSearchResultOpensItsPackageListing() {
        val home = Home()
        FragmentStoreBinding.bind(home.shown(StoreFragment::class.java).requireView()).relativeLayout.performClick()
        val search = FragmentSearchBinding.bind(home.shown(SearchFragment::class.java).requireView())
        search.searchInput.setText("Japan")
        frames { search.searchResultsRecycler.also { it.requestLayout() }.findViewHolderForAdapterPosition(0)?.itemView }.performClick()
        home.shown(PackageListingFragment::class.java)
        assertEquals(R.id.packageListingFragment, home.nav.currentDestination?.id)
    }

    // The search field's background as the user types, presses done and taps the field again (issue 54): the unfocused
    // and the focused fill differ, and the field's text is readable on each (both were the same black placeholder square).
    @Test
    fun theSearchFieldShowsItsFocusOnAFillItsTextReadsOn() {
        val home = Home()
        FragmentStoreBinding.bind(home.shown(StoreFragment::class.java).requireView()).relativeLayout.performClick()
        val search = FragmentSearchBinding.bind(home.shown(SearchFragment::class.java).requireView())
        search.searchInput.setText("Japan")
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val unfocused = fill(search.contentLayout.background)
        search.searchInput.requestFocus()
        val focused = fill(search.contentLayout.background)
        assertTwoStatesReadable(unfocused to search.searchInput.currentTextColor, focused to search.searchInput.currentTextColor)
    }

    // The store's tabs as the user taps "Regional" then "Local eSIMs" (issue 54): a tab's selected and unselected fills
    // differ, and its text reads on each (the unselected tabs were a black bar, their colour placeholder, under black text).
    @Test
    fun aStoreTabShowsItsSelectionOnAFillItsTextReadsOn() {
        val binding = FragmentStoreBinding.bind(Home().shown(StoreFragment::class.java).requireView())
        val regional = binding.thirdTabButton
        regional.performClick()
        val selected = fill(regional.background) to regional.currentTextColor
        binding.secondTabButton.performClick()
        val unselected = fill(regional.background) to regional.currentTextColor
        assertTwoStatesReadable(selected, unselected)
    }

    /** A control's two states (each its fill to its text colour) differ in fill, and each state's text reads on its fill. */
    private fun assertTwoStatesReadable(one: Pair<Int, Int>, other: Pair<Int, Int>) {
        assertNotEquals(one.first, other.first)
        for ((fill, text) in listOf(one, other)) {
            assertTrue(ColorUtils.calculateContrast(text, fill) >= 4.5)
        }
    }

    private fun fill(background: Drawable?): Int = when (background) {
        is GradientDrawable -> background.color?.defaultColor
        is ColorDrawable -> background.color
        else -> null
    } ?: throw AssertionError("no plain fill: $background")

    // The app's banner source (the invitations, free eSIMs and referral) makes no picture banners and the backend serves
    // none, so the row is handed them as the store's banner flow hands it its banners.
    @Test
    fun aBannerTapRoutesAnAppLinkAndOpensAWebLink() {
        val store = Home().shown(StoreFragment::class.java)
        idleWhile { FragmentStoreBinding.bind(store.requireView()).recyclerView.adapter !is CountryAdapter }
        store.setInfoBanners(
            listOf(
                InfoBanner.Image(InfoBanner.Image.Data("7", "calralia://globalSim", "world")),
                InfoBanner.Image(InfoBanner.Image.Data("8", "https://www.shop.example/help", "help")),
            ),
        )
        shadowOf(application).clearNextStartedActivities()
        // The app's own link goes to the splash flow, which hands its "url" to the DeepLinkRouter.
        tap(banner(store, "world"))
        val routed = shadowOf(application).nextStartedActivity
        assertEquals(AfterSplashActivity::class.java.name, routed.component?.className)
        assertEquals("calralia://globalSim", routed.getStringExtra("url"))
        // A web link is opened as it is.
        tap(banner(store, "help"))
        val opened = shadowOf(application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.shop.example/help", opened.dataString)
    }
}
