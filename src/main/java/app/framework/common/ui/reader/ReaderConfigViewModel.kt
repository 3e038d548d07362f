package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tencent.mmkv.MMKV

/** The reader's settings, kept between readings: theme, font, size, spacing, page animation, brightness. */
class ReaderConfigViewModel : ViewModel() {
    val config = ReaderConfig(MMKV.mmkvWithID("reader_config"))

    val preferences get() = config

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ReaderConfigViewModel() as T
    }
}

/** A page theme: "theme.1" to "theme.5" by day, "night_theme" by night. */
open class ReaderTheme(val id: String) {
    fun isDayMode() = id != "night_theme"

    val background get() = when (id) {
        "theme.2" -> 0xFFF3D89C.toInt()
        "theme.3" -> 0xFFF0D0DE.toInt()
        "theme.4" -> 0xFFFFFFFF.toInt()
        "theme.5" -> 0xFFB3D4B4.toInt()
        "night_theme" -> 0xFF1C1C1C.toInt()
        else -> 0xFFF1E8D7.toInt()
    }

    val text get() = if (isDayMode()) 0xFF22162E.toInt() else 0xFF9A9A9A.toInt()
}

class ReaderConfig(private val prefs: MMKV) {

    /** The day theme to go back to from the night theme. */
    var dayTheme: String
        get() = prefs.decodeString("day_theme", "theme.1")
        set(value) { prefs.encode("day_theme", value) }

    var theme: ReaderTheme
        get() = ReaderTheme(prefs.decodeString("theme", "theme.1"))
        set(value) {
            prefs.encode("theme", value.id)
            if (value.isDayMode()) prefs.encode("day_theme", value.id)
        }

    fun themeId() = theme.id

    fun isNightMode() = !theme.isDayMode()

    /** In sp, 14 to 26. */
    var fontSize: Int
        get() = prefs.decodeInt("font_size", 18)
        set(value) { prefs.encode("font_size", value) }

    var lineIndex: Int
        get() = prefs.decodeInt("line_index", 0)
        set(value) { prefs.encode("line_index", value) }

    var animation: Int
        get() = prefs.decodeInt("animation", 0)
        set(value) { prefs.encode("animation", value) }

    var font: TextFontType
        get() = TextFontType.valueOf(prefs.decodeString("font", TextFontType.SYSTEM.name))
        set(value) { prefs.encode("font", value.name) }

    /** 0 to 255; -1 follows the system. */
    var brightness: Int
        get() = prefs.decodeInt("brightness", -1)
        set(value) { prefs.encode("brightness", value) }

    /** The guide overlay was shown on a first reading. */
    var guideShown: Boolean
        get() = prefs.decodeBool("guide_shown", false)
        set(value) { prefs.encode("guide_shown", value) }

    fun topInset() = 0

    fun headerHeight() = 0

    fun commentStyle() = 0
}

enum class TextFontType { SYSTEM, LATO, LIBRE }
