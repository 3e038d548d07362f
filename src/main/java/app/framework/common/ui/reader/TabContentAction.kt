/*
 * Switches the drawer to the catalog tab. It shows the catalog, hides the bookmarks, and selects
 * only the content tab.
 */
package app.framework.common.ui.reader

import android.view.View

class TabContentAction(private val fragment: ReaderFragment) : (Unit) -> Unit {

  override fun invoke(unit: Unit) {
    fragment.binding.readerCatalogState.visibility = View.VISIBLE
    fragment.binding.bookMarkView.visibility = View.GONE
    fragment.binding.readerTabContent.isSelected = true
    fragment.binding.readerTabMark.isSelected = false
  }
}
