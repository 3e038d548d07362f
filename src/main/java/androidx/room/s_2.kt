package androidx.room

import android.content.Context
import com.elritix.data.commentcache.CacheClient
import com.tencent.mmkv.MMKV

/**
 * The app's key-value store (MMKV). [a] is the cache client whose Moshi instance (de)serializes the
 * cached JSON; [d] is the saved language tag that prefixes per-language keys; [i] is the section;
 * [b] is the key of a store that keeps one value.
 */
class s_2(context: Context, val b: Any = "") {

    init {
        MMKV.initialize(context)
    }

    private val kv: MMKV = MMKV.defaultMMKV()

    val a: Any = CacheClient(context)

    fun d(): String = g("system:lang", "")

    fun i(): Int = e("section", 0)

    fun e(key: String, defaultValue: Int = 0): Int = kv.decodeInt(key, defaultValue)

    fun f(key: String, defaultValue: Long = 0L): Long = kv.decodeLong(key, defaultValue)

    fun g(key: String, defaultValue: String = ""): String = kv.decodeString(key, defaultValue) ?: defaultValue

    fun h(key: String, defaultValue: Boolean = false): Boolean = kv.decodeBool(key, defaultValue)

    fun m(key: String, value: Int) {
        kv.encode(key, value)
    }

    fun n(key: String, value: Long) {
        kv.encode(key, value)
    }

    fun o(key: String, value: String) {
        kv.encode(key, value)
    }

    fun p(key: String, value: Boolean) {
        kv.encode(key, value)
    }

    // book and shelf

    /** Records, per user, whether the last cloud shelf pull merged the shelves (then the next upload is the first). */
    fun t(userId: Int, merge: Boolean) = p("shelf_sync_merge:$userId", merge)

    fun l(userId: Int): Boolean = h("shelf_sync_merge:$userId")

    // auth, user, vip, account and purchase

    /** Records the channel a product is being bought through, for the bill that comes back without one. */
    fun record(sku: String, channel: String) = o("purchase_channel:$sku", channel)
}
