/*
 * Shows a bottom-aligned loading dialog on a transparent background during payment work.
 */
package app.framework.common.ui.payment.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import com.meetstory.app.R

class PaymentLoadingDialog(context: Context) : Dialog(context, R.style.Theme_AppCompat_Dialog_Loading_Transparent) {
    init {
        // The back button can close it, but taps outside cannot.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_payment_loading_bottom)
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, after the window exists, so a transparent color replaces the theme's
        // window background.
        window?.setBackgroundDrawableResource(R.color.transparent)
    }
}
