package app.bookdata

import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * The base of the app's cache client: opens the key-value storage that the caches live in.
 */
open class CacheStore(context: Context) {
    init {
        MMKV.initialize(context)
    }
}
