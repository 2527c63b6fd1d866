package ui.buttons

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import app.components.BaseFilledButton

/**
 * The filled button with a trailing icon, tagged for UI tests.
 */
@Composable
fun Button(
    @DrawableRes icon: Int,
    text: String,
    testTag: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = BaseFilledButton(buttonTitle = text, modifier = modifier.testTag(testTag), icon = painterResource(icon), onClick = onClick)
