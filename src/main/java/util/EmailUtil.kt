package util

import android.util.Patterns

object EmailUtil {
    /** Whether [email] has the form of an e-mail address. */
    fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
