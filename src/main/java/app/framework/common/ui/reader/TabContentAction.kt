package app.framework.common.ui.reader

import android.view.View

/**
 * Shows the catalog and hides bookmarks; TableMarkAction is its mirror.
 */
class TabContentAction(private val fragment: ReaderFragment) : (Unit) -> Unit {

  override fun invoke(unit: Unit) {
    fragment.mBinding.readerCatalogState.visibility = View.VISIBLE
    fragment.mBinding.bookMarkView.visibility = View.GONE
    fragment.mBinding.readerTabContent.isSelected = true
    fragment.mBinding.readerTabMark.isSelected = false
  }
}
