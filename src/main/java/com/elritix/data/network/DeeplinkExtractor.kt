/*
 * Returns the map's "deeplink" value, or an empty string when the key is missing.
 */
package com.elritix.data.network

internal object DeeplinkExtractor : (Map<String, String>) -> String {
    override fun invoke(it: Map<String, String>): String {
        return it["deeplink"].orEmpty()
    }
}
