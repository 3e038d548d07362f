/*
 * Wraps an array of string ids as its only field.
 */
package com.elritix.data.network.request

data class HistoryCloudSave(
    val ids: Array<String>,
)
