/*
 * Keeps composable lambdas as singleton properties, so each list item and the screen reuse one
 * lambda instance. Four of them are lazy-list spacer items. Each spacer delegates to its own
 * private object, which builds a Spacer from a modifier that e0_2.i returns for a LocalSpacing
 * value. screenContent draws LoyaltyContent from fixture customer and transaction data, with every
 * callback left empty.
 */
package zenvedex.presentation

import androidx.compose.foundation.layout.e0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.home.HomeViewModel
import fixtures.CustomerFixtures
import fixtures.TransactionFixtures
import layout.Spacer
import lazy.LazyItemScope
import theme.spacing.LocalSpacing

internal object LoyaltyScreenSingletons {
    /**
     * Three spacers use componentXL and only spacerAt271 uses componentM, so the gap depends on
     * which lambda a list item picks.
     */
    val spacerAt260: @Composable LazyItemScope.() -> Unit = {
        with(Spacer260Content) { renderSpacer() }
    }

    val spacerAt271: @Composable LazyItemScope.() -> Unit = {
        with(Spacer271Content) { renderSpacer() }
    }

    val spacerAt262: @Composable LazyItemScope.() -> Unit = {
        with(Spacer262Content) { renderSpacer() }
    }

    val spacerAt264: @Composable LazyItemScope.() -> Unit = {
        with(Spacer264Content) { renderSpacer() }
    }

    val screenContent: @Composable () -> Unit = {
        ScreenContent.renderScreen()
    }
}

private object Spacer260Content {
    @Composable
    fun LazyItemScope.renderSpacer() {
        // LocalSpacing.current can only be read during composition, which is why the spacing
        // lookup sits inside this @Composable function rather than in a stored value.
        Spacer(
            e0_2.i(
                Modifier,
                LocalSpacing.current.componentXL,
            ),
        )
    }
}

private object Spacer271Content {
    @Composable
    fun LazyItemScope.renderSpacer() {
        Spacer(
            e0_2.i(
                Modifier,
                LocalSpacing.current.componentM,
            ),
        )
    }
}

private object Spacer262Content {
    @Composable
    fun LazyItemScope.renderSpacer() {
        Spacer(
            e0_2.i(
                Modifier,
                LocalSpacing.current.componentXL,
            ),
        )
    }
}

private object Spacer264Content {
    @Composable
    fun LazyItemScope.renderSpacer() {
        Spacer(
            e0_2.i(
                Modifier,
                LocalSpacing.current.componentXL,
            ),
        )
    }
}

private object ScreenContent {
    @Composable
    fun renderScreen() {
        // The fixtures with isLoading false show the filled history state. The customer is wrapped
        // in UiState.Success, so the success layout is drawn. With rateConfig null and no-op
        // callbacks, taps here change nothing.
        LoyaltyContent(
            loyalty = LoyaltyModel(
                zenvedexTransactionHistory = TransactionFixtures.transactions,
                isLoading = false
            ),
            homeUiState = HomeViewModel.UiState.Success(CustomerFixtures.customer),
            onAvatarClicked = {},
            onShowMoreAirjunkie = {},
            openZenvedexTransactions = {},
            rateConfig = null,
            onClickCouponCheckout = {},
        )
    }

}
