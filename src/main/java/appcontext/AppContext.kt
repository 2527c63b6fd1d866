package appcontext

import android.content.Context

/**
 * The application's context for code that has no context of its own (the Firebase event
 * helper). The application sets it once when it starts.
 */
object AppContext {
    lateinit var context: Context
}
