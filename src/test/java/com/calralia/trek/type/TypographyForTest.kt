package com.calralia.trek.type

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import org.junit.Assert.assertEquals
import org.junit.Test

class TypographyForTest {

    @Test
    fun languagePicksTheFamilyPerTextTypeAndUnknownCodesReadAsEnglish() {
        val english = typographyFor("en")
        val russian = typographyFor("ru")

        // Russian titles and body text take Marcellus SC (serif); its display styles stay sans.
        assertEquals(FontFamily.Serif, russian.body2.fontFamily)
        assertEquals(FontFamily.SansSerif, russian.display1.fontFamily)
        assertEquals(FontFamily.SansSerif, english.body2.fontFamily)

        assertEquals(english, typographyFor("no-such-language"))
        // Sizes do not depend on the language.
        assertEquals(16.sp, russian.body2.fontSize)
    }
}
