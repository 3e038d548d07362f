/*
 * Returns the map's "book_ids" list, or an empty list when the key is absent.
 */
package com.elritix.data.network

private object BookIdsExtractor : (Map<String, List<String>>) -> List<String> {
    override fun invoke(it: Map<String, List<String>>): List<String> {
        return it["book_ids"].orEmpty()
    }
}
