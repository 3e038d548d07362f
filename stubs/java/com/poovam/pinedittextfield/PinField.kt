// Stand-in for the pin entry field library (com.poovam.pinedittextfield), which is not served: an edit text
// for a short code whose text and highlight colours the e-mail pages set.
package com.poovam.pinedittextfield

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

open class PinField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    var highlightPaintColor: Int = 0
        set(value) {
            field = value
            highlightColor = value
        }

    var textPaintColor: Int = 0
        set(value) {
            field = value
            setTextColor(value)
        }
}
