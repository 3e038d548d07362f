package validation

import android.util.Patterns
import java.util.regex.Pattern

// 6 to 16 characters, no CJK or whitespace, and not only letters, digits or symbols.
private val PASSWORD = Pattern.compile("(?!.*[\\u4E00-\\u9FA5\\s])(?!^[a-zA-Z]+$)(?!^[\\d]+$)(?!^[^a-zA-Z\\d]+$)^.{6,16}$")

fun CharSequence.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun CharSequence.isValidPassword(): Boolean = PASSWORD.matcher(this).matches()
