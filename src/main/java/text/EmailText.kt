package text

import app.mapper.DataMappers
import validation.isValidPassword

/** The domain of an e-mail address with its '@'. */
fun getDomainPart(email: String): String = DataMappers.getDomainPart(email)

/** The name before the '@' of an e-mail address (the whole text without one). */
fun getUsernamePart(email: String): String = email.substringBefore('@')

/** Whether a new password has the form the account accepts. */
fun isValidPassword(password: String): Boolean = password.isValidPassword()
