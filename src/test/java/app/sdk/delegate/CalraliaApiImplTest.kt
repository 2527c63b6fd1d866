/*
 * Runs the API client against a stub HTTP backend, one test per area: accounts and sessions,
 * catalogue, eSIMs, vouchers and referrals, checkouts and payments, identity checks,
 * organisations, settings and headers. Each test instance starts its own stub, so ids start afresh
 * and fixed ids hold; for example, checkout 1 becomes order 1001. Most calls go through api, whose
 * session comes from registering. A second client appears where another account or a signed-out
 * start is needed. value() unwraps Content, and rejections are compared as whole Error values.
 */
package app.sdk.delegate

import androidx.test.core.app.ApplicationProvider
import bootstrap.AppBootstrap
import stubs.client
import app.cache.RefreshPolicy
import app.config.ClientVersion
import app.headers.FixHeaders
import app.environment2.Environment2
import app.fetch.flow.FetchState
import com.calralia.sdk.model.AutoRenewalRequest
import com.calralia.sdk.log.Logger
import com.calralia.sdk.model.CardReference
import com.calralia.sdk.model.CertificatePin
import com.calralia.sdk.model.EncryptionKey
import com.calralia.sdk.model.CheckoutId
import com.calralia.sdk.model.CheckoutRequest
import com.calralia.sdk.model.FetchRequest
import com.calralia.sdk.model.InputType
import com.calralia.sdk.model.PackageSlug
import com.calralia.sdk.model.SearchPackagesRequest
import freemium.FreemiumAvailability
import freemium.FreemiumPackageRepository
import arrow.core.Either
import mapper.ErrorMapper
import org.junit.Assert.assertNull
import com.calralia.sdk.model.CountryPackagesRequest
import com.calralia.sdk.model.ListFilter
import com.calralia.sdk.model.LoginInformation
import com.calralia.sdk.model.Order
import com.calralia.sdk.model.OrderIdRequest
import com.calralia.sdk.model.OrderRequest
import com.calralia.sdk.model.OrganisationRequest
import com.calralia.sdk.model.OrganisationStatus
import com.calralia.sdk.model.PackageIdRequest
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.PaymentIntentRequest
import com.calralia.sdk.model.PutPromotionRequest
import com.calralia.sdk.model.RemovePromotionRequest
import com.calralia.sdk.model.RenameSimRequest
import com.calralia.sdk.model.SaveCreditCardRequest
import com.calralia.sdk.model.VoucherStatus
import com.calralia.sdk.model.PlanSlugRequest
import com.calralia.sdk.model.PackageQuery
import com.calralia.sdk.model.SlugRequest
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.VoucherParams
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.DestinationRequest
import com.calralia.sdk.model.TransactionRequest
import com.calralia.sdk.model.UserSettingsParams
import com.calralia.sdk.model.VerificationStatus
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

    /**
     * Started for each test instance and closed in stop; tests that close it early use this to
     * make the backend unreachable.
     */
    private val stub = StubBackend.start()

    // The app's own endpoint setting, the environment's base URL, points at the stub.
    private val api = stub.client()

    /**
     * The account used throughout, registered with the password given twice, both times the same.
     */
    private val ana = Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")

    @After
    fun stop() = stub.close()

    /**
     * Unwraps Content, or fails with the state itself as the message, so an unexpected Error shows
     * its cause.
     */
    private fun <T> FetchState<T>.value() = (this as? FetchState.Content ?: throw AssertionError(this)).value

    @Test
    fun aNewAccountIsSignedInAndItsUserIsFetchedWithItsSession() = runBlocking {
        // Registering signs the client in: the result carries the new user, and isLoggedIn turns
        // true without a login.
        assertEquals("ana@example.com", api.register(ana).value().user.email)
        assertTrue(api.isLoggedIn())

        val user = api.getUser().value()
        // The stub gives each user the referral code REF followed by the user's id.
        assertEquals("Ana" to "REF${user.id}", user.name to user.referral.code)
    }

    @Test
    fun signInChecksThePasswordAndSignOutEndsTheSession() = runBlocking {
        // Registration goes through a second client, so api starts this test signed out.
        CalraliaApiImpl(object : Environment2 { override fun getUrl() = stub.baseUrl }).register(ana)

        assertEquals(
            FetchState.Error(MessageResult(MessageData("invalid_credentials", "Login failed", "Wrong email or password"))),
            api.login("ana@example.com", "wrong"),
        )
        // A rejected login leaves the client signed out.
        assertFalse(api.isLoggedIn())
        assertEquals("Ana", api.login("ana@example.com", "secret1").value().user.firstName)

        // After logout the client is signed out, and the backend refuses the old session, which
        // comes back as UnauthorizedError.
        api.logout("device").value()
        assertFalse(api.isLoggedIn())
        assertEquals(FetchState.Error(UnauthorizedError), api.getUser())
    }

    @Test
    fun ordersAreTheAccountsCompletedCheckoutsNewestFirst() = runBlocking {
        val session = api.register(ana).value()
        // Completes checkouts 1 and 2, which the stub turns into orders 1001 and 1002.
        complete(session, 1)
        complete(session, 2)

        val orders = api.getOrders().value().orders.map { (it as Order).id }
        // Newest first puts 1002 before 1001; an order id the account lacks, 999, is
        // NotFoundError.
        assertEquals(listOf(1002, 1001), orders)
        assertEquals(FetchState.Error(NotFoundError), api.getOrderDetail(OrderIdRequest(999)))
    }

    @Test
    fun aCountrysPackagesAreItsOperatorsPackages() = runBlocking {
        val france = api.getPackages(CountryPackagesRequest("france")).value()
        // France lists packages 100, 101 and 300; an unknown slug is NotFoundError.
        assertEquals("France" to listOf(100, 101, 300), france.title to france.packages.map { it.id })
        assertEquals(FetchState.Error(NotFoundError), api.getPackages(CountryPackagesRequest("atlantis")))
    }

    @Test
    fun aCountrysRegionComesWithItsCheapestPackage() = runBlocking {
        // France's one region, Europe, comes with its cheapest price, formatted as $4.50.
        assertEquals(
            listOf("Europe" to "$4.50"),
            api.getCountryRegionPackages(SlugRequest("france"), PackageQuery.Default).value().map { it.title to it.price.formatted },
        )
        assertEquals(FetchState.Error(NotFoundError), api.getCountryRegionPackages(SlugRequest("atlantis"), PackageQuery.Default))
    }

    @Test
    fun aPackageIsReadByItsId() = runBlocking {
        assertEquals(100, api.getPackage(PackageIdRequest("100")).value().id)
        assertEquals(FetchState.Error(NotFoundError), api.getPackage(PackageIdRequest("999")))
    }

    @Test
    fun aRegionsPackagesAreThoseOfItsCountries() = runBlocking {
        val asia = api.getRegionalPackage(PlanSlugRequest("asia")).value()
        // Asia lists 200 and 300, so package 300 is listed under both France and Asia.
        assertEquals("Asia" to listOf(200, 300), asia.title to asia.packages.map { it.id })
    }

    @Test
    fun theUsersEsimsAreListedWithTheirPackages() = runBlocking {
        api.register(ana)
        val simId = stub.issueSim("ana@example.com", 101)

        val sims = api.fetchSims(ListFilter.All, RefreshPolicy.NoForce.INSTANCE).value()
        // issueSim returns the new eSIM's id; the eSIM's one package is 101.
        assertEquals(listOf(simId to listOf(101)), sims.map { sim -> sim.id to sim.packagesInfo.map { it.pack!!.id } })
    }

    @Test
    fun theEsimListIsReadAPageAtATime() = runBlocking {
        api.register(ana)
        // Three eSIMs are issued. With a page size of 2, page 1 holds the first two and page 2
        // holds the third, so pages count from 1.
        val sims = listOf(101, 100, 101).map { stub.issueSim("ana@example.com", it) }

        assertEquals(sims.take(2), api.simNetworkList(1, 2, RefreshPolicy.Force.INSTANCE).value().map { it.id })
        assertEquals(sims.drop(2), api.simNetworkList(2, 2, RefreshPolicy.Force.INSTANCE).value().map { it.id })
    }

    @Test
    fun anEsimIsMarkedInstalledOnce() = runBlocking {
        api.register(ana)
        val simId = stub.issueSim("ana@example.com", 101)

        // submitOrder marks the eSIM installed; a second call is refused with already_installed.
        assertTrue(api.submitOrder(PackageRequest(simId)) is FetchState.Content)
        assertTrue(api.fetchSimItem(PackageRequest(simId)).value().isInstalled)
        assertEquals(
            FetchState.Error(MessageResult(MessageData("already_installed", "Already installed", "This eSIM is already installed"))),
            api.submitOrder(PackageRequest(simId)),
        )
    }

    @Test
    fun anEsimsInstallationComesInMarkdownWhenAskedAndOnlyToItsOwner() = runBlocking {
        api.register(ana)
        val simId = stub.issueSim("ana@example.com", 101)

        val plain = api.getGardaTixInstructions(PackageRequest(simId), false).value().installationInstructionDirect
        val markdown = api.getGardaTixInstructions(PackageRequest(simId), true).value().installationInstructionDirect
        // The markdown form is the plain list with each line prefixed by "- ". An eSIM id this
        // account does not have is NotFoundError.
        assertEquals(plain!!.map { "- $it" }, markdown)
        assertEquals(FetchState.Error(NotFoundError), api.getGardaTixInstructions(PackageRequest(simId + 1), false))
    }

    @Test
    fun anArchivedEsimMovesToTheArchivedListUntilRestored() = runBlocking {
        api.register(ana)
        val simId = stub.issueSim("ana@example.com", 101)
        // The lambda is a plain function, so it nests runBlocking to make its calls; each read
        // uses RefreshPolicy.Force.
        val listed = { filter: ListFilter -> runBlocking { api.fetchSims(filter, RefreshPolicy.Force.INSTANCE).value().map { it.id } } }

        assertEquals("sim.archived", api.archiveSim(PackageRequest(simId)).value().code)
        // Once archived, the eSIM is only in the archived list; once restored, it is only in the
        // normal one.
        assertEquals(listOf(simId) to emptyList<Int>(), listed(ListFilter.Archived) to listed(ListFilter.Normal))
        api.unarchiveSim(PackageRequest(simId)).value()
        assertEquals(emptyList<Int>() to listOf(simId), listed(ListFilter.Archived) to listed(ListFilter.Normal))
        assertEquals(FetchState.Error(NotFoundError), api.archiveSim(PackageRequest(simId + 1)))
    }

    @Test
    fun anEsimsBirthdayReachesTheBackend() = runBlocking {
        api.register(ana)
        val simId = stub.issueSim("ana@example.com", 101)

        assertEquals("sim.birthday", api.updateSimBirthday(PackageRequest(simId), InputType("1990-04-02")).value().code)
        // The stub keeps the birthday exactly as sent.
        assertEquals("1990-04-02", stub.birthdayOf(simId))
        assertEquals(FetchState.Error(NotFoundError), api.updateSimBirthday(PackageRequest(simId + 1), InputType("1990-04-02")))
    }

    @Test
    fun anEsimsTopUpsAreItsOperatorsPackages() = runBlocking {
        api.register(ana)
        val simId = stub.issueSim("ana@example.com", 101)

        // The top-ups are 100 and 101, without the 300 that France's list has.
        assertEquals(listOf(100, 101), api.getTopUpPackages(PackageRequest(simId)).value().map { it.id })
    }

    @Test
    fun aStockReminderIsKeptUntilRemoved() = runBlocking {
        api.register(ana)
        val pack = PackageIdRequest("100")

        // The reminder echoes the push and email choices; once it is removed, reading it is
        // NotFoundError.
        assertEquals(true to false, api.setStockReminder(pack, isPush = true, isEmail = false).value().let { it.push to it.email })
        api.removeReminder(pack).value()
        assertEquals(FetchState.Error(NotFoundError), api.getStockReminder(pack))
    }

    @Test
    fun aVoucherCreditsTheBalanceOnce() = runBlocking {
        api.register(ana)
        stub.issueVoucher("TRIP5", 500)

        // The voucher was issued in upper case and is applied in lower case, so codes match
        // regardless of case. Its 500 minor units are credited to the balance.
        assertEquals(500, api.applyVoucher("trip5", VoucherParams("trip5")).value().amount.minorAmount)
        assertEquals(500, api.getUser().value().zenvedex.minorAmount)
        // A second use is refused, this time in upper case.
        assertEquals(
            FetchState.Error(MessageResult(MessageData("voucher_used", "Already used", "You have already used this code"))),
            api.applyVoucher("TRIP5", VoucherParams("TRIP5")),
        )
    }

    @Test
    fun aCheckoutIsDiscountedPaidFromTheBalanceAndCompletedOnlyOncePaid() = runBlocking {
        api.register(ana)
        stub.issueVoucher("TRIP5", 500)
        api.applyVoucher("TRIP5", VoucherParams("TRIP5"))
        // The gateway list holds these four aliases, in this order.
        assertEquals(listOf("stripe", "paypal", "airmoney", "google_pay"), api.getPaymentGateways().value().map { it.alias })

        // The checkout is made for package 101, and its id is reused by every later call.
        val id = CheckoutId(api.createCheckout(OrderRequest(101, 0)).value().id!!)
        // The promotion code gives a discount of 130 minor units, and an unknown code is refused.
        // Removing the promotion sets the discount back to 0.
        assertEquals(130, api.putPromotion(id, PutPromotionRequest.withCode("welcome10")).value().discount!!.minorAmount)
        assertEquals(
            FetchState.Error(MessageResult(MessageData("invalid_code", "Invalid code", "This code is not valid"))),
            api.putPromotion(id, PutPromotionRequest.withCode("NOPE")),
        )
        assertEquals(0, api.removePromotion(RemovePromotionRequest(id.value)).value().discount!!.minorAmount)
        // The 500 credited by the voucher is offered as balance to apply to this checkout.
        assertEquals(listOf(500), api.getAppliableAirmoneys(id).value().map { it.minorAmount })

        val checkout = CheckoutRequest(id.value)
        val intent = PaymentIntentRequest(null, channel = "android", price = 13f, gatewayId = 1, isAgreeTermsPrivacy = true, isOwnerEsimDevice = true)
        assertEquals("stripe", api.createPaymentIntent(checkout, intent).value().type)
        // Completing before payment is refused as unpaid. Once the stub marks the checkout paid,
        // completion gives order 1000 plus the checkout id.
        assertEquals(
            FetchState.Error(MessageResult(MessageData("unpaid", "Payment not completed", "The payment was not completed"))),
            api.completePayment(checkout, "pm_1", null),
        )
        stub.markPaid(id.value)
        assertEquals(1000 + id.value, api.completePayment(checkout, "pm_1", null).value().orderId)
    }

    @Test
    fun anEsimIsRenamedItsPackageStartedOnceAndTheEsimRemoved() = runBlocking {
        api.register(ana)
        val sim = PackageRequest(stub.issueSim("ana@example.com", 101))

        // Renaming returns the new label. The package id used for activation is read from the
        // eSIM's single package.
        assertEquals("Trip", api.renameSim(sim, RenameSimRequest("Trip")).value().label)
        val pack = PackageIdRequest(api.getSimItem(sim.simId, RefreshPolicy.NoForce.INSTANCE).value().packagesInfo.single().id.toString())
        // Activation sets the package ACTIVE, and usage then shows 5120 remaining; a second
        // activation is refused.
        assertEquals("ACTIVE", api.activatePackage(sim, pack).value().packagesInfo.single().status)
        assertEquals(5120 to "ACTIVE", api.getSimUsage(sim).value().let { it.remaining to it.status })
        assertEquals(
            FetchState.Error(MessageResult(MessageData("validation", "Not possible", "This package has already started"))),
            api.activatePackage(sim, pack),
        )

        // After removal, reading the eSIM is NotFoundError.
        api.removeSim(sim.simId).value()
        assertEquals(FetchState.Error(NotFoundError), api.fetchSimItem(sim))
    }

    @Test
    fun autoRenewalIsTurnedOnWithASavedCardOnly() = runBlocking {
        api.register(ana)
        val sim = PackageRequest(stub.issueSim("ana@example.com", 101))
        // Turning renewal on without a card is refused with payment.card.not-found.
        assertEquals(
            FetchState.Error(MessageResult(MessageData("payment.card.not-found", "Payment method", "Choose a card for the renewal"))),
            api.updateAutoRenewal(AutoRenewalRequest(null, true, sim, null)),
        )

        // A card is saved through a setup intent that the stub confirms with card details. The
        // saved card's id then turns renewal on, giving ENABLED bound to that card.
        val setup = api.getSetupIntent().value().setupIntentId!!
        stub.confirmSetup(setup, "visa", "4242", "12", "2030")
        val card = CardReference(api.saveCreditCard(SaveCreditCardRequest(setup, "Main")).value().id)
        assertEquals(
            VoucherStatus.ENABLED to card,
            api.updateAutoRenewal(AutoRenewalRequest(card, true, sim, null)).value().let { it.renewalStatus to it.cardIdForAutoRenew },
        )
    }

    @Test
    fun aReferralCodeCreditsAnotherAccountOnce() = runBlocking {
        api.register(ana)
        // The second account registers through its own client, so it holds a separate session.
        val code = api.getShareCode().value().code
        val bob = CalraliaApiImpl(object : Environment2 { override fun getUrl() = stub.baseUrl })
        bob.register(Register("Bob", null, false, "bob@example.com", "secret2", "secret2", ""))

        // The claim credits the claimer 300 minor units, which shows in that user's balance; a
        // second claim by the same account is refused.
        assertEquals(300, bob.applyReferralCode(code).value().amount.minorAmount)
        assertEquals(300, bob.getUser().value().zenvedex.minorAmount)
        assertEquals(
            FetchState.Error(MessageResult(MessageData("referral_used", "Already used", "You have already used a referral code"))),
            bob.applyReferralCode(code),
        )
    }

    @Test
    fun theFactorysClientSendsTheDeviceHeadersAndReportsARejectedSession() = runBlocking {
        var unauthorized = 0
        // The factory's client keeps its session on the device, through the context the app's start gives.
        AppBootstrap.initialize(ApplicationProvider.getApplicationContext())
        // The callback passed last counts each rejected session, and the counter starts at zero.
        val sdk = DependenciesFactory.create(
            object : Environment2 { override fun getUrl() = stub.baseUrl },
            FixHeaders("Pixel 8", "5.1.0", "device-1", { null }, ClientVersion.V1),
            EncryptionKey.None, CertificatePin.None, Logger.unit(),
        ) { unauthorized++ }
        sdk.register(ana)
        // lastHeaders keys are lower case and each maps to a list of values; the V1 client version
        // is sent as "1".
        assertEquals(listOf("device-1") to listOf("1"), stub.lastHeaders["x-device-uuid"] to stub.lastHeaders["x-client-version"])

        // Signing out elsewhere ends every session of the account.
        api.login("ana@example.com", "secret1").value()
        api.logout("device").value()
        // Logging out through api also ends the session that sdk holds. sdk's next call is
        // UnauthorizedError, the callback has run once, and sdk counts as signed out.
        assertEquals(FetchState.Error(UnauthorizedError), sdk.getUser())
        assertEquals(1 to false, unauthorized to sdk.isLoggedIn())
    }

    @Test
    fun theAppCheckTokenIsReadAgainForEachRequest() = runBlocking {
        // The token lambda reads this variable, so changing it between requests shows which value
        // each request sent.
        var token = "expired"
        val sdk = CalraliaApiImpl(object : Environment2 { override fun getUrl() = stub.baseUrl },
            FixHeaders("Pixel 8", "5.1.0", "device-1", { token }, ClientVersion.V1))
        sdk.getCountries().value()
        assertEquals(listOf("expired"), stub.lastHeaders["x-firebase-appcheck"])
        token = "renewed"
        sdk.getCountries().value()
        // Each request carries the value that was current when it was made.
        assertEquals(listOf("renewed"), stub.lastHeaders["x-firebase-appcheck"])
    }

    @Test
    fun anOrganisationsInvitationIsListedByStatusAndJoinedOnce() = runBlocking {
        api.register(ana)
        // The stub returns the invitation's id; while pending, the invitation is listed under
        // PENDING.
        val invitation = OrganisationRequest(stub.inviteToOrganisation("ana@example.com", "Acme", "hr@acme.example"))
        assertEquals(listOf(invitation), api.fetchOrganisations(OrganisationStatus.PENDING).value().map { it.id })

        // Joining sets JOINED and lists the organisation under JOINED by name; a second join is
        // refused.
        assertEquals(OrganisationStatus.JOINED, api.joinOrganisation(invitation).value().status)
        assertEquals(listOf("Acme"), api.fetchOrganisations(OrganisationStatus.JOINED).value().map { it.name })
        assertEquals(
            FetchState.Error(MessageResult(MessageData("validation", "Not possible", "This invitation is joined"))),
            api.joinOrganisation(invitation),
        )
    }

    @Test
    fun singleSignOnsLinkSignsTheAccountInOnce() = runBlocking {
        // Registration goes through a second client, so api starts signed out and only the link
        // signs it in.
        CalraliaApiImpl(object : Environment2 { override fun getUrl() = stub.baseUrl }).register(ana)

        // The sign-in token is the part of the returned URL after "token=".
        val token = api.getSsoUrl("ana@example.com").value().url.substringAfter("token=")
        assertEquals("ana@example.com", api.loginWithDeepLink("ana@example.com", token, "127.0.0.1").value().user.email)
        assertTrue(api.isLoggedIn())
        // The token works once: a second sign-in with it is refused with sso.invalid.
        assertEquals(
            FetchState.Error(MessageResult(MessageData("sso.invalid", "Login failed", "This sign-in link is not valid"))),
            api.loginWithDeepLink("ana@example.com", token, null),
        )
    }

    @Test
    fun anEmailChangeNeedsThePinSentToTheOldAddressThenThePassword() = runBlocking {
        api.register(ana)
        // changeEmail makes the stub issue a pin, which is read back below through
        // pinForEmailChange; a wrong pin is refused first.
        api.changeEmail().value()
        assertEquals(
            FetchState.Error(MessageResult(MessageData("invalid_code", "Invalid code", "This code is not valid"))),
            api.verifyEmailPin("0000x"),
        )
        api.verifyEmailPin(stub.pinForEmailChange("ana@example.com")!!).value()

        // changePassword takes the new address and the current password. A wrong password is
        // refused, the right one makes the change, and the account then signs in under the new
        // address.
        assertEquals(
            FetchState.Error(MessageResult(MessageData("auth.password.wrong", "Invalid details", "Your password is wrong"))),
            api.changePassword("ana@work.example", "wrong"),
        )
        api.changePassword("ana@work.example", "secret1").value()
        assertEquals("ana@work.example", api.login("ana@work.example", "secret1").value().user.email)
    }

    @Test
    fun languagesAndCurrenciesComeWithTheAccountsOwnCurrencySelected() = runBlocking {
        assertEquals(listOf("en", "fr"), api.fetchLanguages().value().map { it.locale })
        val selected = { runBlocking { api.getCurrencies().value().map { it as Currency.Named }.filter { it.selected }.map { it.code } } }
        // Signed out, no currency is selected. Once the account's settings are saved with EUR, EUR
        // is the only one selected.
        assertEquals(emptyList<String>(), selected())

        api.register(ana)
        api.fetchUserSettings(UserSettingsParams(false, currency = "EUR")).value()
        assertEquals(listOf("EUR"), selected())
    }

    @Test
    fun anIdentityCheckStaysPendingUntilTheVendorEndsItAndOnlyAVerifiedIdentityTakesADestination() = runBlocking {
        api.register(ana)
        // A new account starts NOT_VERIFIED. Starting a session for package 101 gives a
        // transaction id whose check is PENDING, and a destination sent then is refused.
        assertEquals(VerificationStatus.NOT_VERIFIED, api.getKycResult(RefreshPolicy.Force.INSTANCE).value().status)
        val pack = PackageIdRequest("101")
        val id = api.startKycSession(pack, null, null).value().transactionId!!
        val check = api.getKycSessionStatus(TransactionRequest(id)).value()
        assertEquals(VerificationStatus.PENDING, check.status)
        // The destination goes to the check by its id, as the app's callers name it.
        assertEquals(
            FetchState.Error(MessageResult(MessageData("kyc.not_verified", "Not verified", "Your identity is not verified yet"))),
            api.submitKycIdentity(check.id.toString(), pack, DestinationRequest("FR")),
        )

        // The stub approves the check. Read by package, the status is then APPROVED, the same
        // submission succeeds, and the stub records FR as the check's destination.
        stub.completeIdentityCheck(id, approved = true)
        assertEquals(VerificationStatus.APPROVED, api.getKycResultByPackage(pack, RefreshPolicy.Force.INSTANCE).value().status)
        assertEquals(FetchState.Content(Unit), api.submitKycIdentity(check.id.toString(), pack, DestinationRequest("FR")))
        assertEquals(listOf("FR"), stub.destinationsOf(id))
    }

    @Test
    fun anEsimsPackagesAreReadAndOnlyItsOwnerFindsIt() = runBlocking {
        api.register(ana)
        val simId = stub.issueSim("ana@example.com", 101)

        // The eSIM's package list holds its one package, 101.
        assertEquals(listOf(101), api.fetchItems(PackageRequest(simId)).value().map { it.pack!!.id })
        assertEquals(FetchState.Content(Unit), api.requestPackage(PackageRequest(simId)))
        // simId + 1 is no eSIM of this account, so it is NotFoundError.
        assertEquals(FetchState.Error(NotFoundError), api.requestPackage(PackageRequest(simId + 1)))
    }

    @Test
    fun anUnreachableBackendIsANetworkError() = runBlocking {
        // Closing the stub makes the backend unreachable, and the client reports that as
        // NetworkError.
        stub.close()
        assertEquals(FetchState.Error(NetworkError), api.getCountries())
    }

    // A paid checkout of the catalogue's first package, completed as the payment screen does.
    @Test
    fun aCountrysFreePackageIsListedWithTheFreemiumCountries() = runBlocking {
        // Free packages are reported as available throughout.
        val free = FreemiumPackageRepository(api, object : FreemiumAvailability { override suspend fun isFreemiumAvailable() = true })

        // France's free package is 900, priced 0.00. Japan has none, so the result is null, and
        // the free list holds only 900.
        assertEquals(900 to "0.00", free.getPackage(PackageSlug("france"), forceRefresh = true)!!.let { it.id to it.price!!.amount })
        assertNull(free.getPackage(PackageSlug("japan"), forceRefresh = false))
        assertEquals(listOf(900), (free.getPackageList() as Either.Right).value.map { it.id })
    }

    @Test
    fun aPackageSearchGivesTheFirstFoundCountrysPackages() = runBlocking {
        // The search "fra" returns France's packages, the same three as France's own list.
        assertEquals("France" to listOf(100, 101, 300), api.searchPackages(SearchPackagesRequest("fra")).value().let { it.title to it.packages.map { p -> p.id } })
        assertEquals(FetchState.Error(NotFoundError), api.searchPackages(SearchPackagesRequest("atlantis")))
    }

    @Test
    fun onlyAListedDeviceModelIsCompatible() = runBlocking {
        // A listed model, given in lower case, is compatible. An unlisted model gives an Error
        // whose code is compatibledevice.not-found.
        assertEquals(FetchState.Content(Unit), api.getCompatibleDevice(FetchRequest("pixel 8")))
        assertEquals("compatibledevice.not-found", ErrorMapper.errorCode((api.getCompatibleDevice(FetchRequest("Nokia 3310")) as FetchState.Error).error))
    }

    @Test
    fun aCheckoutIsReadBackWithItsPromotionAndOnlyByItsOwner() = runBlocking {
        api.register(ana)
        val id = api.createCheckout(OrderRequest(101, 0)).value().id!!
        api.putPromotion(CheckoutId(id), PutPromotionRequest.withCode("welcome10")).value()

        // Reading the checkout back keeps the 130 discount; the next id is NotFoundError.
        assertEquals(130, api.fetchCheckout(CheckoutRequest(id)).value().discount!!.minorAmount)
        assertEquals(FetchState.Error(NotFoundError), api.fetchCheckout(CheckoutRequest(id + 1)))
    }

    @Test
    fun anOrderIsReadAndMarkedReadOnlyWhenItIsTheAccounts() = runBlocking {
        complete(api.register(ana).value(), 1)

        // Checkout 1 becomes order 1001, with code ORD-1001, listed under Normal. Marking or
        // reading order 999 is NotFoundError.
        assertEquals("ORD-1001", api.fetchOrder(OrderIdRequest(1001)).value().code)
        assertEquals(listOf(1001), api.fetchOrders(ListFilter.Normal).value().orders.map { (it as Order).id })
        assertEquals(FetchState.Content(Unit), api.markOrderAsRead(OrderIdRequest(1001)))
        assertEquals(FetchState.Error(NotFoundError), api.markOrderAsRead(OrderIdRequest(999)))
        assertEquals(FetchState.Error(NotFoundError), api.fetchOrder(OrderIdRequest(999)))
    }

    @Test
    fun theCurrencyIsTheAccountsOwn() = runBlocking {
        api.register(ana)
        api.fetchUserSettings(UserSettingsParams(false, currency = "EUR")).value()

        // getCurrencyCode returns the currency saved in the account's settings.
        assertEquals("EUR", api.getCurrencyCode().value())
    }

    @Test
    fun aRenewalSetupIntentIsMadeOnlyForTheAccountsEsimAndAPaymentMethod() = runBlocking {
        api.register(ana)
        val simId = stub.issueSim("ana@example.com", 101)

        // The client secret the stub returns ends in _secret. An empty payment method is refused
        // with the validation code, and an eSIM id the account lacks is NotFoundError.
        assertTrue(api.createPayment(PackageRequest(simId), "pm_card").value().clientSecret.endsWith("_secret"))
        assertEquals("validation", ErrorMapper.errorCode((api.createPayment(PackageRequest(simId), "") as FetchState.Error).error))
        assertEquals(FetchState.Error(NotFoundError), api.createPayment(PackageRequest(simId + 1), "pm_card"))
    }

    @Test
    fun theInstalledEsimUseCaseMarksItInstalledAndThePromotionScreenReadsTheGateways() = runBlocking {
        api.register(ana)
        val simId = stub.issueSim("ana@example.com", 101)

        // submitOrder's result code is installed, and getPromotion returns the same result as
        // getPaymentGateways.
        assertEquals("installed", api.submitOrder(PackageRequest(simId)).value().code)
        assertTrue(api.fetchSimItem(PackageRequest(simId)).value().isInstalled)
        assertEquals(api.getPaymentGateways(), api.getPromotion())
    }

    @Test
    fun savedLanguagesAreReadWithoutAskingTheBackendAgain() = runBlocking {
        // Saves only the first of the fetched languages.
        api.saveLanguages(api.getLanguages().value().take(1))

        assertEquals(listOf("en"), api.getLanguages().value().map { it.locale })
        // getLanguages then returns the saved list, and the stub saw just one languages request:
        // the fetch made before saving.
        assertEquals(1, stub.requests.count { it.startsWith("GET /v2/languages") })
    }

    /**
     * Completes a paid checkout of package 100 through raw HTTP calls that carry the session's
     * bearer token. checkoutId must be the id the stub gives that checkout, counting from 1 in
     * each test.
     */
    private fun complete(session: LoginInformation, checkoutId: Int) {
        post("v4/checkouts", session, """{"package_id":100}""")
        stub.markPaid(checkoutId)
        // Completion succeeds only after the stub has marked the checkout paid.
        post("v2/checkouts/$checkoutId/complete", session, "{}")
    }

    /**
     * Paths have no leading slash, so baseUrl has to end with one. The response is discarded, and
     * the order assertions show whether the calls took effect.
     */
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
