/*
 * Starts one suggestion lookup per keyword: the previous pending request is first removed from
 * disposables, then the name search is mapped to books, any error becomes an empty list, and
 * SearchBookNameResultHandler publishes the outcome.
 */
package app.framework.common.ui.search.result

import io.reactivex.internal.observers.ConsumerSingleObserver

internal class SearchBookNameObserver(private val viewModel: SearchViewModel) : Function1<String, Unit> {
    override fun invoke(keyword: String) {
        viewModel.pendingObserver?.also {
            viewModel.disposables.remove(it)
        }

        viewModel.run {
            searchRepository
                    .searchBookByName(keyword)
                    .map(SearchBookNameMapper)
                    .onErrorReturn { emptyList() }
                    .doOnSuccess(SearchBookNameResultHandler(keyword, this))
                    .subscribe()
                    .also {
                        // The subscription is kept so that the next keyword's call can remove this
                        // request first.
                        pendingObserver = it as ConsumerSingleObserver<*>
                        disposables.add(it)
                    }
        }
    }
}
