package units

import android.content.res.Resources

/** dp to px, unrounded, for insets that are fractions of a dp. */
fun Float.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density
