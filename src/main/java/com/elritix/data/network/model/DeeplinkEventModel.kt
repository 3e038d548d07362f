/*
 * Holds id and type as strings; title, url and params are declared as Int.
 */
package com.elritix.data.network.model

data class DeeplinkEventModel(
    val id: String = "",
    val type: String = "",
    val title: Int = 0,
    val url: Int = 0,
    val params: Int = 0,
)
