/*
 * Holds preview content for a retry-error row and a load-more row as composable lambdas, each
 * stored once in a property and created through c_2.c with a fixed Int key and false. The
 * odd-numbered properties call RetryErrorKt.RetryError_8dZTq4M or LoadMoreKt.LoadMore_B1vyWXU with
 * sample text, status and handler. The even-numbered ones pass the preceding property to i1_2.a as
 * content. All ten lambdas have the same shape: a bit test on i combined with composer.h(), an
 * optional d_2.R and d_2.Q pair around the real call, and composer.H() otherwise. The only thing
 * the lambdas share is that the wrappers read the properties declared before them.
 */
package zendesk.ui.compose.android.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.d_2
import c2.c_2
import h3.j_2
import o1.i1_2
import o1.o0_2
import zendesk.ui.compose.android.R
import zendesk.ui.compose.android.common.model.LoadMoreStatus

/**
 * Preview content for [RetryErrorKt]. Every even lambda wraps the previous one as its content.
 */
internal object `ComposableSingletons$RetryErrorKt` {

    /**
     * The body runs unless i masked with 0b1011 equals 0b0010 and composer.h() is also true. For i
     * = 2, 2 and 11 gives 2, so the result of composer.h() decides. For i = 3, 3 and 11 gives 3,
     * so the body always runs.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> =
        c_2.c(509115367, false) { composer: Composer, i: Int ->
            // Skips the group when nothing changed and the composer allows skipping.
            if (i and 0b1011 != 0b0010 || !composer.h()) {
                // d_2.R receives the same key that was passed to c_2.c, together with i and a text
                // naming this lambda. Only the d_2.I() check decides whether it is called.
                if (d_2.I()) {
                    d_2.R(
                        509115367,
                        i,
                        -1,
                        "zendesk.ui.compose.android.common.ComposableSingletons\$RetryErrorKt.lambda-1.<anonymous> (RetryError.kt:122)"
                    )
                }
                // The heading is a fixed literal, and the second label is read through j_2.a from
                // the tap-to-retry string resource. The next three arguments all come from the
                // same o0_2.a.a(composer, o0_2.b).q() expression, which is evaluated separately
                // each time. The handler is an empty lambda, so invoking it does nothing.
                RetryErrorKt.RetryError_8dZTq4M(
                    "Messages failed to load",
                    j_2.a(R.string.zuia_guide_article_view_tap_to_retry_label, composer, 0),
                    o0_2.a.a(composer, o0_2.b).q(),
                    o0_2.a.a(composer, o0_2.b).q(),
                    o0_2.a.a(composer, o0_2.b).q(),
                    {},
                    null,
                    composer,
                    196614,
                    64
                )
                // This call pairs with the d_2.R call above under the same d_2.I() check. Dropping
                // only one side of the pair would leave them unmatched.
                if (d_2.I()) {
                    d_2.Q()
                }
            } else {
                // This branch is reached only when i masked with 0b1011 is exactly 0b0010 and
                // composer.h() returned true. In that case RetryError_8dZTq4M is not called.
                composer.H()
            }
        }

    /**
     * lambda_1 is read inside this lambda's body, so it is looked up when this lambda runs, not
     * when this property is initialised.
     */
    internal val lambda_2: Function2<Composer, Int, Unit> =
        c_2.c(486068108, false) { composer: Composer, i: Int ->
            if (i and 0b1011 != 0b0010 || !composer.h()) {
                if (d_2.I()) {
                    d_2.R(
                        486068108,
                        i,
                        -1,
                        "zendesk.ui.compose.android.common.ComposableSingletons\$RetryErrorKt.lambda-2.<anonymous> (RetryError.kt:121)"
                    )
                }
                // The only argument that is not null, 0L or 0.0f is the content lambda. The
                // trailing 12582912 and 127 are identical in every i1_2.a call here, so the
                // wrappers differ only in which lambda they pass.
                i1_2.a(
                    null,
                    null,
                    0L,
                    0L,
                    0.0f,
                    0.0f,
                    null,
                    lambda_1,
                    composer,
                    12582912,
                    127
                )
                if (d_2.I()) {
                    d_2.Q()
                }
            } else {
                composer.H()
            }
        }

    /**
     * This is the long-text variant of lambda_1. Both labels are literals made of repeated words,
     * so no string resource is read and j_2.a is not called. The same three o0_2 values and the
     * empty handler are reused.
     */
    internal val lambda_3: Function2<Composer, Int, Unit> =
        c_2.c(-1833889165, false) { composer: Composer, i: Int ->
            if (i and 0b1011 != 0b0010 || !composer.h()) {
                if (d_2.I()) {
                    d_2.R(
                        -1833889165,
                        i,
                        -1,
                        "zendesk.ui.compose.android.common.ComposableSingletons\$RetryErrorKt.lambda-3.<anonymous> (RetryError.kt:139)"
                    )
                }
                // The next-to-last Int is 196662 here and 196614 in lambda_1. That is the only
                // numeric difference between the two RetryError_8dZTq4M calls.
                RetryErrorKt.RetryError_8dZTq4M(
                    "Messages failed to loadlong long long long long long long long long long long long long long long long longlong long long long long",
                    "Tap to retry long long long long long long long long long long long long long long",
                    o0_2.a.a(composer, o0_2.b).q(),
                    o0_2.a.a(composer, o0_2.b).q(),
                    o0_2.a.a(composer, o0_2.b).q(),
                    {},
                    null,
                    composer,
                    196662,
                    64
                )
                if (d_2.I()) {
                    d_2.Q()
                }
            } else {
                composer.H()
            }
        }

    /**
     * This is the same wrapper as lambda_2, but it passes lambda_3, so the long-text sample is
     * what i1_2.a receives as content.
     */
    internal val lambda_4: Function2<Composer, Int, Unit> =
        c_2.c(1259604078, false) { composer: Composer, i: Int ->
            if (i and 0b1011 != 0b0010 || !composer.h()) {
                if (d_2.I()) {
                    d_2.R(
                        1259604078,
                        i,
                        -1,
                        "zendesk.ui.compose.android.common.ComposableSingletons\$RetryErrorKt.lambda-4.<anonymous> (RetryError.kt:138)"
                    )
                }
                i1_2.a(
                    null,
                    null,
                    0L,
                    0L,
                    0.0f,
                    0.0f,
                    null,
                    lambda_3,
                    composer,
                    12582912,
                    127
                )
                if (d_2.I()) {
                    d_2.Q()
                }
            } else {
                composer.H()
            }
        }
}

/**
 * Preview content for [LoadMoreKt]. Every even lambda wraps the previous one as its content.
 */
internal object `ComposableSingletons$LoadMoreKt` {

    /**
     * This is the first LoadMore sample: the failed-to-load resource text with
     * LoadMoreStatus.FAILED. Unlike the RetryError calls, LoadMore_B1vyWXU takes a status where
     * the second label was, plus an extra 0.0f argument before the composer.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> =
        c_2.c(1996487732, false) { composer: Composer, i: Int ->
            if (i and 0b1011 != 0b0010 || !composer.h()) {
                if (d_2.I()) {
                    d_2.R(
                        1996487732,
                        i,
                        -1,
                        "zendesk.ui.compose.android.common.ComposableSingletons\$LoadMoreKt.lambda-1.<anonymous> (LoadMore.kt:146)"
                    )
                }
                // The trailing Ints here are 196656 and 192, which differ from both RetryError
                // calls.
                LoadMoreKt.LoadMore_B1vyWXU(
                    j_2.a(R.string.zuia_load_more_messages_failed_to_load, composer, 0),
                    LoadMoreStatus.FAILED,
                    o0_2.a.a(composer, o0_2.b).q(),
                    o0_2.a.a(composer, o0_2.b).q(),
                    o0_2.a.a(composer, o0_2.b).q(),
                    {},
                    null,
                    0.0f,
                    composer,
                    196656,
                    192
                )
                if (d_2.I()) {
                    d_2.Q()
                }
            } else {
                composer.H()
            }
        }

    /**
     * The unqualified lambda_1 here resolves to this object's own property. It does not refer to
     * the RetryError object's lambda_1 of the same name.
     */
    internal val lambda_2: Function2<Composer, Int, Unit> =
        c_2.c(1322908313, false) { composer: Composer, i: Int ->
            if (i and 0b1011 != 0b0010 || !composer.h()) {
                if (d_2.I()) {
                    d_2.R(
                        1322908313,
                        i,
                        -1,
                        "zendesk.ui.compose.android.common.ComposableSingletons\$LoadMoreKt.lambda-2.<anonymous> (LoadMore.kt:145)"
                    )
                }
                i1_2.a(
                    null,
                    null,
                    0L,
                    0L,
                    0.0f,
                    0.0f,
                    null,
                    lambda_1,
                    composer,
                    12582912,
                    127
                )
                if (d_2.I()) {
                    d_2.Q()
                }
            } else {
                composer.H()
            }
        }

    /**
     * The status is FAILED again, but the text is a long literal ending in a trailing space in
     * place of the resource text. As a result j_2.a is not called in this sample.
     */
    internal val lambda_3: Function2<Composer, Int, Unit> =
        c_2.c(-627670549, false) { composer: Composer, i: Int ->
            if (i and 0b1011 != 0b0010 || !composer.h()) {
                if (d_2.I()) {
                    d_2.R(
                        -627670549,
                        i,
                        -1,
                        "zendesk.ui.compose.android.common.ComposableSingletons\$LoadMoreKt.lambda-3.<anonymous> (LoadMore.kt:163)"
                    )
                }
                // The next-to-last Int becomes 196662, as in the long RetryError sample, while the
                // last stays 192.
                LoadMoreKt.LoadMore_B1vyWXU(
                    "Messages failed to load long long long long long long long long long long ",
                    LoadMoreStatus.FAILED,
                    o0_2.a.a(composer, o0_2.b).q(),
                    o0_2.a.a(composer, o0_2.b).q(),
                    o0_2.a.a(composer, o0_2.b).q(),
                    {},
                    null,
                    0.0f,
                    composer,
                    196662,
                    192
                )
                if (d_2.I()) {
                    d_2.Q()
                }
            } else {
                composer.H()
            }
        }

    /**
     * This wraps lambda_3 with exactly the same i1_2.a arguments as lambda_2, so only the content
     * differs between the two wrappers.
     */
    internal val lambda_4: Function2<Composer, Int, Unit> =
        c_2.c(781339472, false) { composer: Composer, i: Int ->
            if (i and 0b1011 != 0b0010 || !composer.h()) {
                if (d_2.I()) {
                    d_2.R(
                        781339472,
                        i,
                        -1,
                        "zendesk.ui.compose.android.common.ComposableSingletons\$LoadMoreKt.lambda-4.<anonymous> (LoadMore.kt:162)"
                    )
                }
                i1_2.a(
                    null,
                    null,
                    0L,
                    0L,
                    0.0f,
                    0.0f,
                    null,
                    lambda_3,
                    composer,
                    12582912,
                    127
                )
                if (d_2.I()) {
                    d_2.Q()
                }
            } else {
                composer.H()
            }
        }

    /**
     * This lambda differs from lambda_1 only in status, LoadMoreStatus.LOADING. It keeps the same
     * failed-to-load resource text, so LoadMore_B1vyWXU receives that text even in the loading
     * state.
     */
    internal val lambda_5: Function2<Composer, Int, Unit> =
        c_2.c(1306522465, false) { composer: Composer, i: Int ->
            if (i and 0b1011 != 0b0010 || !composer.h()) {
                if (d_2.I()) {
                    d_2.R(
                        1306522465,
                        i,
                        -1,
                        "zendesk.ui.compose.android.common.ComposableSingletons\$LoadMoreKt.lambda-5.<anonymous> (LoadMore.kt:180)"
                    )
                }
                // The arguments other than the status, including 196656 and 192, match lambda_1
                // value for value.
                LoadMoreKt.LoadMore_B1vyWXU(
                    j_2.a(R.string.zuia_load_more_messages_failed_to_load, composer, 0),
                    LoadMoreStatus.LOADING,
                    o0_2.a.a(composer, o0_2.b).q(),
                    o0_2.a.a(composer, o0_2.b).q(),
                    o0_2.a.a(composer, o0_2.b).q(),
                    {},
                    null,
                    0.0f,
                    composer,
                    196656,
                    192
                )
                if (d_2.I()) {
                    d_2.Q()
                }
            } else {
                composer.H()
            }
        }

    /**
     * This is the last wrapper: it passes lambda_5, so the LOADING sample is shown through i1_2.a.
     * It follows the same bit test, guarded d_2 calls and composer.H() fallback as every other
     * property here.
     */
    internal val lambda_6: Function2<Composer, Int, Unit> =
        c_2.c(1900396956, false) { composer: Composer, i: Int ->
            if (i and 0b1011 != 0b0010 || !composer.h()) {
                if (d_2.I()) {
                    d_2.R(
                        1900396956,
                        i,
                        -1,
                        "zendesk.ui.compose.android.common.ComposableSingletons\$LoadMoreKt.lambda-6.<anonymous> (LoadMore.kt:179)"
                    )
                }
                i1_2.a(
                    null,
                    null,
                    0L,
                    0L,
                    0.0f,
                    0.0f,
                    null,
                    lambda_5,
                    composer,
                    12582912,
                    127
                )
                if (d_2.I()) {
                    d_2.Q()
                }
            } else {
                // When this branch is taken, neither lambda_5 nor i1_2.a is reached.
                composer.H()
            }
        }
}
