package app.mapper

import util.EmailUtil

/** The parts of an e-mail address that the e-mail pages show and check. */
object DataMappers {
    /** The domain with its '@' ("@example.com"); empty without one. */
    @JvmStatic
    fun getDomainPart(email: String): String = email.indexOf('@').let { if (it < 0) "" else email.substring(it) }

    @JvmStatic
    fun isEmailAddress(text: CharSequence): Boolean = EmailUtil.isValidEmail(text.toString())
}
