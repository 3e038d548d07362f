package app.model

/**
 * Plain class, so equality is by identity rather than content.
 */
class UpdateNotice(content: String, versionName: String, title: String)
