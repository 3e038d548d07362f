package app.remote

/** A cloud shelf entry: a book (CloudBookShelfModel) or a folder of books (CloudBookShelfFolderModel). */
interface CloudBookShelfBase
