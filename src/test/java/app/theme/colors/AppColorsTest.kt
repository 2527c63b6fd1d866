/*
 * Checks that AppColors.scheme returns the very dark or light instance for the flag, by identity
 * rather than equality, and that each scheme puts black or white primary text on the opposite
 * background.
 */
package app.theme.colors

import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class AppColorsTest {

    @Test
    fun darkFlagPicksTheSchemeAndEachSchemeTextStandsOnItsBackground() {
        assertSame(AppColors.dark, AppColors.scheme(isDark = true))
        assertSame(AppColors.light, AppColors.scheme(isDark = false))

        assertEquals(Color.White, AppColors.light.background)
        assertEquals(Color.Black, AppColors.light.textPrimary)
        assertEquals(Color.Black, AppColors.dark.background)
        assertEquals(Color.White, AppColors.dark.textPrimary)
        // Inverted text takes the background of its own scheme.
        assertEquals(AppColors.dark.background, AppColors.dark.textInverted)
    }
}
