package app.framework.common.ui.bookdetail.epoxy_models

/** A book of the detail page's four-column grid; index is its place in the grid. */
interface BookDetailItemModel {
    val index: Int
}
