/*
 * Shows a non-cancelable alert on every onCreate and finishes once an activity result for request
 * code 100 arrives.
 */
package app.framework.common.ui.login

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.framework.common.BaseActivity
import com.meetstory.app.R

/**
 * Tells the user that the sign-in expired: sign in again (LoginActivity for result 100) or close.
 */
class LoginExpiredAlertActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because setCancelable(false) is set, back presses and outside taps leave the alert up,
        // so only its two buttons close it.
        AlertDialog.Builder(this)
            .setTitle(R.string.login_expired_title)
            .setMessage(R.string.login_expired_message)
            .setPositiveButton(R.string.login_expired_login, LoginExpiredLoginListener(this))
            .setNegativeButton(R.string.login_expired_close, LoginExpiredCloseListener(this))
            .setCancelable(false)
            .show()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code finishes this screen, so a failed or abandoned sign-in closes it too.
        if (requestCode == 100) {
            finish()
        }
    }
}
