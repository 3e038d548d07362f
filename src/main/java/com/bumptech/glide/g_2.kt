package com.bumptech.glide

import com.tencent.mmkv.MMKV

/**
 * Opens the reader's option stores; [a] takes the name of an option set ("" for the default one).
 */
class g_2 {
    fun a(name: String): MMKV = MMKV.mmkvWithID("reader_options$name")

    companion object {
        @JvmField
        val p = g_2()
    }
}
