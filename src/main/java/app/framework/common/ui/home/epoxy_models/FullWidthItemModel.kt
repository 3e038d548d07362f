package app.framework.common.ui.home.epoxy_models

import app.model.Book

/** Full-width book rows the exclusive page's decoration spaces; the row form of the other full-width models. */
class FullWidthItemModel(book: Book, index: Int) : HomeRowBookItem(book, index)

class FullWidthListModel(book: Book, index: Int) : HomeRowBookItem(book, index)
