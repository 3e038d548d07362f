/*
 * Epoxy model for the search list's footer row. It carries the searched book name and creates one
 * FooterClickableSpan, built on ClickableSpanBase, for each model instance.
 */
package app.framework.common.ui.search

import android.graphics.Color
import android.view.View
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import fe.ClickableSpanBase
import app.ui.binding.SearchBookFooterBinding

@EpoxyModelClass
abstract class SearchBookFooterItem : ViewBindingEpoxyModelWithHolder<SearchBookFooterBinding>() {

    @EpoxyAttribute
    lateinit var bookName: String

    private val footerClickableSpan = FooterClickableSpan(Color.parseColor("#AB52FF"))

    /**
     * Fixes the first color argument to black and takes the second from the caller; the third
     * ClickableSpanBase argument is always false here.
     */
    class FooterClickableSpan(color: Int) : ClickableSpanBase(Color.BLACK, color, false) {

        override fun onClick(widget: View) {
            // Tapping the link performs no action.
        }
    }

    override fun SearchBookFooterBinding.bind() {
        val context = root.context
        val name = bookName
    }
}
