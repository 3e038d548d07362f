package util

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

/** A short buzz, as a long press gives. */
fun vibrate(context: Context) {
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    vibrator.vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE))
}
