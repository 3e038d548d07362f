package storage

import android.content.SharedPreferences

/** A list of strings kept under one preferences key, each followed by the separator. */
class StringListStore(
    @JvmField val preferences: SharedPreferences,
    @JvmField val key: String,
    @JvmField val separator: String
) {
    @JvmField
    val items: MutableList<String> = preferences.getString(key, "").orEmpty().split(separator).filter { it.isNotEmpty() }.toMutableList()
}
