/*
 * Holds a single Boolean result, false by default.
 */
package com.elritix.data.network.model

data class EmailCheckModel(
    val result: Boolean = false,
)
