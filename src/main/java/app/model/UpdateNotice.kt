/*
 * A plain class rather than a data class, so instances compare by identity, not content.
 */
package app.model

class UpdateNotice(val content: String, val versionName: String, val title: String)
