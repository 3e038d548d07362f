package app.framework.common.ui.reader

import android.content.DialogInterface
import android.content.Intent
import app.framework.common.ui.login.LoginActivity

/** The catalog's "Please Sign In." dialog: opens the sign-in page. */
class SignInDialogListener(private val fragment: ReaderFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.startActivity(Intent(fragment.requireContext(), LoginActivity::class.java))
    }
}
