package app.model

/**
 * All four fields are required strings, and equality compares every one, url included.
 */
data class TortBookInfo(val title: String,
                        val intro: String,
                        val type: String,
                        val url:String) {
    /** The page the report links to, which the dialog's row hands to its callback. */
    @JvmField val link: String = url
}
