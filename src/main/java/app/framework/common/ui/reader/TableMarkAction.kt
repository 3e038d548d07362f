/*
 * Switches the drawer to the bookmark tab, the mirror of the catalog tab action, and selects only
 * the mark tab.
 */
package app.framework.common.ui.reader

import android.view.View

class TableMarkAction(private val fragment: ReaderFragment) : (Unit) -> Unit {

  override fun invoke(unit: Unit) {
    fragment.binding.readerCatalogState.visibility = View.GONE
    fragment.binding.bookMarkView.visibility = View.VISIBLE
    fragment.binding.readerTabContent.isSelected = false
    fragment.binding.readerTabMark.isSelected = true
  }
}
