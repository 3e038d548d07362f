/*
 * Adds the book to the library or removes it, choosing by the fragment's inLibrary flag. Both
 * paths run the repository work on the IO scheduler and report the new state through bookFav.
 * BookFavFunction then updates the button and the flag.
 */
package app.framework.common.ui.bookdetail

import androidx.core.os.bundleOf
import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.analytics.EventLogger
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

internal class AddToLibraryListener(
  private val fragment: BookDetailFragment
) : (Unit) -> Unit {

  override fun invoke(unit: Unit) {
    if (fragment.inLibrary) {
      val vm = fragment.bookViewModel()
      // Removal reports false only when it completes, so bookFav gets no emission if it fails.
      val disposable = Completable.fromAction { vm.bookRepository.removeFromLibrary(vm.bookId) }
        .subscribeOn(Schedulers.io())
        .doOnComplete { vm.bookFav.onNext(false) }
        .subscribe()
      // The subscription is added to the view model's disposables so it is disposed along with the
      // rest of its work.
      vm.disposables.add(disposable)
    } else {
      val vm = fragment.bookViewModel()
      // If the add fails it reports false, and if it succeeds it reports true.
      val disposable = vm.bookRepository.addToLibrary(vm.bookId)
        .subscribeOn(Schedulers.io())
        .doOnError { vm.bookFav.onNext(false) }
        .doOnComplete { vm.bookFav.onNext(true) }
        .subscribe()
      vm.disposables.add(disposable)
      // Analytics are logged as soon as the add starts, before its result is known.
      AnalyticsHolder.setBookId(fragment.bookId)
      AnalyticsHolder.mFbLogger.logEvent(
        "fb_mobile_add_to_wishlist",
        bundleOf("position" to "detail")
      )
      AnalyticsHolder.mAnalytics.trackAddToWishlist()
      EventLogger.logBookAddToLibrary(
        fragment.bookId, fragment.book?.status.toString(), true, "1"
      )
    }
  }

}
