/*
 * Wraps one map from string keys to AdConfig values; the property itself is read-only.
 */
package app.model

class BookMapHolder(val books: Map<String, AdConfig>)
