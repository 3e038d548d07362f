/*
 * Subclasses of the end page's row models supply each row's layout and setters that return the
 * model, so they chain inside a builder block. The ModelCollector extensions each build one row,
 * run the block on it and add it. The coupon row and the top recommend row also compare their
 * data's selected flag in equals, so a change of that flag alone makes a row unequal to the old
 * one. ChapterContentView sets the locale its text is laid out in.
 */
package app.framework.common.ui.reader.end.epoxy_model

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.model.DedicatedData
import app.model.EndPageBook
import com.airbnb.epoxy.ModelCollector
import com.meetstory.app.R
import java.util.Locale

/** The end page's rows, in the form a model processor would generate, and their builders. */
class EndBookCouponItem_ : EndBookCouponItem() {
    override fun getDefaultLayout(): Int = R.layout.item_end_book_coupon

    /**
     * Returns this model, so setters chain inside the builder block.
     */
    fun dedicatedData(dedicatedData: DedicatedData) = apply { this.dedicatedData = dedicatedData }

    fun listener(listener: () -> Unit) = apply { this.listener = listener }

    /**
     * Two coupon rows are equal only when the base fields, the data and the data's selected flag
     * all match.
     */
    override fun equals(other: Any?) = other is EndBookCouponItem_ && super.equals(other) &&
        dedicatedData == other.dedicatedData && dedicatedData.selected == other.dedicatedData.selected

    /**
     * Leaving selected out of the hash still agrees with equals, because equal rows have equal
     * data and therefore equal hashes.
     */
    override fun hashCode() = 31 * super.hashCode() + dedicatedData.hashCode()
}

class EndBookGiftShareItem_ : EndBookGiftShareItem() {
    override fun getDefaultLayout(): Int = R.layout.item_end_book_gift_share

    fun listener(listener: (Int) -> Unit) = apply { this.listener = listener }
}

class EndBookRecommendItem_ : EndBookRecommendItem() {
    override fun getDefaultLayout(): Int = R.layout.item_end_book_recommend

    fun book(book: EndPageBook) = apply { this.book = book }

    /**
     * A recommend row compares only its book; it has no separate selected check.
     */
    override fun equals(other: Any?) = other is EndBookRecommendItem_ && super.equals(other) && book == other.book

    override fun hashCode() = 31 * super.hashCode() + book.hashCode()
}

class EndBookRecommendTopItem_ : EndBookRecommendTopItem() {
    override fun getDefaultLayout(): Int = R.layout.item_end_book_recommend_top

    fun endPageBook(endPageBook: EndPageBook) = apply { this.endPageBook = endPageBook }

    fun listener(listener: () -> Unit) = apply { this.listener = listener }

    override fun equals(other: Any?) = other is EndBookRecommendTopItem_ && super.equals(other) &&
        endPageBook == other.endPageBook && endPageBook.selected == other.endPageBook.selected

    override fun hashCode() = 31 * super.hashCode() + endPageBook.hashCode()
}

class EndBookTitleItem_ : EndBookTitleItem() {
    override fun getDefaultLayout(): Int = R.layout.end_book_title
}

/**
 * Unlike the other builders, the block here sees only the EndBookStatusItemModelBuilder setters,
 * not the model itself.
 */
fun ModelCollector.endBookStatusItem(block: EndBookStatusItemModelBuilder.() -> Unit) =
    add(EndBookStatusItemModel().apply(block))

/**
 * Each call adds exactly one new row, with the fields set by the block before it is added.
 */
fun ModelCollector.endBookCouponItem(block: EndBookCouponItem_.() -> Unit) = add(EndBookCouponItem_().apply(block))

fun ModelCollector.endBookGiftShareItem(block: EndBookGiftShareItem_.() -> Unit) = add(EndBookGiftShareItem_().apply(block))

fun ModelCollector.endBookRecommendItem(block: EndBookRecommendItem_.() -> Unit) = add(EndBookRecommendItem_().apply(block))

fun ModelCollector.endBookRecommendTopItem(block: EndBookRecommendTopItem_.() -> Unit) =
    add(EndBookRecommendTopItem_().apply(block))

fun ModelCollector.endBookTitleItem(block: EndBookTitleItem_.() -> Unit) = add(EndBookTitleItem_().apply(block))

/** A recommended book's first chapter text, laid out for the language of the book's section. */
class ChapterContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    fun setLang(lang: String) {
        // An empty tag falls back to the device's default locale; otherwise a tag such as "ja"
        // picks the locale.
        textLocale = if (lang.isEmpty()) Locale.getDefault() else Locale.forLanguageTag(lang)
    }
}
