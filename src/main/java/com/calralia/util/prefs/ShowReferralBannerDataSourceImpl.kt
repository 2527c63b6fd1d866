/*
 * Decides whether to show the referral banner by loading the stored login session through
 * SessionLoader under a ScopeGuard. A successful load shows the banner, and a ScopeSignal hides
 * it. The guard is released on every exit path before the result is returned or the failure
 * handled.
 */
package com.calralia.util.prefs

import com.calralia.sdk.internal.network.model.ReferralEntity
import com.calralia.shared.model.LoginEntity
import datasource.PreferenceDataSource
import dispatch.DefaultDispatcher
import referral.ShowReferralBannerDataSource
import scope.ResultHandler
import scope.ScopeGuard
import scope.ScopeSignal
import session.SessionLoader
import throwable.ThrowableMapper

class ShowReferralBannerDataSourceImpl(private val dataSource: PreferenceDataSource) : ShowReferralBannerDataSource {

    // A raised load error hides the banner; any other failure is passed on
    override suspend fun shouldShowReferralBanner(): Boolean {
        val guard = ScopeGuard(false)
        try {
            val loginEntity: LoginEntity = SessionLoader(guard, DefaultDispatcher).load(dataSource, SessionStoreKey)
            val entity: ReferralEntity? = loginEntity.user.referral
            // The referral code is read, but the result is true after any successful load, with or
            // without a code.
            entity?.code
            guard.release()
            return true
        } catch (signal: ScopeSignal) {
            guard.release()
            // The signal is resolved with the already released guard before false is returned.
            ResultHandler.resolve(signal, guard)
            return false
        } catch (e: Throwable) {
            guard.release()
            throw ThrowableMapper.nonFatal(e)
        }
    }
}
