package app.paging

import java.io.IOException

/** Simple exception that is recognisable as IOException derived.
 *
 * See also [app.paging.CausedIOException]
 */
class SimpleIOException(message: String) : IOException(message)
