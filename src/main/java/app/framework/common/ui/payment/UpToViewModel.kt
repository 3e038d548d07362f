/*
 * Holds the bonus percentage shown for top-ups and the per-book values fed by
 * DownloadListCallback. For any type other than 4, init subscribes to the repository's stored
 * top-up value and, when the store count is positive, requests the payment channel list once. That
 * request takes the largest product bonusPercent, saves it to preferences, invalidates the related
 * RxStore entry and emits it. Both paths keep upTo as the last emitted value. All subscriptions
 * are disposed in onCleared.
 */
package app.framework.common.ui.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.common.transform.RxStore
import com.elritix.data.BookDataRepository
import com.elritix.data.PurchaseDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import kotlin.math.max

class UpToViewModel(
    private val platforms: List<String>,
    private val type: Int
) : ViewModel() {
    private val disposables = CompositeDisposable()
    private val purchaseRepository = RepositoryProvider.getPurchaseRepository() as PurchaseDataRepository
    private val bookRepository = RepositoryProvider.getBookRepository() as BookDataRepository
    val upToSubject = BehaviorSubject.create<Int>()
    val downloadSubject = BehaviorSubject.create<Pair<Int, Int>>()
    /**
     * Type 1 maps to "app" and every other type maps to "dialog". The result is part of both the
     * preference key and the RxStore key.
     */
    private val sourceLazy = lazy { if (type == 1) "app" else "dialog" }
    private val source: String by sourceLazy
    val downloadProgress = LinkedHashMap<Int, Int>()
    /**
     * This is the last value pushed to upToSubject, and it is used to skip repeated values.
     */
    private var upTo = 0

    init {
        // init sends only one value, so the debounce simply delays the request by 250 ms.
        val debounceSubject = PublishSubject.create<Int>()
        // Type 4 does not track the top-up value at all.
        if (type != 4) {
            disposables.add(
                debounceSubject
                    .debounce(250, TimeUnit.MILLISECONDS)
                    .flatMapCompletable {
                        // 1 = Google Play only, 2 = Huawei only, 0 = anything else
                        val platformType = when {
                            // ["googleplay"] gives 1, ["huawei"] gives 2, while ["googleplay",
                            // "huawei"] or an empty list gives 0.
                            platforms.size != 1 -> 0
                            platforms.contains("googleplay") -> 1
                            platforms.contains("huawei") -> 2
                            else -> 0
                        }
                        purchaseRepository.getPaymentChannelsPayList(platformType, source)
                            .doOnSuccess {
                                var value = 0
                                // An empty product list yields 0.
                                it.products.forEach { product -> value = max(value, product.bonusPercent) }
                                upTo = value
                                val store = purchaseRepository.coreStore
                                // With source "app" the key is mine_top_up_value_<userId>_app, so
                                // each user and source has its own entry.
                                store.preferences.m("mine_top_up_value_${store.userId()}_$source", value)
                                RxStore.invalidate("purchase_up_to_$source")
                                upToSubject.onNext(value)
                            }
                            .toCompletable()
                            .onErrorComplete()
                    }
                    .subscribe()
            )

            disposables.add(
                purchaseRepository.getTopUpValue(source)
                    .doOnNext {
                        // Only values that differ from upTo are forwarded.
                        if (it != upTo) {
                            upTo = it
                            upToSubject.onNext(upTo)
                        }
                    }
                    .subscribe()
            )

            if (RepositoryProvider.getStoreCount() > 0) {
                debounceSubject.onNext(1)
            } else {
                // upTo can be non-zero here only if getTopUpValue emitted synchronously during
                // subscription above.
                if (upTo != 0) {
                    upTo = 0
                    upToSubject.onNext(upTo)
                }
            }
        }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class UpToViewModelFactory(
        private val platforms: List<String>,
        private val type: Int
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other class makes the factory throw. The cast is unchecked, but it holds because
            // the class is assignable.
            if (modelClass.isAssignableFrom(UpToViewModel::class.java)) {
                return UpToViewModel(
                    platforms,
                    type
                ) as T
            } else {
                throw IllegalArgumentException("No such ViewModel.")
            }
        }
    }
}
