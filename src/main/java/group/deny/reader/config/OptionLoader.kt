/*
 * Reader display options written to an MMKV store: load wraps the given store, and each setter
 * encodes one value under its own key.
 */
package group.deny.reader.config

import com.tencent.mmkv.MMKV

/**
 * The reader's display options, kept in an option store.
 */
object OptionLoader {
    /**
     * Reading this before it is assigned throws.
     */
    lateinit var defaultConfig: OptionConfig

    fun load(store: MMKV): OptionConfig = OptionConfig(store)
}

class OptionConfig(private val store: MMKV) {
    fun setTextSize(px: Int) {
        store.encode("text_size", px)
    }

    fun setLineSpacing(px: Int) {
        store.encode("line_spacing", px)
    }

    fun setNightMode(night: Boolean) {
        store.encode("night_mode", night)
    }

    fun setKeepScreenOn(keepOn: Boolean) {
        store.encode("keep_screen_on", keepOn)
    }
}
