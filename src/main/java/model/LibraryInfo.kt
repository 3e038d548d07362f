package model

/** What the Library tab knows of the shelf beyond its books; the tab keeps one but reads nothing from it yet. */
class LibraryInfo
