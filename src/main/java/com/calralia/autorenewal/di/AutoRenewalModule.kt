/*
 * Supplies the auto-renewal settings use case, building a new AutoRenewalSettingsUseCaseImpl from
 * the SDK and dispatchers on each call.
 */
package com.calralia.autorenewal.di

import com.calralia.common.io.di.CalraliaDispatchers
import je.AutoRenewalSettingsUseCase
import je.AutoRenewalSettingsUseCaseImpl
import jt.CalraliaSdk

abstract class AutoRenewalModule {
    companion object {
        fun bindAutoRenewalSettingsUseCase(
            calraliaSDK: CalraliaSdk,
            calraliaDispatchers: CalraliaDispatchers
        ): AutoRenewalSettingsUseCase =
            AutoRenewalSettingsUseCaseImpl(calraliaSDK, calraliaDispatchers)
    }
}
