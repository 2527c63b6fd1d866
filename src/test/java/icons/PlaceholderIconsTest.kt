package icons

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorPath
import app.icons.IconGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

// The icon set's placeholders (back arrow, search, copy, trash, chevrons…) each draw their own shape, so that a user tells
// them apart.
class PlaceholderIconsTest {

    @Test
    fun eachPlaceholderIconHasItsOwnShape() {
        val shapes = Class.forName("app.icons.PlaceholderIconsKt").methods
            .filter { it.name.startsWith("get") && it.parameterTypes.singleOrNull() == IconGroup::class.java }
            .associate { it.name to ((it.invoke(null, IconGroup) as ImageVector).root.first() as VectorPath).pathData }
        assertTrue(shapes.size > 30)
        assertEquals(shapes.keys.toString(), shapes.size, shapes.values.toSet().size)
    }
}
