package repository

import app.model.Book
import app.model.RecommendBook2
import app.model.SubRecommend
import app.model.UpdateBookList
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * The store's recommendations: the home feed, channel pages and the lists under them.
 */
interface StoreRepository {

    fun getChannelMoreRecommend(section: Int, channelId: String, userId: Int?, num: Int?): Single<UpdateBookList>

    fun getSubRecommend(section: Int, userId: Int?): Single<SubRecommend>

    fun getExclusiveRecommend(channelId: String, normalLimit: Int?, refresh: Boolean): Flowable<List<RecommendBook2>>

    fun getChannelRecommend(channelId: String, userId: Int?): Single<SubRecommend>

    fun getStoreMoreRecommend(section: Int, userId: Int?, num: Int?, channelId: String): Single<List<Book>>

    fun getNewTypeStoreRecommend(normalLimit: Int?, refresh: Boolean, vipNum: Int): Flowable<List<RecommendBook2>>

    fun getDiscountList(page: Int, section: Int): Single<RecommendBook2>
}
