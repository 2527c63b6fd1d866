/*
 * Holds two composable lambdas as object values, so each is created only once. One runs z in an
 * animated-visibility scope, and the other draws an icon.
 */
package payments.card

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.stripe.android.x_2
import payments.card.z
import i2.c_2
import ye0.h_2

internal object PaymentDetailsComposables {
    val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
        z()
    }

    /**
     * The vector, description and tint come from c_2, x_2 and h_2. Only the 24 dp size is fixed
     * here.
     */
    val lambda2: @Composable () -> Unit = {
        Icon(
            imageVector = c_2.a(g2.b_2.a_2.a),
            contentDescription = stringResource(x_2.i0),
            modifier = Modifier.size(24.dp),
            tint = h_2.h(MaterialTheme).d()
        )
    }
}
