/*
 * Builds Stripe ResolvableString values from resource ids, literal strings, format arguments and
 * concatenation, and they become text only when resolved later with a Context.
 */
package app.resolvable

import android.content.Context
import androidx.annotation.StringRes
import com.stripe.android.core.strings.ConcatenatedResolvableString
import com.stripe.android.core.strings.IdentifierResolvableString
import com.stripe.android.core.strings.ResolvableString
import com.stripe.android.core.strings.StaticResolvableString
import com.stripe.android.core.strings.transformations.TransformOperation

/**
 * A plain resource id, with no transformations and no format arguments.
 */
fun identifier(id: Int): ResolvableString = IdentifierResolvableString(id, emptyList(), emptyList())

fun String.resolvableString(): ResolvableString = StaticResolvableString(this, emptyList())

/**
 * Null becomes an empty static string, so callers always get a value they can resolve.
 */
fun ResolvableString?.orEmpty(): ResolvableString = this ?: "".resolvableString()

infix fun ResolvableString.concat(other: ResolvableString): ResolvableString {
    return ConcatenatedResolvableString(this, other)
}

fun identifierWithTransformations(
    @StringRes id: Int,
    formatArgs: Array<out Any?>,
    transformations: List<TransformOperation> = emptyList()
): ResolvableString {
    // The constructor takes transformations before arguments, and the array is copied into a list.
    return IdentifierResolvableString(id, transformations, formatArgs.toList())
}

/**
 * The value serves as the format string for the given arguments.
 */
fun formatObjects(value: String, vararg formatArgs: Any?): ResolvableString {
    return StaticResolvableString(value, formatArgs.toList())
}

/**
 * Nested ResolvableString arguments are resolved with the context, and others pass through
 * unchanged. For example, [a ResolvableString, 3] becomes [its text, 3], as an array ready to
 * spread into a vararg format call.
 */
fun resolve(context: Context, args: List<Any?>): Array<Any?> {
    return args.map { arg ->
        when (arg) {
            is ResolvableString -> arg.resolve(context)
            else -> arg
        }
    }.toTypedArray()
}
