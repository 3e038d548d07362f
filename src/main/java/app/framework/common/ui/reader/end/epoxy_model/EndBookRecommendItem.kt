/*
 * Binds one recommended book row on the end page: name, category, rating and cover, plus a preview
 * of the book's first chapter when it has one. The chapter group is set visible or gone on every
 * bind, so a recycled row never keeps another book's chapter block.
 */
package app.framework.common.ui.reader.end.epoxy_model

import android.view.View
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.meetstory.app.R
import app.ui.binding.ItemEndBookRecommendBinding
import app.model.EndPageBook
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions as CrossFadeOptions

@EpoxyModelClass
abstract class EndBookRecommendItem : ViewBindingEpoxyModelWithHolder<ItemEndBookRecommendBinding>() {
    @EpoxyAttribute
    lateinit var book: EndPageBook

    override fun ItemEndBookRecommendBinding.bind() {
        bookName.text = book.name
        // Stores the book id on the name view's tag, so the id travels with the view.
        bookName.tag = book.bookId
        bookCategory.text = book.subclassName
        bookRating.rating = book.score
        Glide.with(bookCover).load(book.cover?.vert ?: "").error(R.drawable.default_cover).placeholder(R.drawable.place_holder_cover)
                .transition(CrossFadeOptions.withCrossFade())
                .into(bookCover)
        // Only the first chapter is previewed. An empty chapter list hides the whole chapter
        // group.
        if (book.chapters.isNotEmpty()) {
            chapterGroup.visibility = View.VISIBLE
            chapterTitle.text = book.chapters[0].title
            // The chapter text and its language are set only when the first chapter's content is
            // non-empty.
            if (book.chapters[0].content.isNotEmpty()) {
                chapterContent.text = book.chapters[0].content
                // The book's section decides the language used to lay out the chapter text.
                chapterContent.setLang(when (book.sectionId) {
                    // For example, sections 1 and 2 both give zh and section 7 gives en. Any id
                    // not listed, such as 3, takes the else branch.
                    1, 2 -> "zh"
                    7 -> "en"
                    9 -> "es"
                    17 -> "th"
                    21 -> "ru"
                    else -> ""
                })
            }
        } else {
            chapterGroup.visibility = View.GONE
        }
    }
}
