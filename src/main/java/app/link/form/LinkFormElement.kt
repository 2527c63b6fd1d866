/*
 * Defines a form element registered under the generic identifier "link_form", whose UI is a single
 * composable call built from its constructor values and the enabled flag. Its list flow is a
 * constant empty list. Signup state changes reach the caller only through
 * onLinkInlineSignupStateChanged, which is handed on unchanged.
 */
package app.link.form

import androidx.compose.runtime.Composable
import com.stripe.android.link.ui.inline.UserInput
import com.stripe.android.link.ui.inline.b_2
import com.stripe.android.lpmfoundations.paymentmethod.link.LinkInlineConfiguration
import com.stripe.android.ui.core.elements.b3_2
import com.stripe.android.uicore.elements.IdentifierSpec
import coordinator.LinkConfigurationCoordinator
import kotlinx.coroutines.flow.StateFlow
import stateflows.StateFlows

internal class LinkFormElement(
    private val configuration: LinkInlineConfiguration,
    private val linkConfigurationCoordinator: LinkConfigurationCoordinator,
    private val userInput: UserInput?,
    private val onLinkInlineSignupStateChanged: (Any?) -> Unit,
) : b3_2(IdentifierSpec.Generic("link_form"), true) {
    /**
     * This is a fixed empty list, so the flow never emits anything else.
     */
    override fun d(): StateFlow<List<Nothing>> = StateFlows.stateFlowOf(emptyList())

    @Composable
    override fun ComposeUI(enabledFlow: Boolean) {
        val signupConfig = configuration.d()
        b_2.c(
            userInput,
            linkConfigurationCoordinator,
            configuration.c(),
            signupConfig,
            enabledFlow,
            onLinkInlineSignupStateChanged,
        )
    }
}
