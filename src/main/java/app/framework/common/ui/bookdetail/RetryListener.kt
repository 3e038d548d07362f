package app.framework.common.ui.bookdetail

import android.view.View
import androidx.fragment.app.Fragment
import app.framework.common.ui.bookdetail.index.BookIndexFragment

/** The retry button of a page's error state; kind 3 is the catalog, which loads its chapters again. */
class RetryListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            3 -> (fragment as BookIndexFragment).retry()
        }
    }
}
