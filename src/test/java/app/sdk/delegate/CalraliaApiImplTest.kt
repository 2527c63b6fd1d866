package app.sdk.delegate

import app.cache.RefreshPolicy
import app.environment2.Environment2
import app.fetch.flow.FetchState
import com.calralia.sdk.model.CountryPackagesRequest
import com.calralia.sdk.model.ListFilter
import com.calralia.sdk.model.LoginInformation
import com.calralia.sdk.model.Order
import com.calralia.sdk.model.OrderIdRequest
import com.calralia.sdk.model.PackageIdRequest
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.PlanSlugRequest
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.VoucherParams
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.MessageData
import result.MessageResult
import result.NetworkError
import result.NotFoundError
import result.UnauthorizedError
import stubs.StubBackend

// Android is the client's host: OkHttp and Ktor look for android.os classes, which only Robolectric serves.
@RunWith(RobolectricTestRunner::class)
class CalraliaApiImplTest {

    private val stub = StubBackend.start()

    // The app's own endpoint setting, the environment's base URL, points at the stub.
    private val api = CalraliaApiImpl(object : Environment2 {
        override fun getUrl(): String = stub.baseUrl.trimEnd('/')
    })

    private val ana = Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")

    @After
    fun stop() = stub.close()

    private fun <T> FetchState<T>.value() = (this as? FetchState.Content ?: throw AssertionError(this)).value

    @Test
    fun aNewAccountIsSignedInAndItsUserIsFetchedWithItsSession() = runBlocking {
        assertEquals("ana@example.com", api.register(ana).value().user.email)
        assertTrue(api.isLoggedIn())

        val user = api.getUser().value()
        assertEquals("Ana" to "REF${user.id}", user.name to user.referral.code)
    }

    @Test
    fun signInChecksThePasswordAndSignOutEndsTheSession() = runBlocking {
        CalraliaApiImpl(object : Environment2 { override fun getUrl() = stub.baseUrl }).register(ana)

        assertEquals(
            FetchState.Error(MessageResult(MessageData("invalid_credentials", "Login failed", "Wrong email or password"))),
            api.login("ana@example.com", "wrong"),
        )
        assertFalse(api.isLoggedIn())
        assertEquals("Ana", api.login("ana@example.com", "secret1").value().user.firstName)

        api.logout("device").value()
        assertFalse(api.isLoggedIn())
        assertEquals(FetchState.Error(UnauthorizedError), api.getUser())
    }

    @Test
    fun ordersAreTheAccountsCompletedCheckoutsNewestFirst() = runBlocking {
        val session = api.register(ana).value()
        complete(session, 1)
        complete(session, 2)

        val orders = api.getOrders().value().orders.map { (it as Order).id }
        assertEquals(listOf(1002, 1001), orders)
        assertEquals(FetchState.Error(NotFoundError), api.getOrderDetail(OrderIdRequest(999)))
    }

    @Test
    fun aCountrysPackagesAreItsOperatorsPackages() = runBlocking {
        val france = api.getPackages(CountryPackagesRequest("france")).value()
        assertEquals("France" to listOf(100, 101, 300), france.title to france.packages.map { it.id })
        assertEquals(FetchState.Error(NotFoundError), api.getPackages(CountryPackagesRequest("atlantis")))
    }

    @Test
    fun aRegionsPackagesAreThoseOfItsCountries() = runBlocking {
        val asia = api.getRegionalPackage(PlanSlugRequest("asia")).value()
        assertEquals("Asia" to listOf(200, 300), asia.title to asia.packages.map { it.id })
    }

    @Test
    fun theUsersEsimsAreListedWithTheirPackages() = runBlocking {
        api.register(ana)
        val simId = stub.issueSim("ana@example.com", 101)

        val sims = api.fetchSims(ListFilter.All, RefreshPolicy.NoForce.INSTANCE).value()
        assertEquals(listOf(simId to listOf(101)), sims.map { sim -> sim.id to sim.packagesInfo.map { it.pack!!.id } })
    }

    @Test
    fun anEsimsTopUpsAreItsOperatorsPackages() = runBlocking {
        api.register(ana)
        val simId = stub.issueSim("ana@example.com", 101)

        assertEquals(listOf(100, 101), api.getTopUpPackages(PackageRequest(simId)).value().map { it.id })
    }

    @Test
    fun aStockReminderIsKeptUntilRemoved() = runBlocking {
        api.register(ana)
        val pack = PackageIdRequest("100")

        assertEquals(true to false, api.setStockReminder(pack, isPush = true, isEmail = false).value().let { it.push to it.email })
        api.removeReminder(pack).value()
        assertEquals(FetchState.Error(NotFoundError), api.getStockReminder(pack))
    }

    @Test
    fun aVoucherCreditsTheBalanceOnce() = runBlocking {
        api.register(ana)
        stub.issueVoucher("TRIP5", 500)

        assertEquals(500, api.applyVoucher("trip5", VoucherParams("trip5")).value().amount.minorAmount)
        assertEquals(500, api.getUser().value().zenvedex.minorAmount)
        assertEquals(
            FetchState.Error(MessageResult(MessageData("voucher_used", "Already used", "You have already used this code"))),
            api.applyVoucher("TRIP5", VoucherParams("TRIP5")),
        )
    }

    @Test
    fun anUnreachableBackendIsANetworkError() = runBlocking {
        stub.close()
        assertEquals(FetchState.Error(NetworkError), api.getCountries())
    }

    // A paid checkout of the catalogue's first package, completed as the payment screen does.
    private fun complete(session: LoginInformation, checkoutId: Int) {
        post("v4/checkouts", session, """{"package_id":100}""")
        stub.markPaid(checkoutId)
        post("v2/checkouts/$checkoutId/complete", session, "{}")
    }

    private fun post(path: String, session: LoginInformation, body: String) {
        HttpClient.newHttpClient().send(
            HttpRequest.newBuilder(URI(stub.baseUrl + path))
                .header("Authorization", "Bearer ${session.token.value}")
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(),
            java.net.http.HttpResponse.BodyHandlers.discarding(),
        )
    }
}
