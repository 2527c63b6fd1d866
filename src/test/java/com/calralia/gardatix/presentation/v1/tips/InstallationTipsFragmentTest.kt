package com.calralia.gardatix.presentation.v1.tips

import app.localization.INSTALLATION_TIPS_FOURTH_TITLE
import app.localization.INSTALLATION_TIPS_FIRST_TITLE_UPPERCASED
import app.localization.LocaleHolder
import app.localization.installationTipsFirstSubtitle
import com.calralia.CalraliaApp
import com.calralia.gardatix.databinding.FragmentInstallationTipsBinding
import com.calralia.gardatix.databinding.ItemInstallationTipsBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.closeEsimDetail
import robolectric.homeOnEsimTab
import robolectric.laidOut
import robolectric.moveWhile
import robolectric.openInstallation
import robolectric.openMoreAction
import robolectric.signIn

// The installation tips as the program opens them: the v1 installation screen's more actions (its menu icon), the tips
// action; the sheet lists the four tips, each row its icon, title and text one under another, and "got it" closes it.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class InstallationTipsFragmentTest {

    @get:Rule
    val app = StubApp()

    @After
    fun stop() = closeEsimDetail()

    @Test
    fun theMoreActionsTipsListTheFourTipsAndGotItClosesThem() {
        app.signIn()
        val id = app.stub.issueSim("ana@example.com", 101)
        val installation = openInstallation(homeOnEsimTab(), id)
        val sheet = openMoreAction<InstallationTipsFragment>(installation) { it.labelText3 }
        val tips = FragmentInstallationTipsBinding.bind(sheet)

        val shown = laidOut(tips.recyclerView).map(ItemInstallationTipsBinding::bind)
        assertEquals(4, shown.size)
        // Each row its tip's title and text, in the fragment's order.
        fun texts(row: ItemInstallationTipsBinding) = setOf(row.titleText.text.toString(), row.descriptionText.text.toString())
        assertEquals(setOf(LocaleHolder.INSTALLATION_TIPS_FIRST_TITLE_UPPERCASED, LocaleHolder.installationTipsFirstSubtitle()), texts(shown.first()))
        assertEquals(LocaleHolder.INSTALLATION_TIPS_FOURTH_TITLE, texts(shown.last()).first { it == LocaleHolder.INSTALLATION_TIPS_FOURTH_TITLE })
        // A row stands its icon, then the heading (the holder binds the tip's title into descriptionText), then the text.
        with(shown.first()) {
            assertEquals(LocaleHolder.INSTALLATION_TIPS_FIRST_TITLE_UPPERCASED, descriptionText.text.toString())
            assertTrue(listOf(iconImage.top, iconImage.bottom, descriptionText.bottom).toString(), 0 < iconImage.bottom && iconImage.bottom <= descriptionText.top && descriptionText.bottom <= titleText.top)
        }

        tips.stickyButton.onButtonClicked!!.invoke()
        moveWhile { installation.childFragmentManager.fragments.any { it is InstallationTipsFragment } }
        assertEquals(emptyList<InstallationTipsFragment>(), installation.childFragmentManager.fragments.filterIsInstance<InstallationTipsFragment>())
    }
}
