/*
 * On value 0, scrolls the shelf list to its top, but only when the adapter has rows; null and any
 * other value do nothing.
 */
package app.framework.common.ui.library

internal class NavigationClickListener(private val fragment: LibraryFragment) :
    Function1<Int?, Unit> {
    override fun invoke(integer: Int?) {
        when (integer) {
            0 -> {
                if (fragment.mAdapter.data.isNotEmpty())
                    fragment.mBinding.shelfList.scrollToPosition(0)
            }
        }
    }
}
