package app.model

/** The words shown in turn as the search box's placeholder. */
data class PlaceholderList(
    val list: List<String>
)
