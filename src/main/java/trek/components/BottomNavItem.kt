package trek.components

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.IconGroup
import app.icons.QuestionMarkCircle
import app.icons.esimNormal
import app.icons.globeAlt
import app.icons.user

/**
 * The home screen's tabs, in the order the bottom navigation shows them. Written from its callers
 * (the navigation bar reads title and icon; the home screen maps each entry to its route).
 */
enum class BottomNavItem(val title: String, val icon: ImageVector) {
    Store("Store", IconGroup.globeAlt),
    MyEsims("My eSIMs", IconGroup.esimNormal),
    Help("Help", IconGroup.QuestionMarkCircle),
    Profile("Profile", IconGroup.user),
}
