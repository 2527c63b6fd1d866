/*
 * Checks which status source ViewState asks for a KYC check and what it posts, using three fake
 * sources that return fixed results and log each call, with its package and force flag, into
 * asked. A one-time check with a package goes to the per-package use case with a forced refresh,
 * while the other loads shown go to the default source unforced. A status naming another package
 * is completed through the detail source. Each load posts to statusLiveData only once the main
 * looper is idled, so every assertion follows idle().
 */
package com.calralia.kyc.presentation.verification.kycdetail

import android.os.Looper
import app.babel.db.BabelVersion
import app.identity.IdentityStatusSource
import app.identity.KycPackageIdResultUseCase
import app.localization.LocaleHolder
import arrow.core.Either
import com.calralia.sdk.model.IdentityAuthenticationStatus
import com.calralia.sdk.model.Package
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.source.DataSource
import result.NetworkError

@RunWith(RobolectricTestRunner::class)
class ViewStateTest {

    /**
     * Call log shared by all three fakes, in call order; the tests compare it whole or read its
     * last entry.
     */
    private val asked = mutableListOf<String>()

    /**
     * LocaleHolder.maps is global, so the translation map set by one test is removed after each
     * test and later tests don't see it.
     */
    @After
    fun clear() = LocaleHolder.maps.clear()

    /**
     * The fakes ignore their input and return the given results; detail defaults to a failure, so
     * unless a test passes one, a package's details are never found.
     */
    private fun viewState(
        default: Either<IdentityStatusSource.KycDefaultError, IdentityAuthenticationStatus>,
        byPackage: Either<KycPackageIdResultUseCase.KycPackageIdError, IdentityAuthenticationStatus>,
        detail: Either<DataSource.Error, Package> = Either.Left(DataSource.Error.GenericError("offline")),
    ) = ViewState(
        object : IdentityStatusSource {
            // forceRefresh is only logged, so asked alone tells a forced load from an unforced
            // one.
            override suspend fun fetchIdentityStatus(forceRefresh: Boolean) = default.also { asked += "default force=$forceRefresh" }
        },
        object : KycPackageIdResultUseCase {
            override suspend fun fetchIdentityStatusById(id: String, forceRefresh: Boolean) =
                byPackage.also { asked += "package $id force=$forceRefresh" }
        },
        object : DataSource {
            override suspend fun fetch(packageId: String) = detail.also { asked += "detail $packageId" }
        },
    )

    /**
     * Runs every task queued on the main looper, letting the loads started by loadKycStatus finish
     * and post before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private val unknown = IdentityAuthenticationStatus.createUnknownKyc()

    @Test
    fun onlyAOneTimeCheckWithAPackageAsksForThatPackagesStatus() {
        val perPackage = unknown.copy(fullName = "per package")
        val viewState = viewState(Either.Right(unknown.copy(fullName = "default")), Either.Right(perPackage))

        // One-time with a package: the per-package result is used, with a forced refresh.
        viewState.loadKycStatus(isOneTime = true, packageId = "5")
        idle()
        assertEquals(perPackage, viewState.statusLiveData.value!!.peekContent())

        // One-time without a package, then not one-time with one: both use the default source
        // unforced, and neither logs a detail lookup.
        viewState.loadKycStatus(isOneTime = true, packageId = null)
        viewState.loadKycStatus(isOneTime = false, packageId = "5")
        idle()
        assertEquals("default", viewState.statusLiveData.value!!.peekContent().fullName)
        assertEquals(listOf("package 5 force=true", "default force=false", "default force=false"), asked)
    }

    @Test
    fun theRejectionReasonShownIsTheServersTranslationElseTheReasonLookedUpAsAKey() {
        // The local strings map the rejection key to English text.
        LocaleHolder.maps[BabelVersion.V1] = mapOf("kyc.blurry" to "The photo is blurry")
        val translated = unknown.copy(rejectionReason = "kyc.blurry", rejectionReasonTranslation = "Foto unscharf")
        val viewState = viewState(Either.Right(translated), Either.Right(unknown.copy(rejectionReason = "kyc.blurry")))

        viewState.loadKycStatus(isOneTime = false, packageId = null)
        idle()
        // The default status brings its own translation, and that text replaces the raw key.
        assertEquals("Foto unscharf", viewState.statusLiveData.value!!.peekContent().rejectionReason)

        viewState.loadKycStatus(isOneTime = true, packageId = "5")
        idle()
        // The per-package status has no translation, so kyc.blurry is looked up in the V1 map.
        assertEquals("The photo is blurry", viewState.statusLiveData.value!!.peekContent().rejectionReason)
    }

    /**
     * Detail fixture whose id, 5, is the package the tests ask for; only its id is checked.
     */
    private val pack = Package(
        id = 5, slug = null, type = "sim", price = null, amount = null, day = 7, validity = null,
        unlimited = false, isUnlimitedText = null, isUnlimitedVoice = null, trafficPolicy = null,
        activation = null, order = null, isActive = null, isExpired = null, remaining = null,
        expiredAt = null, title = "Pack", data = null, note = null, shortInfo = null, operator = null,
        canActivate = null, isPopular = false, zentaLixId = null, status = null, callingCredit = null,
        fairUsagePolicy = null, voice = null, text = null, promotions = emptyList(), freemium = null,
    )

    @Test
    fun aStatusOfAnotherPackageTakesTheAskedPackagesDetailsAndAFailedLoadPostsNothing() {
        // The default status names package 9 while the test asks for 5, so the detail source is
        // asked; the per-package use case fails with a network error.
        val otherPackage = unknown.copy(pack = IdentityAuthenticationStatus.PackageForKyc(id = 9, operator = null))
        val viewState = viewState(Either.Right(otherPackage), Either.Left(KycPackageIdResultUseCase.KycPackageIdError(NetworkError)))

        // The detail lookup fails: the status is shown as it came.
        viewState.loadKycStatus(isOneTime = false, packageId = "5")
        idle()
        assertEquals(9, viewState.statusLiveData.value!!.peekContent().pack?.id)
        assertEquals("detail 5", asked.last())

        // It succeeds: the status carries the asked package.
        val five = viewState(Either.Right(otherPackage), Either.Left(KycPackageIdResultUseCase.KycPackageIdError(NetworkError)), Either.Right(pack))
        five.loadKycStatus(isOneTime = false, packageId = "5")
        idle()
        assertEquals(5, five.statusLiveData.value!!.peekContent().pack?.id)

        // Cleared so that any post from the next load would show; this one-time load goes to the
        // failing use case.
        viewState.statusLiveData.value = null
        viewState.loadKycStatus(isOneTime = true, packageId = "5")
        idle()
        // The failure posts no status, yet loading still emits a Unit event.
        assertNull(viewState.statusLiveData.value)
        assertEquals(Unit, viewState.loading.value!!.peekContent())
    }
}
