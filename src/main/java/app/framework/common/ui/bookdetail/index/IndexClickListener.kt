package app.framework.common.ui.bookdetail.index

import android.view.View

/** The catalog's order switch (kind 0): reverses the chapter list. */
class IndexClickListener(private val fragment: BookIndexFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.toggleOrder()
    }
}
