// The eSIM detail's coverage section: the coverage label over the eSIM's coverage text (a tap asks for the operator's coverage), nothing when it has none; called by SimDetailsScreen.
package app.mysim.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.brivedex.BriveDexAction
import app.localization.LocaleHolder
import app.localization.coverageLabel
import app.resources.ViewIds
import com.calralia.sdk.model.Operator
import testing.testId
import theme.TextStyles

@Composable
fun PackageCoverageSection(
    coverage: String?,
    operator: Operator,
    sendUserIntent: (BriveDexAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    if (coverage == null) return
    Column(modifier = modifier.clickable { sendUserIntent(BriveDexAction.ShowCoverage(operator)) }) {
        Text(text = LocaleHolder.coverageLabel(), style = TextStyles.h6)
        Text(
            text = coverage,
            modifier = Modifier.testId("package_coverage").padding(top = dimensionResource(ViewIds.view6)),
            style = TextStyles.h5,
        )
    }
}
