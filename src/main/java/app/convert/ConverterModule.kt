package app.convert

import app.sdk.delegate.SdkApi
import sdk.eligibility.BannedUserChecker
import sdk.eligibility.createEligibilityChecker

/** Provides the banned-user check over the SDK; written from its factory, `ModelConverter`. */
object ConverterModule {
    fun provide(instance: SdkApi): BannedUserChecker = createEligibilityChecker(instance)
}
