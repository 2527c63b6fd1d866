/*
 * Renders the direct-installation step as a scrolling column: a shared title, a divider, the
 * state's content text, a secondary next-step button and a trailing spacer. Only
 * pageState.content, the click callback and the spacer height vary from call to call; the title
 * and divider come from ComposableSingletons.
 */
package app.wellanix

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.localization.Babel2
import app.localization.getNextStepButton
import app.theme.colors.AppColors
import com.calralia.gardatix.presentation.v2.GardaTixState
import com.calralia.trek.type.AppTypography
import theme.spacing.LocalSpacing
import trek.components.ButtonStyle
import trek.components.TrekButton
import trek.components.TrekText

@Composable
fun DirectInstallationPage(
    pageState: GardaTixState.DirectInstallationPageState,
    onNextStepClick: () -> Unit,
    modifier: Modifier = Modifier,
    spacerHeight: Dp = 0.dp,
) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
    ) {
        buildContent(pageState, onNextStepClick, spacerHeight)
    }
}

/**
 * Adds the items in display order; LazyColumn shows them top to bottom, so reordering these calls
 * reorders the page.
 */
private fun LazyListScope.buildContent(
    pageState: GardaTixState.DirectInstallationPageState,
    onNextStepClick: () -> Unit,
    spacerHeight: Dp,
) {
    item(content = ComposableSingletons.titleLambda)
    item(content = ComposableSingletons.spacerLambda)
    // Body text from pageState sits below the divider, with componentXS above it and componentM
    // below it.
    item {
        TrekText(
            text = pageState.content,
            modifier =
                Modifier
                    .padding(top = LocalSpacing.current.componentXS)
                    .padding(bottom = LocalSpacing.current.componentM),
            color = AppColors.current.textPrimary,
            style = AppTypography.localTypography.current.body,
        )
    }
    // The button fills the width and calls onNextStepClick directly, so the page keeps no click
    // state of its own.
    item {
        // Next step button
        TrekButton(
            text = Babel2.INSTANCE.getNextStepButton(),
            modifier = Modifier.fillMaxWidth().padding(bottom = LocalSpacing.current.componentM),
            style = ButtonStyle.Secondary,
            onClick = onNextStepClick,
        )
    }
    item {
        Spacer(Modifier.height(spacerHeight))
    }
}
