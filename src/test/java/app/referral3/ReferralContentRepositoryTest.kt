/*
 * Loads the referral texts and the trial referral texts twice: once with the stub backend running
 * and once after closing it. The credit in the texts comes from the backend's general settings
 * when the backend answers, and from a fixed amount otherwise.
 */
package app.referral3

import stubs.client
import robolectric.NoEvents
import analytics.Mobilytics
import app.calralia.data.ReferralSettingsSyncer
import app.localization.LocaleHolder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubBackend

// The referral texts, with the referral credit the stub backend's general settings give.
@RunWith(RobolectricTestRunner::class)
class ReferralContentRepositoryTest {

    private val stub = StubBackend.start()
    private val api = stub.client()
    private val tracker = NoEvents
    private val settings = ReferralSettingsSyncer(Mobilytics(emptyList()), api, tracker)
    private val repository = ReferralContentRepository(settings)

    // The texts below are the defaults, shown while no translations are loaded.
    init { LocaleHolder.maps.clear() }

    @After
    fun stop() = stub.close()

    @Test
    fun theTextsCarryTheServersReferralCreditOrTheFixedOneWhenItIsUnreachable() = runBlocking {
        val loaded = repository.load() as ReferralContent.Data
        assertEquals("Ana says, \"Enjoy $3.00 off your first eSIM purchase!\"", loaded.register("Ana"))

        // After closing, the same syncer loads again and the fixed amount shows, so no server
        // value is kept from the earlier load.
        stub.close()
        val offline = repository.load() as ReferralContent.Data
        assertEquals("Ana says, \"Enjoy US$3 off your first eSIM purchase!\"", offline.register("Ana"))
        assertEquals("Get US$3", offline.tutorialThirdTitle)
    }

    @Test
    fun theTrialTextsCarryTheServersCreditOrAFixedOne() = runBlocking {
        val trial = TrialReferralContentRepository(settings)
        assertEquals("Give $3.00, Get $3.00", trial.load().header)

        stub.close()
        // The trial fallback is formatted differently from the referral one: USD 3$ rather than
        // US$3.
        assertEquals("Give USD 3$, Get USD 3$", trial.load().header)
    }
}
