/*
 * Builds an anonymous SarRequestUseCase whose execute runs on CardsDispatcher inside
 * handleExceptions with ApiError as the error type. It raises Cancellation when the SarRequest
 * flag is off, and otherwise returns the SDK's SAR code result.
 */
package com.calralia.user.usecase

import dispatch.CardsDispatcher
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import result.ApiError
import result.Cancellation
import app.sdk.delegate.CalraliaApi

abstract class SarRequestUseCaseFactory {
    companion object {
        fun create(
            calraliaSDK: CalraliaApi,
            featureFlagUseCase: FeatureFlagChecker
        ) = object : SarRequestUseCase {
            override suspend fun execute() =
                handleExceptions<ApiError, SarRequestCode>(CardsDispatcher) {
                    // Raising here ends the block early, so requestSarCode is never called while
                    // the flag is disabled.
                    if (!featureFlagUseCase.isEnabled(FeatureFlag.SarRequest)) {
                        raise(Cancellation)
                    }
                    calraliaSDK.requestSarCode().bind()
                }
        }
    }
}
