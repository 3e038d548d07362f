package app.framework.common.ui.reader

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import units.dpToPx

class RestrictedChapterDrawable : Drawable() {
    val titleBounds = Rect()
    val descBounds = Rect()
    val title = "Sorry, this chapter has been restricted"
    val description = "due to its illegal content."
    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Text bounds are measured once, so later changes to textSize do not update the intrinsic
     * height.
     */
    init {
        paint.color = Color.parseColor("#888888")
        paint.textSize = 14f.dpToPx()
        paint.isLinearText = true
        paint.getTextBounds(title, 0, title.length, titleBounds)
        paint.getTextBounds(description, 0, description.length, descBounds)
    }

    override fun draw(canvas: Canvas) {
        // drawText takes a baseline, so the title's baseline is lowered by its measured ascent
        // to keep the glyphs below bounds.top. Centring uses
        // only the width: a width of 1000 and a title of 600 give x = 200, whatever bounds.left
        // is.
        canvas.drawText(
            title,
            (bounds.width() - titleBounds.width()) / 2f,
            (bounds.top - titleBounds.top).toFloat(),
            paint
        )
        // The description's glyphs start the title height plus 20 px below the top.
        canvas.drawText(
            description,
            (bounds.width() - descBounds.width()) / 2f,
            (titleBounds.height() + bounds.top + 20 - descBounds.top).toFloat(),
            paint
        )
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(filter: ColorFilter?) {
        paint.colorFilter = filter
        invalidateSelf()
    }

    override fun getOpacity(): Int {
        // Only text is drawn, so the rest of the area stays transparent.
        return PixelFormat.TRANSLUCENT
    }

    override fun getIntrinsicHeight(): Int {
        // Both text heights plus the 20 px gap, for example 19 + 19 + 20 = 58.
        return descBounds.height() + titleBounds.height() + 20
    }

    override fun getIntrinsicWidth(): Int {
        // The width follows the current bounds, so it is 0 until bounds are set.
        return bounds.width()
    }
}
