/*
 * Runs an email-change flow as a view model. Screen intents enter through handleIntent, and each
 * request launches its own coroutine that calls the SDK and matches the resulting FetchState.
 * Every request first emits a loading-on mutation and a ClearError mutation. After the result it
 * emits loading-off plus state or error mutations through emitRight, and one-off effects through
 * emitLeft. transform turns each mutation into a new immutable Model by copy, so the Model holds
 * the screen state while effects carry signals such as a verified PIN or an error message.
 */
package app.config3

import analytics.Mobilytics
import androidx.lifecycle.viewModelScope
import app.sdk.delegate.SdkApi
import com.calralia.mobilytics.event.useraccount.MyAccountEvent
import dispatch.CardsDispatcher
import errors.errorMessage
import mapper.ErrorMapper
import app.fetch.flow.FetchState
import fetch.fetchState
import kotlinx.coroutines.launch
import result.InvalidPinError
import app.viewmodel.FlowViewModel

/**
 * Starts from a default Model, so until the first mutation isLoading is false, both states are
 * Idle and there is no error.
 */
class EmailChangeViewModel(
        private val calraliaSDK: SdkApi,
        private val mobilytics: Mobilytics,
) : FlowViewModel<
        EmailChangeViewModel.Model,
        EmailChangeViewModel.EmailChangeMutation,
        EmailChangeViewModel.EmailChangeEffect,
        >(
    EmailChangeViewModel.Model(),
) {

    /**
     * Serves both InitiateEmailChange and ResendPinInitiate, so each resend also logs a
     * CHANGE_EMAIL analytics event and repeats the same SDK call. Each call launches a new
     * coroutine and nothing here cancels an earlier one, so quick repeats can overlap.
     */
    private fun requestEmailChange() {
        viewModelScope.launch {
            mobilytics.track(
MyAccountEvent(
    MyAccountEvent.Params(
        MyAccountEvent.Action.CHANGE_EMAIL,
    ),
),
            )
            // Loading is raised and any old error cleared before the SDK call, so a message from
            // an earlier attempt is gone while the new request runs.
            emitRight(
                EmailChangeMutation.SetLoading(
                    loading = true,
                ),
            )

            emitRight(
                EmailChangeMutation.ClearError,
            )

            // changeEmail returns a FetchState directly, unlike the PIN paths that wrap their work
            // in fetchState. On Content only loading is cleared, and no effect is emitted.
            calraliaSDK.changeEmail().let { fetchState ->
                when (fetchState) {
                    is FetchState.Content -> {
                        emitRight(
                            EmailChangeMutation.SetLoading(
                                loading = false,
                            ),
                        )
                    }

                    is FetchState.Error -> {
                        emitRight(
                            EmailChangeMutation.SetLoading(
                                loading = false,
                            ),
                        )

                        // An error whose code is auth.change-email.no-timeout is handled as a
                        // success: it sets PIN verification to Success and emits
                        // PinVerificationSuccess, the same pair verifyPin emits on Content.
                        if ( // no time out
                            ErrorMapper.errorCode(
                                fetchState.error,
                            ) == "auth.change-email.no-timeout"
                        ) {
                            emitRight(
                                EmailChangeMutation.SetPinVerificationState(
                                    state = PinVerificationState.Success,
                                ),
                            )

                            emitLeft(
                                EmailChangeEffect.PinVerificationSuccess,
                            )
                        } else {
                            // isTerminalError is false only when the code equals
                            // auth.change-email.sent; any other value gives true. The same
                            // errorMessage text goes into the model and into the Error effect
                            // below.
                            emitRight(
                                EmailChangeMutation.SetError(
                                    message =
                                        errorMessage(
                                            fetchState.error,
                                        ),
                                    isTerminalError =
                                        ErrorMapper.errorCode(
                                            fetchState.error,
                                        ) != "auth.change-email.sent",
                                ),
                            )

                            emitLeft(
                                EmailChangeEffect.Error(
                                    message =
                                        errorMessage(
                                            fetchState.error,
                                        ),
                                ),
                            )
                        }
                    }

                    // Idle emits nothing, so no mutation or effect follows the loading and
                    // ClearError ones sent before the call.
                    FetchState.Idle -> {
                    }
                }
            }
        }
    }

    /**
     * Verifies a PIN with no email and, on success, emits PinVerificationSuccess.
     */
    private fun verifyPin(pin: String) {
        viewModelScope.launch {
            emitRight(
                EmailChangeMutation.SetLoading(
                    loading = true,
                ),
            )

            emitRight(
                EmailChangeMutation.ClearError,
            )

            // fetchState runs the block on CardsDispatcher and yields the FetchState matched
            // below; bind either unwraps the SDK result or stops the block with its error.
            fetchState(CardsDispatcher) {
                // the PIN must be exactly four characters long
                if (pin.length != 4) raise(InvalidPinError)
                // A PIN such as "123" or "12345" raises InvalidPinError above, so verifyEmailPin
                // is reached only with four-character input. The check counts characters, not
                // digits, so "abcd" passes it.
                calraliaSDK.verifyEmailPin(pin).bind()
            }.let { fetchState ->
                when (fetchState) {
                    is FetchState.Content -> {
                        emitRight(
                            EmailChangeMutation.SetLoading(
                                loading = false,
                            ),
                        )

                        emitRight(
                            EmailChangeMutation.SetPinVerificationState(
                                state = PinVerificationState.Success,
                            ),
                        )

                        emitLeft(
                            EmailChangeEffect.PinVerificationSuccess,
                        )
                    }

                    is FetchState.Error -> {
                        emitRight(
                            EmailChangeMutation.SetLoading(
                                loading = false,
                            ),
                        )
                        // Here the Error effect is emitted before SetError, the reverse of the
                        // other error paths. SetError falls back to its default isTerminalError of
                        // false.
                        emitLeft(
                            EmailChangeEffect.Error(
                                message =
                                    errorMessage(
                                        fetchState.error,
                                    ),
                            ),
                        )
                        emitRight(
                            EmailChangeMutation.SetError(
                                message =
                                    errorMessage(
                                        fetchState.error,
                                    ),
                            ),
                        )
                    }

                    FetchState.Idle -> {
                    }
                }
            }
        }
    }

    /**
     * Verifies a PIN for a given email. On success it emits EmailChangePinVerified rather than
     * PinVerificationSuccess, so the effect differs from verifyPin's even though the model gets
     * the same Success state.
     */
    private fun verifyPinForEmail(
        email: String,
        pin: String,
    ) {
        viewModelScope.launch {
            emitRight(
                EmailChangeMutation.SetLoading(
                    loading = true,
                ),
            )

            emitRight(
                EmailChangeMutation.ClearError,
            )

            fetchState(CardsDispatcher) {
                // the PIN must be exactly four characters long
                if (pin.length != 4) raise(InvalidPinError)
                // Uses the two-argument verifyEmailPin, with the email first.
                calraliaSDK.verifyEmailPin(email, pin).bind()
            }.let { fetchState ->
                when (fetchState) {
                    is FetchState.Content -> {
                        emitRight(
                            EmailChangeMutation.SetLoading(
                                loading = false,
                            ),
                        )

                        emitRight(
                            EmailChangeMutation.SetPinVerificationState(
                                state = PinVerificationState.Success,
                            ),
                        )

                        emitLeft(
                            EmailChangeEffect.EmailChangePinVerified,
                        )
                    }

                    is FetchState.Error -> {
                        emitRight(
                            EmailChangeMutation.SetLoading(
                                loading = false,
                            ),
                        )
                        emitRight(
                            EmailChangeMutation.SetError(
                                message =
                                    errorMessage(
                                        fetchState.error,
                                    ),
                            ),
                        )
                        emitLeft(
                            EmailChangeEffect.Error(
                                message =
                                    errorMessage(
                                        fetchState.error,
                                    ),
                            ),
                        )
                    }

                    FetchState.Idle -> {
                    }
                }
            }
        }
    }

    /**
     * Sends the email and password through calraliaSDK.changePassword. On Content it sets the
     * email change to Success and emits EmailChangeIntent carrying the submitted email.
     */
    private fun submitNewEmail(
        email: String,
        password: String,
    ) {
        viewModelScope.launch {
            emitRight(
                EmailChangeMutation.SetLoading(
                    loading = true,
                ),
            )

            emitRight(
                EmailChangeMutation.ClearError,
            )

            calraliaSDK.changePassword(
                email,
                password,
            ).let { fetchState ->
                when (fetchState) {
                    is FetchState.Content -> {
                        emitRight(
                            EmailChangeMutation.SetLoading(
                                loading = false,
                            ),
                        )
                        emitRight(
                            EmailChangeMutation.SetEmailChangeState(
                                state =
                                    EmailChangeState.Success,
                            ),
                        )
                        emitLeft(
                            EmailChangeEffect.EmailChangeIntent(
                                email = email,
                            ),
                        )
                    }

                    is FetchState.Error -> {
                        // Errors here clear loading, store a non-terminal error and emit the same
                        // message as an Error effect; the email change state is left unchanged.
                        emitRight(
                            EmailChangeMutation.SetLoading(
                                loading = false,
                            ),
                        )
                        emitRight(
                            EmailChangeMutation.SetError(
                                message =
                                    errorMessage(
                                        fetchState.error,
                                    ),
                            ),
                        )
                        emitLeft(
                            EmailChangeEffect.Error(
                                message =
                                    errorMessage(
                                        fetchState.error,
                                    ),
                            ),
                        )
                    }

                    FetchState.Idle -> {
                    }
                }
            }
        }
    }

    /**
     * Public entry point for the screen. Each branch returns at once because the called methods
     * only launch coroutines. ResendPinVerify falls into an empty branch, so its email is not read
     * here.
     */
    fun handleIntent(intent: Intent) {
        when (intent) {
            is Intent.InitiateEmailChange -> requestEmailChange()
            is Intent.ResendPinInitiate -> requestEmailChange()
            is Intent.VerifyPinInitiate -> verifyPin(intent.pin)
            is Intent.VerifyPinEmail -> verifyPinForEmail(intent.email, intent.pin)
            is Intent.SubmitNewEmail -> submitNewEmail(intent.email, intent.password)
            is Intent.ResendPinVerify -> {}
        }
    }

    /**
     * Maps the current model and one mutation to the next model. Each branch copies the model and
     * changes only its own fields, so SetLoading(true) on a model that has an error keeps the
     * error. ClearError puts both error fields back to the Model defaults.
     */
    override fun transform(
        model: Model,
        mutation: EmailChangeMutation,
    ): Model =
        when (mutation) {
            is EmailChangeMutation.SetLoading ->
                model.copy(
                    isLoading = mutation.loading,
                )

            is EmailChangeMutation.SetPinVerificationState ->
                model.copy(
                    pinVerificationState = mutation.state,
                )

            is EmailChangeMutation.SetEmailChangeState ->
                model.copy(
                    emailChangeState = mutation.state,
                )

            is EmailChangeMutation.SetError ->
                model.copy(
                    errorMessage = mutation.message,
                    isTerminalError = mutation.isTerminalError,
                )

            is EmailChangeMutation.ClearError ->
                model.copy(
                    errorMessage = null,
                    isTerminalError = false,
                )
        }

    /**
     * Inputs accepted by handleIntent. Every subtype has a branch there, so a new subtype needs a
     * matching branch before the when compiles.
     */
    sealed class Intent {
        data object InitiateEmailChange : Intent()

        data class VerifyPinInitiate(
            val pin: String,
        ) : Intent()

        /**
         * Declares pin before email, while verifyPinForEmail takes email first. handleIntent
         * passes them by property name, so any positional construction must follow the order
         * declared here.
         */
        data class VerifyPinEmail(
            val pin: String,
            val email: String,
        ) : Intent()

        data object ResendPinInitiate : Intent()

        data class ResendPinVerify(
            val email: String,
        ) : Intent()

        data class SubmitNewEmail(
            val email: String,
            val password: String,
        ) : Intent()
    }

    /**
     * One-off signals passed to emitLeft, kept apart from the Model state.
     */
    sealed class EmailChangeEffect {

        data object PinVerificationSuccess : EmailChangeEffect()


        data object EmailChangePinVerified : EmailChangeEffect()

        /**
         * Carries the email given to submitNewEmail after a Content result.
         */
        data class EmailChangeIntent(val email: String) : EmailChangeEffect()

        /**
         * message comes from errorMessage on the FetchState error, the same text that SetError
         * stores in the model.
         */
        data class Error(
            val message: String,
        ) : EmailChangeEffect()

    }

    /**
     * Changes passed to emitRight and applied to the Model by transform.
     */
    sealed class EmailChangeMutation {
        data class SetLoading(
            val loading: Boolean,
        ) : EmailChangeMutation()

        data class SetPinVerificationState(
            val state: PinVerificationState,
        ) : EmailChangeMutation()

        data class SetEmailChangeState(
            val state: EmailChangeState,
        ) : EmailChangeMutation()

        /**
         * isTerminalError defaults to false, so only requestEmailChange's error path can set it to
         * true.
         */
        data class SetError(
            val message: String?,
            val isTerminalError: Boolean = false,
        ) : EmailChangeMutation()

        data object ClearError : EmailChangeMutation()
    }

    /**
     * Screen state. errorMessage and isTerminalError are set together by SetError and reset
     * together by ClearError.
     */
    data class Model(
        val isLoading: Boolean = false,
        val pinVerificationState: PinVerificationState = PinVerificationState.Idle,
        val emailChangeState: EmailChangeState = EmailChangeState.Idle,
        val errorMessage: String? = null,
        val isTerminalError: Boolean = false,
    )

    /**
     * Within this class only Success is ever set, and no mutation here returns the state to Idle.
     */
    sealed class PinVerificationState {
        data object Idle : PinVerificationState()

        data object Success : PinVerificationState()
    }

    /**
     * Set to Success only by submitNewEmail on Content; Idle is just the starting value.
     */
    sealed class EmailChangeState {
        data object Idle : EmailChangeState()

        data object Success : EmailChangeState()
    }
}
