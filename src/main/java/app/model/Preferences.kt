package app.model

/** A reading preference the user picked (id and name are what the server keeps); preferred is 1 while chosen. */
data class PreferenceItem(val id: Int, val name: String) {
    @JvmField
    var preferred: Int = 0
}

/** A reading preference offered to the user, and whether it is chosen. */
data class ReadingPrefer(val id: Int, val name: String, val selected: Boolean)

data class ReadingPrefersResult(val list: List<ReadingPrefer>)
