/*
 * Holds composable lambdas for app bar previews. Two pass a LinkAppBarState and three no-op
 * lambdas to v_2.h, one draws an icon through d1_2.a, and two private ones wrap the first two in
 * g2_2.a.
 */
package app.elnenia.ui

import androidx.compose.runtime.Composable
import com.stripe.android.link.ui.LinkAppBarState
import com.stripe.android.paymentsheet.e1_2
import com.stripe.android.paymentsheet.h1_2
import f2.d1_2
import f2.g2_2
import f2.i1_2
import g2.b_2
import i2.c_2
import j4.i_2
import ye0.h_2
import app.elnenia.ui.v_2

internal object ElneNiaComposables {

    /**
     * Both flags are true here and false in the next preview, which also uses a different e1_2
     * constant.
     */
    val appBarPreviewContent: @Composable () -> Unit = {
        v_2.h(
            LinkAppBarState(e1_2.Z, true, true),
            {},
            {},
            {},
        )
    }

    val appBarPreviewStateContent: @Composable () -> Unit = {
        v_2.h(
            LinkAppBarState(e1_2.W, false, false),
            {},
            {},
            {},
        )
    }

    val appBarIconContent: @Composable () -> Unit = {
        d1_2.a(
            c_2.a(b_2.a.a()),
            contentDescription = i_2.b(h1_2.Q0),
            tint = h_2.h(i1_2.a).f(),
        )
    }

    // App bar previews wrapped in a surface
    private val appBarStateContent: @Composable () -> Unit = {
        g2_2.a {
            appBarPreviewContent()
        }
    }

    private val appBarSecondaryContent: @Composable () -> Unit = {
        g2_2.a {
            appBarPreviewStateContent()
        }
    }
}
