package com.elritix.data.network

import com.elritix.data.network.model.AResultModel
import com.elritix.data.network.model.BResultModel
import com.elritix.data.network.model.BalanceModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.DedicatedDataModel
import com.elritix.data.network.model.LastPageBookInfoModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.RechargeSuccessModel
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.request.BookBatchModel
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import com.elritix.data.network.model.UpdateBookListModel
import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.model.ActOperationAllModel
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.ActQuickMapModel
import com.elritix.data.network.model.AdsConfigModel
import com.elritix.data.network.model.AppVersionNewModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.CheckInModel
import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.data.network.model.PopupActListModel
import com.elritix.data.network.model.ShareInfoModel
import com.elritix.data.network.model.WelfareSignModel
import com.elritix.data.network.request.WelfareReceiveModel
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.Part
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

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

    @GET("getLastPageBookInfo")
    fun getLastPageBookInfo(@Query("bookId") bookId: Int): Single<BResultModel<LastPageBookInfoModel>>

    @GET("getChapterNew")
    fun getChapterNew(
        @Query("bookId") bookId: Int,
        @Query("chapterId") chapterId: Int,
        @Query("userKey") userKey: Int
    ): Single<ChapterDetailNewModel>

    @POST("getBooksBatch")
    fun getBooksBatch(@Body body: BookBatchModel): Single<List<BookModel>>

    @GET("getDedicatedCouponInfo")
    fun getDedicatedCouponInfo(@Query("id") id: Int): Single<BResultModel<DedicatedDataModel>>

    // shelf

    // rank, search and recommend

    @GET("getRecommend")
    fun getRecommend(@Query("type") type: String, @Query("id") id: Int, @Query("parentId") parentId: Int?): Single<RecommendModel>

    @GET("queryBooksInFolder")
    fun queryBooksInFolder(
        @Query("folderId") folderId: Int,
        @Query("page") page: Int,
        @Query("num") num: Int,
        @Query("minWords") minWords: Float,
        @Query("maxWords") maxWords: Float,
        @Query("folderName") folderName: String
    ): Single<List<BookModel>>

    // comment

    // auth, user and vip

    @GET("getUserVipOwner")
    fun getUserVipOwner(): Single<UserVipOwnerModel>

    // purchase

    @GET("getBalance")
    fun getBalance(): Single<BalanceModel>

    @GET("getProductList")
    fun getProductList(@QueryMap query: Map<String, String>): Single<AResultModel<List<PurchaseProductModel>>>

    @POST("completeHuaWeiOrder")
    fun completeHuaWeiOrder(@QueryMap query: Map<String, String>): Single<RechargeSuccessModel>

    @POST("completeGooglePlayOrder")
    fun completeGooglePlayOrder(@QueryMap query: Map<String, String>): Single<RechargeSuccessModel>

    // benefits, acts and ads

    @GET("listBenefits")
    fun listBenefits(): Single<BenefitsModel>

    @POST("receiveWelfare")
    fun receiveWelfare(@Body body: WelfareReceiveModel): Single<MessageModel>

    @GET("finishBenefits")
    fun finishBenefits(@Query("type") type: Int): Single<MessageModel>

    @GET("checkIn")
    fun checkIn(@Query("userId") userId: Int, @Query("type") type: Int): Single<CheckInModel>

    @GET("getActOperation")
    fun getActOperation(@Query("popPosition") popPosition: Int): Single<ActOperationListModel>

    @GET("getWelfareSign")
    fun getWelfareSign(): Single<WelfareSignModel>

    @GET("listActOperationAll")
    fun listActOperationAll(@Query("nextId") nextId: String, @Query("size") size: Int): Single<ActOperationAllModel>

    @GET("getActQuick")
    fun getActQuick(): Single<ActQuickMapModel>

    @get:GET("adsConfig")
    val adsConfig: Single<AdsConfigModel>

    @GET("getPopupActs")
    fun getPopupActs(): Single<PopupActListModel>

    // system, reports and profile

    @get:GET("updateNew")
    val updateNew: Single<AppVersionNewModel>

    @GET("bindApp")
    fun bindApp(
        @Query("inviterId") inviterId: String,
        @Query("inviteCode") inviteCode: String,
        @Query("deviceUuid") deviceUuid: String,
        @Query("bindChannelId") bindChannelId: String
    ): Single<MessageModel>

    @get:GET("systemWarn")
    val systemWarn: Single<ActOperationModel>

    @GET("reportBook")
    fun reportBook(@Query("bookId") bookId: Int, @Query("chapterId") chapterId: Int, @Query("type") type: String): Single<MessageModel>

    @GET("reportChapter")
    fun reportChapter(
        @Query("bookId") bookId: Int,
        @Query("chapterId") chapterId: Int,
        @Query("reasonId") reasonId: Int
    ): Single<ComplaintChapterModel>

    @GET("blockUser")
    fun blockUser(@Query("id") id: String): Single<MessageModel>

    @GET("reportComment")
    fun reportComment(@Query("bookId") bookId: Int, @Query("chapterId") chapterId: Int): Single<ComplaintChapterModel>

    @POST("submitChapterIssues")
    fun submitChapterIssues(@Body body: Map<String, String?>): Single<MessageModel>

    @Multipart
    @POST("submitWebError")
    fun submitWebError(
        @Part("content") content: RequestBody,
        @Part("url") url: String?,
        @Part photo: MultipartBody.Part?
    ): Single<MessageModel>

    @GET("getShareInfo")
    fun getShareInfo(@Query("cashRewardStatus") cashRewardStatus: Int, @Query("chapterCount") chapterCount: Int): Single<ShareInfoModel>

    @GET("followAuthor")
    fun followAuthor(@Query("authorId") authorId: Int, @Query("status") status: Int): Single<MessageModel>

    @GET("setUserLang")
    fun setUserLang(@Query("lang") lang: String): Single<MessageModel>
}
