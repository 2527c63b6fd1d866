/*
 * Stores one global Context, and getApplicationContext throws until setApplicationContext has run.
 */
package app.context

import android.content.Context

private lateinit var applicationContext: Context

fun setApplicationContext(context: Context) {
    applicationContext = context
}

fun getApplicationContext(): Context {
    return applicationContext
}
