/*
 * Holds a single url string, empty by default.
 */
package com.elritix.data.network.model

data class ShareTokenInfoModel(
    val url: String = "",
)
