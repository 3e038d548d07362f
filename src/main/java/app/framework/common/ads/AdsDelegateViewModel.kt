/*
 * Streams the ad configs for the page positions it was built with and records ad page views on a
 * background dispatcher. Configs come from the repository flow, are split into single items and
 * filtered by page, then pushed to adConfigSubject. rewardSubject is filled from outside, for
 * example by RewardEarnedListener, and every subscription goes into mDisposable so that onCleared
 * releases it.
 */
package app.framework.common.ads

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.AdsDataRepository
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.AdConfig
import app.model.PageMessage
import repository.AdsRepository

class AdsDelegateViewModel constructor(
  private val positions: List<String>,
  val dataRepository: AdsRepository
) : ViewModel() {

  /**
   * A PublishSubject does not replay, so a subscriber only gets configs emitted after it
   * subscribes.
   */
  val adConfigSubject = PublishSubject.create<AdConfig>()
  val rewardSubject = PublishSubject.create<PageMessage>()

  val mDisposable: CompositeDisposable by lazy { CompositeDisposable() }

  init {
    // Subscribing in init starts the config stream as soon as the ViewModel is created.
    getAdConfig()
  }

  // Forwards the configs of the requested positions to adConfigSubject.
  private fun getAdConfig() {
    // The cast throws ClassCastException if the repository is not an AdsDataRepository.
    val disposable = (dataRepository as AdsDataRepository).getAllConfigFlow()
      .flatMap {
        Flowable.fromIterable(it)
      }
      .filter {
        // Only configs whose page is one of the positions given to this ViewModel are passed on.
        it.page in positions
      }
      .subscribe {
        adConfigSubject.onNext(it)
      }
    mDisposable.add(disposable)
  }

  override fun onCleared() {
    mDisposable.dispose()
  }

  fun decrementAdConfigShowNum(page: String) {
    // The work runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
    viewModelScope.launch {
      withContext(Dispatchers.IO) {
        dataRepository.recordAdPage(page)
      }
    }
  }

  class Factory(private val positions: List<String>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
      // isAssignableFrom also accepts a supertype of AdsDelegateViewModel, and any other class
      // throws.
      modelClass.isAssignableFrom(AdsDelegateViewModel::class.java) -> AdsDelegateViewModel(
        positions,
        RepositoryProvider.getAdsRepository(),
      ) as T
      else -> throw ClassCastException("not BaseFragmentViewModel class")
    }
  }
}
