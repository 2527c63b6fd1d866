/*
 * Three text styles for the freemium screens, all in FontFamilies.fontFamily and the app's text
 * colour; each read of a getter builds a new TextStyle.
 */
package freemium.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import app.resources.ColorIds
import theme.FontFamilies

// Text colour is resolved through colorResource, so these getters must be called during
// composition.

val howFreemiumWorksTitle: TextStyle
    /**
     * The −0.2 em spacing is relative to the 28 sp size, so letters sit 5.6 sp tighter, with 33 sp
     * between lines.
     */
    @Composable get() = TextStyle(color = colorResource(ColorIds.textColor), fontSize = 28.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamilies.fontFamily, letterSpacing = (-0.2).em, lineHeight = 33.sp)

val freemiumSubTitle: TextStyle
    @Composable get() = TextStyle(color = colorResource(ColorIds.textColor), fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamilies.fontFamily, lineHeight = 20.sp)

/**
 * Same as freemiumSubTitle but SemiBold, so bold runs keep its 14 sp size and 20 sp line height.
 */
val freemiumSubTitleSemiBold: TextStyle
    @Composable get() = TextStyle(color = colorResource(ColorIds.textColor), fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamilies.fontFamily, lineHeight = 20.sp)
