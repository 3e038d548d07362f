package group.deny.app.util

import java.util.Locale

/**
 * The app's languages and the store section that serves each.
 */
object LocaleUtils {
    private val sections = mapOf("zh" to 1, "en" to 7, "es" to 9, "th" to 17, "ru" to 21)

    /** The saved locale, else the device's when the app has its language, else English. */
    fun resolveLocale(saved: Locale?): Locale {
        if (saved != null) return saved
        val device = Locale.getDefault()
        return if (device.language in sections) device else Locale.US
    }

    fun sectionOf(locale: Locale): Int = sections[locale.language] ?: 7
}
