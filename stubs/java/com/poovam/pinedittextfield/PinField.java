// Stand-in for the pin entry field library (com.poovam.pinedittextfield), which is not served: an edit text
// for a short code whose text and highlight colours the e-mail pages set.
package com.poovam.pinedittextfield;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

public class PinField extends AppCompatEditText {
    private int highlightPaintColor;
    private int textPaintColor;

    public PinField(Context context) {
        this(context, null);
    }

    public PinField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getHighlightPaintColor() {
        return highlightPaintColor;
    }

    public void setHighlightPaintColor(int color) {
        highlightPaintColor = color;
        setHighlightColor(color);
    }

    public int getTextPaintColor() {
        return textPaintColor;
    }

    public void setTextPaintColor(int color) {
        textPaintColor = color;
        setTextColor(color);
    }
}
