package com.calralia.trek.type

import androidx.compose.ui.unit.sp
import org.junit.Assert.assertEquals
import org.junit.Test
import typography.FontFamilies

class TypographyForTest {

    @Test
    fun languagePicksTheFamilyPerTextTypeAndUnknownCodesReadAsEnglish() {
        val english = typographyFor("en")
        val russian = typographyFor("ru")

        // Russian titles and body text take Marcellus SC; its display styles take PT Sans.
        assertEquals(FontFamilies.marcellusSc(), russian.body2.fontFamily)
        assertEquals(FontFamilies.ptSans(), russian.display1.fontFamily)
        assertEquals(FontFamilies.ibmPlexSans(), english.body2.fontFamily)

        assertEquals(english, typographyFor("no-such-language"))
        // Sizes do not depend on the language.
        assertEquals(16.sp, russian.body2.fontSize)
    }
}
