/*
 * Draws an inline image centered on its text line: getSize reshapes the line's font metrics around
 * the drawable, and draw shifts the drawable to the middle of the resulting line box.
 */
package app.framework.common.ui.bookdetail;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.save();
        Drawable b = getDrawable();
        // E.g. top 0, bottom 60 and a drawable 40 high give (60 - 0 - 40) / 2 + 0 = 10.
        int transy = (bottom - top - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transy);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect bounds = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.bottom - pfm.top;
            // Half the drawable height; a 40-high drawable with a 30-high font gives ascent -35
            // and descent 5, 40 in all.
            int drHeight = (bounds.bottom - bounds.top) / 2;
            int halfFontHeight = fontHeight / 2;
            int below = drHeight - halfFontHeight;

            // Center the drawable on the text line
            fm.ascent = -(drHeight + halfFontHeight);
            fm.top = fm.ascent;
            fm.bottom = below;
            fm.descent = below;

        }

        return bounds.right;
    }
}
