package styles

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import theme.TextStyles

/** The small note under a package card's rows (written from its caller, which sets the colour). */
@Composable
fun TextStyles.infoTextStyle(): TextStyle = body.copy(fontSize = 12.sp, lineHeight = 16.sp)
