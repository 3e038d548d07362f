package json

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** A list as a JSON array, its elements written by moshi's adapter for [type]. */
fun listToJson(moshi: Moshi, type: Class<*>, list: List<*>): String =
    moshi.adapter<List<*>>(Types.newParameterizedType(List::class.java, type)).toJson(list)
