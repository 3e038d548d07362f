/*
 * Converts lists to and from JSON with Moshi, building the adapter for List of the given type from
 * a parameterized type on each call.
 */
package json

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** JSON text for lists kept in the key-value store. */
object JsonLists {
    /**
     * The literal JSON null gives null here.
     */
    fun <T> fromJsonList(moshi: Moshi, type: Class<T>, json: String): List<T>? =
        moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type)).fromJson(json)

    fun <T> toJsonList(moshi: Moshi, type: Class<T>, list: List<T?>): String =
        moshi.adapter<List<T?>>(Types.newParameterizedType(List::class.java, type)).toJson(list)
}
