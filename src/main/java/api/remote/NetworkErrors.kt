/*
 * Reports whether a throwable is an UnknownHostException.
 */
package api.remote

import java.net.UnknownHostException

fun Throwable.isUnknownHost(): Boolean =
    this is UnknownHostException
