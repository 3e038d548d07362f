/*
 * Keeps no state of its own; each call forwards one Recommend value through the view model it
 * holds.
 */
package app.framework.common.ui.search.result

import app.model.Recommend

/**
 * Passes the recommendation unchanged to recommendSubject.
 */
internal class RecommendSubscriber(private val viewModel: SearchViewModel) : Function1<Recommend, Unit> {
    override fun invoke(data: Recommend) {
        viewModel.recommendSubject.onNext(data)
    }
}
