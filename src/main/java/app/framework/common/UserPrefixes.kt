/*
 * Maps the language codes en and es to user prefixes, and lookups of any other code give null.
 */
package app.framework.common

object UserPrefixes {
    val prefixByLanguage: Map<String, String> = mapOf(
        "en" to "user_en",
        "es" to "user_es"
    )
}
