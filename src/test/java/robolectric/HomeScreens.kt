package robolectric

import analytics.Mobilytics
import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import app.analytics9.AnalyticsTracker
import app.banners.ShowInfoBannerUseCase
import app.banners.ShowInfoBannerUseCaseImpl
import app.di2.DispatcherProvider
import app.identity.IdentityStatusRepository
import app.identity.TokenIdentityStatusRepository
import app.order2.GetGardaTixInstructionListUseCase
import app.packages.PackageDataSourceImpl
import app.packages.PackageRepositoryImpl
import app.packages.TopupsUseCase
import app.packages2.PackagesViewModel
import app.referral2.UserSettingsRepository
import app.sdk.delegate.CalraliaApiImpl
import app.util.AppVersionInfo
import app.util.StorageRepository
import app.versioning.MigrationTask
import arrow.core.Either
import com.calralia.sdk.model.GardaTix
import com.calralia.sdk.model.Package
import com.calralia.support.SupportViewModel
import com.calralia.support.usecase.GetZendeskTokenUseCase
import com.calralia.util.prefs.ImplPreferenceStorage
import freemium.FreemiumAvailability
import freemium.FreemiumAvailabilityChecker
import freemium.FreemiumPackageFailure
import kotlinx.coroutines.Dispatchers
import location.TicketViewModel
import org.robolectric.RuntimeEnvironment
import sdk.eligibility.BannedUserChecker
import usecase.IsUserLoggedInUseCase

/**
 * What the home screen's tests share over the stub backend's client: the app's preferences and the view models that
 * HomeActivity and its store tab ask for (the Hilt graph is not joined yet, so each test's application makes them).
 */
class HomeScreens(private val api: CalraliaApiImpl) {
    val application = RuntimeEnvironment.getApplication()
    val io = object : DispatcherProvider { override fun getIo() = Dispatchers.IO }
    val preferences = ImplPreferenceStorage(
        application.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
        object : IsUserLoggedInUseCase { override suspend fun invoke() = api.isLoggedIn() },
    ).apply { isLoyaltyStatusShownToUser = true }
    val crash = object : AnalyticsTracker { override fun setUserId(userId: String) {} }
    val version = object : AppVersionInfo { override fun getMajorVersion() = "1"; override fun getVersionName() = "1.0" }
    val storage = object : StorageRepository {
        override suspend fun loadItem(key: String) = Either.Right(Unit)
        override suspend fun refresh() {}
        override suspend fun sync() {}
    }
    val noInstructions = object : GetGardaTixInstructionListUseCase {
        override suspend fun execute(forceRefresh: Boolean) = Either.Right(emptyList<GardaTix>())
    }

    /** The home activity's and store tab's view models; the store's [banners] as a test gives them. */
    fun viewModels(banners: ShowInfoBannerUseCase? = null): Map<Class<*>, () -> ViewModel> = mapOf(
        app.di.HomeViewModel::class.java to {
            app.di.HomeViewModel(
                { "en" }, NoEvents, Mobilytics(emptyList()), crash, { false }, { false },
                object : MigrationTask { override suspend fun execute() = MigrationTask.State.Dismiss },
                object : BannedUserChecker { override suspend fun invoke() = false },
                api,
                object : app.referral2.GetVoucherUseCase {
                    override suspend fun redeem(redeemRequest: app.referral2.RedeemRequest) = error("not redeemed here")
                },
                IdentityStatusRepository(io, api),
            )
        },
        SupportViewModel::class.java to {
            SupportViewModel(
                object : GetZendeskTokenUseCase {
                    override suspend fun getToken(refresh: Boolean) = Either.Left(GetZendeskTokenUseCase.Error.Unauthorized)
                },
                { Uri.parse("https://wa.me/100") }, { false }, { false }, storage, Mobilytics(emptyList()),
            )
        },
        TicketViewModel::class.java to { TicketViewModel(NoEvents) },
        PackagesViewModel::class.java to {
            PackagesViewModel(
                UserSettingsRepository(io, api), preferences, PackageRepositoryImpl(api) { true },
                TopupsUseCase { Either.Right(emptyList()) }, Mobilytics(emptyList()), PackageDataSourceImpl(io, api),
                object : BannedUserChecker { override suspend fun invoke() = false },
                object : FreemiumAvailabilityChecker {
                    override suspend fun getPackageList() = Either.Left(FreemiumPackageFailure(result.NotFoundError))
                    override suspend fun getPackage(request: com.calralia.sdk.model.PackageSlug, forceRefresh: Boolean): Package? = null
                    override suspend fun invoke() = Either.Left(FreemiumPackageFailure(result.NotFoundError))
                },
                banners ?: ShowInfoBannerUseCaseImpl(api, preferences, object : FreemiumAvailability { override suspend fun isFreemiumAvailable() = false }),
                NoEvents, api, IdentityStatusRepository(io, api), TokenIdentityStatusRepository(io, api), noInstructions,
            )
        },
        app.home.HomeViewModel::class.java to {
            app.home.HomeViewModel(api, Mobilytics(emptyList()), { false }, { "en" }, preferences, NoEvents, { "device" }, crash, version)
        },
    )
}
