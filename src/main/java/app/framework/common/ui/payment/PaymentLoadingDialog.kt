/*
 * A non-dialog-styled, transparent loading dialog. Back can cancel it but an outside touch cannot,
 * and it shows the current message text under its progress.
 */
package app.framework.common.ui.payment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import com.meetstory.app.R

class PaymentLoadingDialog(context: Context) : Dialog(context, R.style.Theme_AppCompat_Dialog_Loading_Transparent) {

    /** The text under the progress; set before show. */
    var message: String? = null

    init {
        /**setCancelable
         * true 时,点击返回键可以取消对话框的显示
         * false,点击外部或者返回键都不会取消对话框显示.
         */
        setCancelable(true)

        /**setCanceledOnTouchOutside
         * true 时,点击屏幕外,对话框显示会被取消
         * false,点击屏幕外对话框显示不会被取消
         */
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per dialog instance, so the layout is inflated only on the first
        // show.
        setContentView(R.layout.dialog_payment_loading)
        window?.setGravity(Gravity.CENTER)
    }

    override fun onStart() {
        super.onStart()
        window?.setBackgroundDrawableResource(R.color.transparent)
        // This runs on every start, so changing message and calling show again updates the text,
        // while changing it during display does not.
        findViewById<android.widget.TextView>(R.id.payment_loading_message)?.text = message
    }

}
