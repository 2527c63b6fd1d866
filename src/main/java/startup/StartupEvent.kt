package startup

import com.calralia.sdk.model.Version

/**
 * The start-up check's result for the splash screen; written from its producer
 * (`app.startup.SplashViewModel`) and its screen (`AfterSplashActivity`).
 */
sealed interface StartupEvent {
    data object Idle : StartupEvent

    data class Success(val data: Version) : StartupEvent

    data class Error(val message: String) : StartupEvent

    data class Failure(val reason: FailureReason) : StartupEvent
}
