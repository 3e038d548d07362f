/*
 * Update notice with text, a download URL and forcedUpdate, which is a string.
 */
package com.elritix.data.network.model

data class AppVersionModel(
    val content: String = "",
    val forcedUpdate: String = "",
    val downloadUrl: String = "",
)
