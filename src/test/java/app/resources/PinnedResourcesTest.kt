/*
 * Compares one pinned color id with its R constant, then resolves pinned ids through the app's
 * resources: the color's value, the theme id's resource name and the drawable id's type.
 */
package app.resources

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import com.calvania.calralia.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resources.ThemeIds

/** The numbers the id classes hold resolve, through public.xml, to the resources defined for them. */
@RunWith(RobolectricTestRunner::class)
class PinnedResourcesTest {
    @Test
    fun idClassNumbersResolveToTheirResources() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals(R.color.alias_color_accent, ColorIds.colorAliasColorAccent)
        assertEquals(0xFF000000.toInt(), ContextCompat.getColor(context, ColorIds.colorAliasColorAccent))
        // getResourceName returns package:type/name, so substringAfter(':') leaves only the type
        // and name.
        assertEquals("xml/remote_config_defaults", context.resources.getResourceName(ThemeIds.themeId).substringAfter(':'))
        assertEquals("drawable", context.resources.getResourceTypeName(DrawableIds.drawableAirplaneModeIcon))
    }
}
