package app.framework.common.ui.library.folder

/** A shelf folder a book can be moved into. */
class FolderInfo(@JvmField val id: Int, @JvmField val name: String)
