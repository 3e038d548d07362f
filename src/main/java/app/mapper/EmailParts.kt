package app.mapper

import util.EmailUtil

/** The parts of an e-mail address that the e-mail pages show and check. */
object DataMappers {
    /** The domain with its '@' ("@example.com"); empty without one. */
    @JvmStatic
    fun getDomainPart(email: String): String = email.indexOf('@').let { if (it < 0) "" else email.substring(it) }

    @JvmStatic
    fun isEmailAddress(text: CharSequence): Boolean = EmailUtil.isValidEmail(text.toString())

    // The address check under the name the merged dispatcher (SwitchClickListener 11, 18) calls.
    @JvmStatic
    fun isValidEmail(email: String): Boolean = EmailUtil.isValidEmail(email)

    // The masked address (formatEmail) under the name SwitchClickListener 18 calls.
    @JvmStatic
    fun formatEmail(email: String): String = app.mapper.formatEmail(email)
}
