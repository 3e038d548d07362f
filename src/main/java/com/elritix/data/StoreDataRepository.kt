/*
 * Implements StoreRecommendRepository methods over dataSource. Plain calls return the remote api's
 * Single, composed with ExceptionTransform.transformerSingle() and mapped through ModelMappers.
 * The feed methods build cold Flowables that run on the io scheduler. On subscription they read a
 * stored JSON list through store.g and emit it when refresh is false and the list is non-empty.
 * Otherwise they call the api, sending a success to a CacheWriter, which stores and emits it, and
 * a failure to a Fallback. Each writer's data key must equal the key read here.
 */
package com.elritix.data

import android.annotation.SuppressLint
import app.model.Banner
import app.model.Book
import app.model.DiscoverChannelList
import app.model.RecommendBook2
import app.model.StoreNavigation
import app.model.SubRecommend
import app.model.UpdateBookList
import com.squareup.moshi.Types
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.commentcache.CacheClient
import com.elritix.data.network.model.DiscoverChannelListModelJsonAdapter
import com.elritix.data.network.model.BannerModel
import com.elritix.data.network.model.StoreNavigationModel
import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import mapper.ModelMappers
import repository.StoreRepository
import java.util.concurrent.TimeUnit

class StoreDataRepository(val dataSource: AppStore) : StoreRepository {

    val cacheTtlMillis = TimeUnit.MINUTES.toMillis(5)
    val retryDelayMillis = TimeUnit.SECONDS.toMillis(0)

    override fun getChannelMoreRecommend(
        section: Int,
        channelId: String,
        userId: Int?,
        num: Int?
    ): Single<UpdateBookList> {
        // A null userId falls back to store.i() and a null num to 12. The api takes userId,
        // section, num, channelId, which is not this method's parameter order.
        return dataSource.remoteProvider.api.getChannelMoreRecommend(
            userId ?: dataSource.store.i(), section, num
                ?: 12, channelId
        )
            .compose(ExceptionTransform.transformerSingle())
            .map { updateBookListModel ->
                UpdateBookList(
                    updateBookListModel.title,
                    updateBookListModel.list.map { bookModel -> ModelMappers.toBook(bookModel) }
                )
            }
    }

    override fun getSubRecommend(section: Int, userId: Int?): Single<SubRecommend> {
        return dataSource.remoteProvider.api.getSubRecommend(section, userId ?: dataSource.store.i())
            .compose(ExceptionTransform.transformerSingle())
            .map { ModelMappers.toSubRecommend(it) }
    }

    /**
     * Because of subscribeOn, the cache read and the api call run on Schedulers.io(). Every
     * emitted section of type "tj" has its books shuffled before mapping, on cache hits too. For
     * example, [a, b, c] may come out as [c, a, b] once and [b, c, a] on the next subscription.
     */
    override fun getExclusiveRecommend(
        channelId: String,
        normalLimit: Int?,
        refresh: Boolean
    ): Flowable<List<RecommendBook2>> =
        Flowable.create(
            ExclusiveRecommendOnSubscribe(normalLimit, this, channelId, refresh),
            BackpressureStrategy.BUFFER
        ).subscribeOn(Schedulers.io())
            .map { list ->
                list.map { item ->
                    ModelMappers.toRecommendBook(
                        if (item.type == "tj") item.copy(
                            books = item.books.shuffled()
                        ) else item
                    )
                }
            }

    /**
     * Runs once per subscriber. It chooses between the stored list and a network fetch, and
     * whichever path it takes finishes the emitter.
     */
    private class ExclusiveRecommendOnSubscribe(
        private val normalLimit: Int?,
        private val repository: StoreDataRepository,
        private val channelId: String,
        private val refresh: Boolean
    ) : FlowableOnSubscribe<List<StoreRecommendModel>> {

        @SuppressLint("CheckResult")
        override fun subscribe(emitter: FlowableEmitter<List<StoreRecommendModel>>) {
            val source = repository.dataSource
            // sect chooses both the cache entry and the api's second argument; it comes from
            // store.i() when normalLimit is null.
            val sect = normalLimit ?: source.store.i()
            val userId = source.userId().toString()
            val cached = source.store.g(
                "${source.store.d()}:exclusive_recommend_${sect}_${channelId}_$userId",
                ""
            )
            // A blank stored string counts as no cache. Malformed JSON makes Moshi throw, and
            // Flowable.create delivers that throw as onError.
            val recommend =
                if (cached.isNotBlank()) (source.store.a as CacheClient).moshi()
                    .adapter<List<StoreRecommendModel>>(
                        Types.newParameterizedType(
                            List::class.java,
                            StoreRecommendModel::class.java
                        )
                    ).fromJson(cached) else null
            // Serve the cached list unless a refresh is requested
            if (!refresh && !recommend.isNullOrEmpty()) {
                emitter.onNext(recommend)
                emitter.onComplete()
                // Returning here skips the api call, so a cache hit never rewrites the stored
                // list.
                return
            }
            // The Disposable is not kept, hence the CheckResult suppression. On a refresh the
            // earlier list still goes to the fallback, which emits it if the request fails.
            source.remoteProvider.api.getChannelRecommend(channelId, sect)
                .subscribe(
                    ExclusiveRecommendCacheWriter(repository, sect, channelId, emitter),
                    ExclusiveRecommendFallback(recommend, refresh, emitter)
                )
        }
    }

    /**
     * No cache is read or written here. The api's second argument is userId, or store.i() when it
     * is null.
     */
    override fun getChannelRecommend(channelId: String, userId: Int?): Single<SubRecommend> {
        return dataSource.remoteProvider.api.getChannelRecommend(channelId, userId ?: dataSource.store.i())
            .compose(ExceptionTransform.transformerSingle())
            .map { ModelMappers.toSubRecommend(it) }
    }

    override fun getStoreMoreRecommend(
        section: Int,
        userId: Int?,
        num: Int?,
        channelId: String
    ): Single<List<Book>> {
        // A null num defaults to 12 and a null userId to store.i(); userId goes first to the api.
        return dataSource.remoteProvider.api.getStoreMoreRecommend(
            userId ?: dataSource.store.i(), section,
            num ?: 12, channelId
        )
            .compose(ExceptionTransform.transformerSingle())
            .map { list -> list.map { model -> ModelMappers.toBook(model) } }
    }

    /**
     * Same pipeline as getExclusiveRecommend, including the "tj" shuffle. vipNum reaches only the
     * api call, not the cache key.
     */
    override fun getNewTypeStoreRecommend(
        normalLimit: Int?,
        refresh: Boolean,
        vipNum: Int
    ): Flowable<List<RecommendBook2>> =
        Flowable.create(
            NewTypeStoreRecommendOnSubscribe(normalLimit, this, refresh, vipNum),
            BackpressureStrategy.BUFFER
        ).subscribeOn(Schedulers.io())
            .map { list ->
                list.map { item ->
                    ModelMappers.toRecommendBook(
                        if (item.type == "tj") item.copy(
                            books = item.books.shuffled()
                        ) else item
                    )
                }
            }

    /**
     * Its key has no channelId and its fallback ignores refresh, so a failed request after a cache
     * miss always errors.
     */
    private class NewTypeStoreRecommendOnSubscribe(
        private val normalLimit: Int?,
        private val repository: StoreDataRepository,
        private val refresh: Boolean,
        private val vipNum: Int
    ) : FlowableOnSubscribe<List<StoreRecommendModel>> {
        @SuppressLint("CheckResult")
        override fun subscribe(emitter: FlowableEmitter<List<StoreRecommendModel>>) {
            val source = repository.dataSource
            val sect = normalLimit ?: source.store.i()
            val userId = source.userId().toString()
            // For example, sect 3 and user 15 give store.d() + ":store_recommend_new_type3_15",
            // the string NewTypeStoreRecommendCacheWriter writes.
            val cached = source.store.g(
                "${source.store.d()}:store_recommend_new_type${sect}_$userId",
                ""
            )
            val recommend =
                if (cached.isNotBlank()) (source.store.a as CacheClient).moshi()
                    .adapter<List<StoreRecommendModel>>(
                        Types.newParameterizedType(
                            List::class.java,
                            StoreRecommendModel::class.java
                        )
                    ).fromJson(cached) else null
            // Serve the cached list unless a refresh is requested
            if (!refresh && !recommend.isNullOrEmpty()) {
                emitter.onNext(recommend)
                emitter.onComplete()
                return
            }
            source.remoteProvider.api.getNewTypeStoreRecommend(sect, vipNum)
                .subscribe(
                    NewTypeStoreRecommendCacheWriter(repository, sect, emitter),
                    NewTypeStoreRecommendFallback(recommend, emitter)
                )
        }
    }

    /** The cached JSON list under key, or null when there is none. */
    private inline fun <reified T> cachedList(key: String): List<T>? {
        val cached = dataSource.store.g(key, "")
        // T must be reified so that T::class.java can build the List<T> type Moshi needs, which is
        // why the function is inline.
        return if (cached.isNotBlank()) (dataSource.store.a as CacheClient).moshi().adapter<List<T>>(
            Types.newParameterizedType(List::class.java, T::class.java)
        ).fromJson(cached) else null
    }

    /** A channel's banners, cached under the keys StoreBannerCacheWriter writes. */
    fun getStoreBanner(normalLimit: Int?, channelId: Int, refresh: Boolean): Flowable<List<Banner>> =
        Flowable.create<List<BannerModel>>({ emitter ->
            val sect = normalLimit ?: dataSource.store.i()
            // sect is computed inside the lambda, so store.i() is read on the io thread at each
            // subscription. this in the handlers is the repository.
            val banner = cachedList<BannerModel>("${dataSource.store.d()}:store_banner${sect}_${dataSource.userId()}_$channelId")
            // A non-refresh call with a non-empty list ends here. Otherwise the api's result goes
            // to StoreBannerCacheWriter and a failure goes to StoreBannerFallback.
            if (!refresh && !banner.isNullOrEmpty()) {
                emitter.onNext(banner)
                emitter.onComplete()
            } else dataSource.remoteProvider.api.getStoreBanner(sect, channelId)
                .subscribe(StoreBannerCacheWriter(this, sect, channelId, emitter), StoreBannerFallback(banner, refresh, emitter))
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).map(StoreBannerMapper())

    /** The store's navigation entries, cached under the keys StoreNavigationCacheWriter writes (no store.d() prefix). */
    fun getStoreNavigation(normalLimit: Int?, refresh: Boolean): Flowable<List<StoreNavigation>> {
        // sect is computed at call time, outside the lambda, because StoreNavigationMapper needs
        // it when the chain is built.
        val sect = normalLimit ?: dataSource.store.i()
        return Flowable.create<List<StoreNavigationModel>>({ emitter ->
            val navigation = cachedList<StoreNavigationModel>("store_navigation${sect}_${dataSource.userId()}")
            if (!refresh && !navigation.isNullOrEmpty()) {
                emitter.onNext(navigation)
                emitter.onComplete()
            } else dataSource.remoteProvider.api.getStoreNavigation(sect)
                .subscribe(StoreNavigationCacheWriter(this, sect, emitter), StoreNavigationFallback(navigation, refresh, emitter))
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).map(StoreNavigationMapper(sect))
    }

    /** The store's recommend sections, cached under the keys StoreRecommendCacheWriter writes. */
    fun getStoreRecommend(normalLimit: Int?, refresh: Boolean): Flowable<List<RecommendBook2>> =
        Flowable.create<List<StoreRecommendModel>>({ emitter ->
            val sect = normalLimit ?: dataSource.store.i()
            // For example, sect 2 and user 15 give store.d() + ":store_recommend2_15".
            // StoreRecommendMapper does no "tj" shuffle.
            val recommend = cachedList<StoreRecommendModel>("${dataSource.store.d()}:store_recommend${sect}_${dataSource.userId()}")
            if (!refresh && !recommend.isNullOrEmpty()) {
                emitter.onNext(recommend)
                emitter.onComplete()
            } else dataSource.remoteProvider.api.getStoreRecommend(sect)
                .subscribe(StoreRecommendCacheWriter(this, sect, emitter), StoreRecommendFallback(recommend, refresh, emitter))
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).map(StoreRecommendMapper())

    /**
     * Passes a fixed 10 between page and section. The single response maps to one RecommendBook2,
     * with no cache.
     */
    override fun getDiscountList(page: Int, section: Int): Single<RecommendBook2> =
        dataSource.remoteProvider.api.getDiscountList(page, 10, section)
            .compose(ExceptionTransform.transformerSingle()).map { ModelMappers.toRecommendBook(it) }

    /**
     * The stored model is parsed when this method is called, not on subscription, so a parse error
     * throws to the caller.
     */
    fun getChannelList(refresh: Boolean): Single<DiscoverChannelList> {
        val section = dataSource.store.i()
        // Despite its name, this holds the cache key, with store.d() appended, not prefixed; for
        // example, section 4 gives "discover_channel_list4" + store.d().
        val time = "discover_channel_list$section${dataSource.store.d()}"
        val list = dataSource.store.g(time, "")
        val model =
            if (list.isNotBlank()) DiscoverChannelListModelJsonAdapter((dataSource.store.a as CacheClient).moshi())
                .fromJson(list) else null
        // On a refresh or a missing model, doOnSuccess passes the raw model's JSON to store.o
        // before mapping, so the adapter above reads that same form back.
        return if (refresh || model == null) {
            dataSource.remoteProvider.api.getChannelList(
                section
            ).compose(ExceptionTransform.transformerSingle()).doOnSuccess {
                dataSource.store.o(
                    time,
                    DiscoverChannelListModelJsonAdapter((dataSource.store.a as CacheClient).moshi()).toJson(it)
                )
            }.map { ModelMappers.toChannelList(it) }
        } else Single.just(ModelMappers.toChannelList(model))
    }
}
