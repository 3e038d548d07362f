package app.framework.common.ui.reader

import android.view.View

/**
 * Shows bookmarks and hides the catalog; keep in step with TabContentAction.
 */
class TableMarkAction(private val fragment: ReaderFragment) : (Unit) -> Unit {

  override fun invoke(unit: Unit) {
    fragment.mBinding.readerCatalogState.visibility = View.GONE
    fragment.mBinding.bookMarkView.visibility = View.VISIBLE
    fragment.mBinding.readerTabContent.isSelected = false
    fragment.mBinding.readerTabMark.isSelected = true
  }
}
