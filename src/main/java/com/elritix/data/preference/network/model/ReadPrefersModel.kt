/*
 * Wraps preference ids as an IntArray.
 */
package com.elritix.data.preference.network.model

data class ReadPrefersModel(
    val ids: IntArray,
)
