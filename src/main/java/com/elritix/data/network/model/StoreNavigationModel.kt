/*
 * A store navigation entry: title, url, icon, app link and action strings.
 */
package com.elritix.data.network.model

data class StoreNavigationModel(
    val title: String = "",
    val url: String = "",
    val icon: String = "",
    val appLink: String = "",
    val action: String = "",
)
