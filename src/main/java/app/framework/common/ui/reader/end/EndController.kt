/*
 * Builds the end-of-book page as Epoxy models from data supplied piecemeal through setters. Each
 * setter stores its value and asks for a rebuild; buildModels then emits status, coupon,
 * gift-share, recommendation carousel and single recommendation rows in that fixed order, skipping
 * any whose data is null. Nothing is emitted until setBook is called, so data set earlier waits
 * and appears on that first rebuild. Row clicks go to onItemClick with a numeric type code and
 * then to the registered EpoxyOnItemClickListener.
 */
package app.framework.common.ui.reader.end

import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.model_helpers.carouselNoSnapBuilder
import app.framework.common.ui.reader.end.epoxy_model.endBookCouponItem
import app.framework.common.ui.reader.end.epoxy_model.endBookGiftShareItem
import app.framework.common.ui.reader.end.epoxy_model.endBookRecommendItem
import app.framework.common.ui.reader.end.epoxy_model.endBookRecommendTopItem
import app.framework.common.ui.reader.end.epoxy_model.endBookStatusItem
import app.framework.common.ui.reader.end.epoxy_model.endBookTitleItem

import app.model.Book
import app.model.DedicatedData
import app.model.EndPageBook
import app.model.LastPageBookInfo

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.GroupModel_
import com.meetstory.app.R

class EndController : EpoxyController() {


  private var book: Book? = null
  private var lastPageBookInfo: LastPageBookInfo? = null
  private var dedicatedData: DedicatedData? = null
  private var recommends: List<EndPageBook>? = null
  private var endPageBook: EndPageBook? = null

  val recommend: List<EndPageBook>?
    get() = recommends

  /**
   * The whole page is gated on book: with no book, no models are built even if other data is
   * present.
   */
  override fun buildModels() {
    book?.let { book ->
      lastPageBookInfo?.let { info ->
        endBookStatusItem {
          useDefaultId()
          lastPageBookInfo(info)
          book(book)
          listener {
            // Type 21 with the controller's current info rather than the captured value.
            onItemClick(21, lastPageBookInfo)
          }
        }
      }
      dedicatedData?.let { data ->
        endBookCouponItem {
          id("endBookCouponItem")
          dedicatedData(data)
          listener {
            // Type 22 carries the coupon data with extra "claim".
            onItemClick(22, data as Any, "claim")
          }
        }
      }

      endBookGiftShareItem {
        id("endBookGiftShareItem")
        // Forwards the item's own value as the type code, with no data or extra.
        listener { onItemClick(it) }
      }

      recommends?.let { recommends ->
        endBookTitleItem {
          id("endBookTitleItem")
        }

        // Horizontal list of recommended books, hosted in a nested-scroll group
        add(GroupModel_().apply {
          id("nestedScrollableGroup endBook")
          layout(R.layout.nested_scroll_host_group)
          carouselNoSnapBuilder {
            id("carouselNoSnap")
            paddingDp(0)

            itemDecoration(RecommendItemDecoration())

            // Recommendation clicks send type 1 with the book and its list index as a string, e.g.
            // index 2 gives extra "2".
            recommends.forEachIndexed { index, recommend ->
              endBookRecommendTopItem {
                // The index keeps ids distinct when a book id repeats: book 7 at positions 0 and 2
                // gives "endBookRecommendTopItem 7 0" and "endBookRecommendTopItem 7 2".
                id("endBookRecommendTopItem ${recommend.bookId} $index")
                endPageBook(recommend)
                listener { this@EndController.onItemClick(1, recommend, "$index") }
              }

            }
          }
        })

      }
      endPageBook?.let {

        endBookRecommendItem {
          id("endBookRecommendItem")
          book(it)
        }

      }
    }
  }

  fun updateFollow(isFollow: Int) {
    // With no info yet set this stays null, so the status row still does not appear.
    lastPageBookInfo = lastPageBookInfo?.copy(followStatus = isFollow)
    requestModelBuild()
  }

  fun prizeSuccess() {
    // Swaps in a copy marked selected; a null value stays null and no coupon row is built.
    dedicatedData = dedicatedData?.copy()?.apply { selected = true }
    requestModelBuild()
  }

  val continueChapterId: Int?
    get() = endPageBook?.continueChapterId

  val endPageBookId: Int?
    get() = endPageBook?.bookId

  fun setBook(book: Book) {
    this.book = book
    requestModelBuild()
  }

  fun setLastPageBookInfo(lastPageBookInfo: LastPageBookInfo) {
    this.lastPageBookInfo = lastPageBookInfo
    // Without a book a rebuild would show nothing, so it is skipped; setBook later rebuilds with
    // this value.
    this.book ?: return
    requestModelBuild()
  }

  fun setDedicatedData(dedicatedData: DedicatedData) {
    this.dedicatedData = dedicatedData
    this.book ?: return
    requestModelBuild()
  }

  fun setRecommend(recommends: List<EndPageBook>) {
    this.recommends = recommends
    this.book ?: return
    requestModelBuild()
  }

  fun setEndPageBook(endPageBook: EndPageBook) {
    this.endPageBook = endPageBook
    this.book ?: return
    requestModelBuild()
  }

  private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

  /**
   * Does nothing until a listener is registered; the fourth argument is always null here.
   */
  internal fun onItemClick(type: Int, data: Any? = null, extra: String? = null) {
    epoxyOnItemClickListener?.onClick(type, data, extra, null)
  }

  fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?) {
    this.epoxyOnItemClickListener = listener
  }
}
