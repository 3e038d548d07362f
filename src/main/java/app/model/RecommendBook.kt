/*
 * Describes a recommended book; cover may be null and totalPv is kept as a String.
 */
package app.model

data class RecommendBook(val id: Int, val name: String, val intro: String, val readBookText: String,
                         val cover: Image?, val totalPv: String)
