/*
 * Acts as the success callback for the more-books request, forwarding each Resource to the view
 * model's moreRecommendsSubject.
 */
package app.framework.common.ui.home.channel

import app.model.Book
import resource.Resource

internal class RecommendRequestConsumer(private val model: ChannelRecommendViewModel) :
    (Resource<List<Book>>) -> Unit {
    override fun invoke(resource: Resource<List<Book>>) {
        model.moreRecommendsSubject.onNext(resource)
    }
}
