package com.elritix.data.network

import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import com.elritix.data.network.model.UpdateBookListModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The app's REST service. Each path is the method's name.
 */
interface RemoteApi {

    // store

    @GET("getChannelMoreRecommend")
    fun getChannelMoreRecommend(
        @Query("userId") userId: Int,
        @Query("section") section: Int,
        @Query("num") num: Int,
        @Query("channelId") channelId: String
    ): Single<UpdateBookListModel>

    @GET("getSubRecommend")
    fun getSubRecommend(@Query("section") section: Int, @Query("userId") userId: Int): Single<SubRecommendModel>

    @GET("getChannelRecommend")
    fun getChannelRecommend(@Query("channelId") channelId: String, @Query("section") section: Int): Single<SubRecommendModel>

    @GET("getStoreMoreRecommend")
    fun getStoreMoreRecommend(
        @Query("userId") userId: Int,
        @Query("section") section: Int,
        @Query("num") num: Int,
        @Query("channelId") channelId: String
    ): Single<List<BookModel>>

    @GET("getNewTypeStoreRecommend")
    fun getNewTypeStoreRecommend(@Query("section") section: Int, @Query("vipNum") vipNum: Int): Single<List<StoreRecommendModel>>

    @GET("getDiscountList")
    fun getDiscountList(@Query("page") page: Int, @Query("size") size: Int, @Query("section") section: Int): Single<StoreRecommendModel>

    @GET("getChannelList")
    fun getChannelList(@Query("section") section: Int): Single<DiscoverChannelListModel>

    // book

    // shelf

    // rank, search and recommend

    // comment

    // auth, user and vip

    // purchase

    // benefits, acts and ads

    // system, reports and profile
}
