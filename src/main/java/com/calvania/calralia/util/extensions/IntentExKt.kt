/*
 * Creates explicit intents for a reified activity class and starts them, after a caller's block
 * configures the intent. It also parses JSON into a reified type with Gson.
 */
package com.calvania.calralia.util.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

/**
 * A negative requestCode (default -1) means no result is expected. The receiver must be an
 * AppCompatActivity for the cast to work.
 */
inline fun <reified T> Activity.launchActivity(
    requestCode: Int = -1,
    options: Bundle? = null,
    noinline init: Intent.() -> Unit = {}
) {
    val intent = newIntent<T>(this)
    intent.init()
    // When no result is expected, the new-task flag is added after init, so the caller's block
    // cannot drop it.
    if (requestCode < 0) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    (this as AppCompatActivity).startActivityForResult(intent, requestCode, options)
}

inline fun <reified T> modelConvert(data: String): T {
    // The anonymous TypeToken subclass keeps T's full generic type, so a target such as List<Foo>
    // parses as Foo items.
    return GsonBuilder().create().fromJson(data, object : TypeToken<T>() {}.type)
}

inline fun <reified T> newIntent(context: Context): Intent = Intent(context, T::class.java)

inline fun <reified T : Any> Context.launchActivity(
    options: Bundle? = null,
    noinline init: Intent.() -> Unit = {}
) {
    val intent = newIntent<T>(this)
    intent.init()
    // Unlike the Activity variant, this one always adds the new-task flag.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent, options)
}
