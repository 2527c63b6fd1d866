package bootstrap

import android.content.Context
import app.context.setApplicationContext
import appcontext.AppContext

/**
 * First step of the application's start: keeps the application's context for the code that has
 * none of its own (the analytics helpers, the database and HTTP client factories).
 */
object AppBootstrap {
    fun initialize(context: Context) {
        val application = context.applicationContext ?: context
        AppContext.context = application
        setApplicationContext(application)
    }
}
