/*
 * Book-detail row with word count, age class, author, publisher line, a content notice and a
 * report button. bindCopyRight needs book to be set and fills every field. It formats the word
 * count through businessCount using the user locale from RepositoryProvider, and it hides the
 * author line when the name is empty. The notice is the tip title followed by an original or
 * non-original text, and only the title is coloured.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import app.framework.common.injection.RepositoryProvider
import app.model.Book
import app.ui.binding.BookDetailItemCopyRightBinding
import com.meetstory.app.R
import java.text.DecimalFormat

class DetailCopyRightItem(context: Context) : FrameLayout(context, null, DEFAULT_VALUE) {
    lateinit var book: Book

    var listenerReport: (() -> Unit)? = null

    var listener: ((Boolean) -> Unit)? = null

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.book_detail_item_copy_right, this, false)
        addView(view)
        BookDetailItemCopyRightBinding.bind(view)
    }

    fun bindCopyRight() {
        binding.wordInfo.text = context.resources.getString(R.string.detail_word_info, businessCount(book.wordCount))
        binding.ageInfo.text = context.getString(R.string.detail_age_info, book.ageClass)
        binding.copyrightAuthor.text = context.getString(R.string.detail_author_info,
                book.authorName.ifEmpty { "-- --" })
        binding.copyrightAuthor.isGone = book.authorName.isEmpty()
        binding.publishedInfo.text = if (book.copyright.isNotEmpty()){
            context.getString(R.string.published_info, context.getString(R.string.app_name), book.copyright)
        }else {
            "-- --"
        }

        binding.reportButton.setOnClickListener { listenerReport?.invoke() }

        var unofficialContent = true
        // Content counts as original only when all three checks pass. For example, isOriginal 1
        // with userId 0 still gets the non-original text.
        if (book.isOriginal == 1 && book.userId > 0 && book.authorName.isNotEmpty()) {
            unofficialContent = false
        }
        var info = context.resources.getString(R.string.book_detail_content_tip_title)
        info += if (unofficialContent) {
            context.resources.getString(R.string.detail_copy_right_not_origin)
        } else {
            context.resources.getString(R.string.detail_copy_right_origin)
        }
        val ssb = SpannableString(info)
        // info always begins with the title, so indexOf returns 0 and the span covers exactly the
        // title's length.
        ssb.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_333333)),
            0,
            info.indexOf(context.resources.getString(R.string.book_detail_content_tip_title)) + context.resources.getString(
                R.string.book_detail_content_tip_title
            ).length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.contentTip.text = ssb
    }

    private fun businessCount(count: Int): String {
        val locale = RepositoryProvider.userLocale

        // Picks a divisor and suffix by size. For example, 2,500,000 gives 2.5 with "M"
        // ("millones" in Spanish), and 1,500 gives 1.5 with "K". Only Spanish gets a billions
        // suffix, so elsewhere 1,200,000,000 becomes "1200M".
        val (formatCount, append) = when {
            count >= 1000000000 && locale.language == "es" -> {
                // 超过十亿
                count / 1000000000f to "mil millones"
            }
            count >= 1000000 -> {
                // 超过百万
                count / 1000000f to if (locale.language == "es") "millones" else "M"
            }
            count >= 1000 -> {
                // 超过一千
                count / 1000f to if (locale.language == "es") "mil" else "K"
            }
            else -> {
                count.toFloat() to ""
            }
        }
        // Keeps at most one decimal and no trailing zero. For example, 1,234 becomes 1.234, then
        // "1.2K" (the separator follows the default locale), and 999 stays "999".
        return DecimalFormat("####.#").format(formatCount)
                .replaceFirst("\\.[0]+$".toRegex(), "") + append
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /** The report button's listener under the name ViewClickListener 1 reads. */
    var copyRightClickListener: (() -> Unit)?
        get() = listenerReport
        set(value) { listenerReport = value }
}
