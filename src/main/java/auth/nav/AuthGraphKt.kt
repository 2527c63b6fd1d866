package auth.nav

import androidx.navigation.NavGraphBuilder
import app.auth.forgotpassword.AuthScreen
import com.calralia.auth.contract.destination.NavAuth
import l2.f_2

fun NavGraphBuilder.buildAuthGraph() {
    // Registers NavAuth with no type map, arguments or deep links, so the route takes no
    // parameters.
    f_2.a(
        this,
        NavAuth::class,
        emptyMap(),
        emptyList(),
        emptyList(),
    ) {
        AuthScreen()
    }
}
