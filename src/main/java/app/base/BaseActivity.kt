package app.base

import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import app.util.LocaleContextHelper

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Returns true when it consumed the result, which stops the call from reaching super.
     */
    private var resultHandler: ((requestCode: Int, data: Intent) -> Boolean)? = null

    fun setResultHandler(handler: ((requestCode: Int, data: Intent) -> Boolean)?) {
        resultHandler = handler
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the context before super so every resource lookup in this activity goes through
        // LocaleContextHelper.
        super.attachBaseContext(LocaleContextHelper.wrap(newBase))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results without data skip the handler and go straight to super.
        if (data == null) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        // The handler gets the first chance to consume the result.
        if (resultHandler?.invoke(requestCode, data) == true) {
            return
        }
        // Unconsumed results, or any result when no handler is set, still reach fragments through
        // super.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
