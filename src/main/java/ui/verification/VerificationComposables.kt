/*
 * Holds two composable lambdas, each built once through ComposableLambdas.composableLambdaInstance
 * with a fixed key and false as its second argument. Read-only getters expose them, so every read
 * returns the same instance. The first lambda skips its body when its changed bits match and the
 * composer is skipping. Otherwise it passes d1_2.b a painter and a string, resolved through
 * PainterResolver and StringResolver from e1_2.Z and x_2.U. The second has no skip check; it
 * passes r1_2.b a Modifier tagged "verification_resend_loader_tag" and run through e0_2.r with 18
 * dp, a color from i1_2, and a 2 dp stroke. Both emit trace events only while tracing is active.
 */
package ui.verification

import androidx.compose.foundation.layout.e0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import c3.ComposableLambdas
import com.stripe.android.paymentsheet.e1_2
import com.stripe.android.x_2
import f2.d1_2
import f2.i1_2
import f2.r1_2
import j4.PainterResolver
import j4.StringResolver
import k1.e_2

internal object VerificationComposables {

    private val textComposableLambda: Function2<Composer, Int, Unit> = ComposableLambdas.composableLambdaInstance(
        1664012551,
        false,
        object : Function2<Composer, Int, Unit> {
            override fun invoke(composer: Composer, p1: Int) {
                // Example: p1 of 2 gives 2 and 3 equal to 2, so a skipping composer jumps to the
                // group end; p1 of 3 runs the body.
                if ((p1 and 0b0011) == 0b0010 &&
                    composer.skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    // The start event is emitted only while tracing is active, and it is paired
                    // with the traceEventEnd below under the same check.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1664012551,
                            p1,
                            -1,
                            "com.stripe.android.link.ui.verification." +
                                "ComposableSingletons\$VerificationScreenKt.lambda-1." +
                                "<anonymous> (VerificationScreen.kt:194)"
                        )
                    }
                    d1_2.b(
                        PainterResolver.resolve(
                            e1_2.Z,
                            composer,
                            0
                        ),
                        StringResolver.resolve(
                            x_2.U,
                            composer,
                            0
                        ),
                        null,
                        0L,
                        composer,
                        0,
                        0b1100
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    )

    /**
     * Returns the stored lambda rather than building a new one on each read.
     */
    val textComposable: Function2<Composer, Int, Unit>
        get() = textComposableLambda

    private val loaderComposableLambda: Function3<e_2, Composer, Int, Unit> = ComposableLambdas.composableLambdaInstance(
        105303087,
        false,
        object : Function3<e_2, Composer, Int, Unit> {
            override fun invoke(
                p1: e_2,
                p2: Composer,
                p3: Int
            ) {
                // No skipping check here: the body always runs, and p3 is only forwarded to
                // tracing.
                if (isTraceInProgress()) {
                    traceEventStart(
                        105303087,
                        p3,
                        -1,
                        "com.stripe.android.link.ui.verification." +
                            "ComposableSingletons\$VerificationScreenKt.lambda-2." +
                            "<anonymous> (VerificationScreen.kt:299)"
                    )
                }
                // Color read through i1_2.a.a with the composer and i1_2.b, then converted by g().
                val color = i1_2.a.a(p2, i1_2.b).g()
                val strokeWidth = 2.dp
                r1_2.b(
                    e0_2.r(
                        Modifier.testTag("verification_resend_loader_tag"),
                        18.dp
                    ),
                    color,
                    strokeWidth,
                    0L,
                    0,
                    p2,
                    390,
                    24
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    )

    val loaderComposable: Function3<e_2, Composer, Int, Unit>
        get() = loaderComposableLambda
}
