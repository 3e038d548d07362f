package app.entity

/** A shelf row with its folder, as the folder mapping reads it. */
class BookShelfItem(val shelf: BookShelfFolderRow)

class BookShelfFolderRow(
    val tid: String,
    val folderName: String,
    val folderSort: Float,
    val folderTop: Int,
    val folderTime: Long
)
