/*
 * Plays a short vibration chosen by API level. API 30 and up plays a composed primitive, API 29
 * plays a predefined effect with the same id, and API 26 to 28 plays a fixed 150 ms one-shot at
 * default amplitude, which ignores primitiveId.
 */
package app.extensions

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.content.ContextCompat

fun Context.vibrate(primitiveId: Int) {
    val vibrator = ContextCompat.getSystemService(applicationContext, Vibrator::class.java)
    // Below API 26 no branch matches, so nothing vibrates. A missing vibrator service also results
    // in no vibration.
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
            vibrator?.vibrate(
                VibrationEffect
                    .startComposition()
                    .addPrimitive(primitiveId)
                    .compose(),
            )
        }

        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
            vibrator?.vibrate(VibrationEffect.createPredefined(primitiveId))
        }

        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
            vibrator?.vibrate(
                VibrationEffect.createOneShot(
                    150,
                    VibrationEffect.DEFAULT_AMPLITUDE,
                ),
            )
        }
    }
}
