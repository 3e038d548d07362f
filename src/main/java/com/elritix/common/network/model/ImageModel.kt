/*
 * A server image holding only its url, which defaults to empty.
 */
package com.elritix.common.network.model

data class ImageModel(
    val url: String = "",
)
