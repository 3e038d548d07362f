// Java callers (the reset-password step observer) name this file TextFormat.
@file:JvmName("TextFormat")

package app.mapper

/** Hides the middle of the local part of an e-mail address. */
fun formatEmail(sequence: CharSequence): String {
    val at = sequence.indexOf("@")
    var masked = "***"
    if (at != -1) {
        val local = sequence.subSequence(0, at).toString()
        val domain = sequence.subSequence(at, sequence.length).toString()
        // By local-part length, "a" gives "a***", "abcd" gives "a***", "abcde" gives
        // "a***e", "abcdef" gives "ab***f" and "abcdefgh" gives "ab***gh". The domain
        // follows in each case. Without an '@' the result is just "***".
        masked = when (local.length) {
            1 -> local + "***" + domain
            2, 3, 4 -> "${local[0]}***$domain"
            5 -> "${local[0]}***${local[local.length - 1]}$domain"
            6 -> {
                val head = local.substring(0, 2)
                "$head***${local[local.length - 1]}$domain"
            }
            else -> {
                val head = local.substring(0, 2)
                val tail = local.substring(local.length - 2)
                "$head***$tail$domain"
            }
        }
    }
    return masked
}
