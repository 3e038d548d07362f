/*
 * Book header showing name, subclass, score, serial status and age-class icon. bindCover needs
 * book to be set. The score and its divider line2 appear only when doubleScore is above zero. A
 * status of 2 shows the finished text in a fixed orange, and any other value shows the publishing
 * text in the accent colour. The age icon and its divider line1 appear only when ageClass is not
 * empty.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.model.Book
import app.ui.binding.BookDetailItemBookCoverHeaderBinding
import com.meetstory.app.R

class DetailCoverHeaderItem(context: Context) : FrameLayout(context, null, 0) {
  lateinit var book: Book

  var listener: (() -> Unit)? = null

  private val binding by lazy {
    val view = LayoutInflater.from(context).inflate(R.layout.book_detail_item_book_cover_header, this, false)
    addView(view)
    BookDetailItemBookCoverHeaderBinding.bind(view)
  }

  fun bindCover() {
    binding.bookName.text = book.name
    binding.subclassName.text = book.subclassName.trim()
    // Rounds half-up to one decimal in the default locale, so 4.25 shows as "4.3" or "4,3".
    binding.itemBookScore.text = String.format("%.1f", book.doubleScore)
    binding.itemBookScore.isVisible = book.doubleScore > 0f
    binding.line2.isVisible = book.doubleScore > 0f

    if (book.status==2){
        binding.bookStatus.text = context.getString(R.string.book_finished_briefness)
        binding.bookStatus.setTextColor(Color.parseColor("#FFAA00"))
    }else{
        binding.bookStatus.text = context.getString(R.string.book_publishing_briefness)
        binding.bookStatus.setTextColor(resources.getColor(R.color.colorAccent))
    }

    if (book.ageClass.isNotEmpty()) {
        binding.bookDetailAgeClass.visibility = View.VISIBLE
         binding.line1.visibility = View.VISIBLE
        binding.bookDetailAgeClass.setImageResource(
                com.bumptech.glide.AppHelpers.ageClassIcon(book.ageClass)
        )
    }else {
        binding.line1.visibility = View.GONE
      binding.bookDetailAgeClass.visibility = View.GONE
    }
  }

}
