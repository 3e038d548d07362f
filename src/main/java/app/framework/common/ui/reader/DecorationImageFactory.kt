/*
 * A function object typed to return a Drawable, but calling invoke throws NullPointerException.
 */
package app.framework.common.ui.reader

import android.graphics.drawable.Drawable

class DecorationImageFactory(drawable: ChapterEndAdDrawable) : () -> Drawable {
    override fun invoke(): Drawable {
        throw NullPointerException()
    }

}
