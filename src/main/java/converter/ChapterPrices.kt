package converter

import app.model.ChapterPrice
import com.elritix.data.network.model.BookSubscriptionModel

/** The subscribed chapter ids of a book; isSubscribed marks the whole book. */
fun BookSubscriptionModel.toChapterPrice(): ChapterPrice = ChapterPrice(price, isSubscribed)
