package app.framework.common.widgets.swipedismiss

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A banner that slides in over the top of the screen; it starts one full height above its place. */
class NotifierView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
