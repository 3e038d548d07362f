/*
 * Renders one search result row whose book title has the words of the typed query colored, and
 * reports a tap on the row along with its book. bind() passes the book's name and the trimmed
 * query to matchHightLightText, which turns the query into one case-insensitive alternation and
 * colors every hit.
 */
package app.framework.common.ui.search

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import app.model.SearchBook as Book
import app.ui.binding.SearchBookItemBinding
import java.util.regex.Pattern

@EpoxyModelClass
abstract class SearchBookByNameItem : ViewBindingEpoxyModelWithHolder<SearchBookItemBinding>() {

    @EpoxyAttribute
    lateinit var bookName: String

    @EpoxyAttribute
    lateinit var book: Book

    @EpoxyAttribute
    var onBookClick: ((Book) -> Unit)? = null

    override fun SearchBookItemBinding.bind() {
        searchItemBookName.text = matchHightLightText(book.name, bookName.trim())
        root.setOnClickListener { onBookClick?.invoke(book) }
    }

    private fun matchHightLightText(text: String, match: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder(text)
        // Any character outside ASCII letters, digits and the CJK range U+4E00 to U+9FA5 splits
        // the query, so the pieces hold no regex metacharacters. For example, "Love  Story" gives
        // ["Love", "", "Story"], and after the empty piece is skipped the pattern is (Love|Story).
        val split = match.split("[^0-9a-zA-Z\u4E00-\u9FA5]".toRegex())
        val count = split.size
        val str = StringBuilder()
        str.append("(")
        split.forEachIndexed { index, it ->
            if (!it.isNullOrEmpty() && !it.isNullOrBlank()) {
                str.append(it)
                if (index < count - 1) {
                    str.append("|")
                }
            }
        }
        str.append(")")
        val regex = str.toString()
        val pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(text)
        // Each non-overlapping match in the title gets its own color span over [start, end).
        while (matcher.find()) {
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF4D5F")),
                matcher.start(),
                matcher.end(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return builder
    }

}
