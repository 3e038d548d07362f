/*
 * Retrofit interface for the app's store, book, shelf, search, comment, account, purchase, benefit
 * and profile requests. Retrofit generates the implementation from the annotations: @Query values
 * become URL parameters, @Body objects go through the configured converter, and @Multipart methods
 * send form parts. Every call returns a cold RxJava Single, so no request leaves until it is
 * subscribed and each subscription sends it again. The Single emits the parsed response or fails
 * with the HTTP or parse error. Methods that return ResponseBody skip parsing and hand back the
 * raw body.
 */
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
import com.elritix.data.network.model.BannerModel
import com.elritix.data.network.model.StoreNavigationModel
import com.elritix.data.network.model.SubRecommendModel
import com.elritix.data.network.model.UpdateBookListModel
import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.model.ShelfGradeBookModel
import com.elritix.data.network.model.BatchSubscribeInfoModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.ChapterDownloadListModel
import com.elritix.data.network.model.FanRanksModel
import com.elritix.data.network.model.HistoryPullModel
import com.elritix.data.network.model.NewBookModel
import com.elritix.data.network.model.PromptModel
import com.elritix.data.network.model.ReadLogModel
import com.elritix.data.network.model.ReadingReportModel
import com.elritix.data.network.model.RewardItemModel
import com.elritix.data.network.model.RewardTopThreeModel
import com.elritix.data.network.model.ScoreModel
import com.elritix.data.network.model.SimpleChapterModel
import com.elritix.data.network.model.TortBookInfoModel
import com.elritix.data.network.request.ChapterBatchModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.comment.network.model.CommentModel
import com.elritix.data.comment.network.model.PostCommentResultModel
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.PlaceholderListModel
import com.elritix.data.network.model.SameAuthorBooksModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.model.SearchFilterModel
import com.elritix.data.network.model.SearchHotBookModel
import com.elritix.data.network.model.SearchHotModel
import com.elritix.data.network.request.TagsSearchModel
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
import okhttp3.ResponseBody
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

    /**
     * Both this and getChannelRecommend yield SubRecommendModel; this one is keyed by user, the
     * other by a channelId sent as text.
     */
    @GET("getSubRecommend")
    fun getSubRecommend(@Query("section") section: Int, @Query("userId") userId: Int): Single<SubRecommendModel>

    @GET("getChannelRecommend")
    fun getChannelRecommend(@Query("channelId") channelId: String, @Query("section") section: Int): Single<SubRecommendModel>

    /**
     * Takes the same four parameters as getChannelMoreRecommend, but parses the reply straight
     * into a list of BookModel rather than an UpdateBookListModel wrapper.
     */
    @GET("getStoreMoreRecommend")
    fun getStoreMoreRecommend(
        @Query("userId") userId: Int,
        @Query("section") section: Int,
        @Query("num") num: Int,
        @Query("channelId") channelId: String
    ): Single<List<BookModel>>

    /**
     * The reply is a JSON array, parsed into one StoreRecommendModel per element; vipNum goes out
     * as a plain number.
     */
    @GET("getNewTypeStoreRecommend")
    fun getNewTypeStoreRecommend(@Query("section") section: Int, @Query("vipNum") vipNum: Int): Single<List<StoreRecommendModel>>

    /**
     * Paged by page and size; unlike getStoreRecommend, this parses a single StoreRecommendModel
     * object, not an array.
     */
    @GET("getDiscountList")
    fun getDiscountList(@Query("page") page: Int, @Query("size") size: Int, @Query("section") section: Int): Single<StoreRecommendModel>

    @GET("getChannelList")
    fun getChannelList(@Query("section") section: Int): Single<DiscoverChannelListModel>

    /**
     * channelId is an Int here, while the recommend calls above send it as a String; Retrofit
     * writes both with toString.
     */
    @GET("getStoreBanner")
    fun getStoreBanner(@Query("section") section: Int, @Query("channelId") channelId: Int): Single<List<BannerModel>>

    @GET("getStoreNavigation")
    fun getStoreNavigation(@Query("section") section: Int): Single<List<StoreNavigationModel>>

    @GET("getStoreRecommend")
    fun getStoreRecommend(@Query("section") section: Int): Single<List<StoreRecommendModel>>

    // book

    @GET("getLastPageBookInfo")
    fun getLastPageBookInfo(@Query("bookId") bookId: Int): Single<BResultModel<LastPageBookInfoModel>>

    @GET("getChapterNew")
    fun getChapterNew(
        @Query("bookId") bookId: Int,
        @Query("chapterId") chapterId: Int,
        @Query("userKey") userKey: Int
    ): Single<ChapterDetailNewModel>

    /**
     * The BookBatchModel is serialized into the POST body by the converter; the reply is a plain
     * array of BookModel.
     */
    @POST("getBooksBatch")
    fun getBooksBatch(@Body body: BookBatchModel): Single<List<BookModel>>

    @GET("getDedicatedCouponInfo")
    fun getDedicatedCouponInfo(@Query("id") id: Int): Single<BResultModel<DedicatedDataModel>>

    @GET("getBookCatalog")
    fun getBookCatalog(@Query("bookId") bookId: Int, @Query("start") start: Int, @Query("size") size: Int?): Single<List<SimpleChapterModel>>

    @GET("postScore")
    fun postScore(@Query("bookId") bookId: Int, @Query("type") type: Int, @Query("score") score: Int): Single<MessageModel>

    @GET("searchScore")
    fun searchScore(@Query("bookId") bookId: Int): Single<ScoreModel>

    @GET("getRewardRanking")
    fun getRewardRanking(@Query("bookId") bookId: Int, @Query("num") num: Int): Single<FanRanksModel>

    /**
     * Paged with page and size; type is passed through unchanged, and the reply is a bare JSON
     * array of reward items.
     */
    @GET("getRewardList")
    fun getRewardList(@Query("bookId") bookId: Int, @Query("page") page: Int, @Query("size") size: Int, @Query("type") type: Int): Single<List<RewardItemModel>>

    @GET("sendReward")
    fun sendReward(@Query("bookId") bookId: Int, @Query("prizeId") prizeId: Int, @Query("type") type: Int): Single<MessageModel>

    @GET("rewardTopThree")
    fun rewardTopThree(@Query("bookId") bookId: Int): Single<RewardTopThreeModel>

    @GET("getReadLog")
    fun getReadLog(@Query("bookId") bookId: Int): Single<ReadLogModel>

    /**
     * bookIds and timestamp are strings the caller has already formatted; Retrofit only
     * percent-encodes them and does no joining of lists.
     */
    @GET("pullHistory")
    fun pullHistory(@Query("bookIds") bookIds: String, @Query("endIndex") endIndex: Int, @Query("timestamp") timestamp: String): Single<HistoryPullModel>

    /**
     * Save and delete send their request objects as POST bodies through the converter, not as URL
     * parameters.
     */
    @POST("saveHistory")
    fun saveHistory(@Body body: HistoryCloudSave): Single<MessageModel>

    @POST("deleteHistory")
    fun deleteHistory(@Body body: HistoryCloudDelete): Single<MessageModel>

    /**
     * Shares ChapterBatchModel with batchSubscribe and getBatchSubscribeInfo; only the path and
     * the reply type tell the three apart.
     */
    @POST("downloadBatch")
    fun downloadBatch(@Body body: ChapterBatchModel): Single<MessageModel>

    /**
     * chapterId is nullable; when it is null, Retrofit leaves the parameter out and the query
     * carries bookId alone.
     */
    @GET("getChapterDownloadList")
    fun getChapterDownloadList(@Query("bookId") bookId: Int, @Query("chapterId") chapterId: Int?): Single<ChapterDownloadListModel>

    /**
     * The Boolean all is written as the text true or false.
     */
    @GET("getSubscriptionChapterIds")
    fun getSubscriptionChapterIds(@Query("bookId") bookId: Int, @Query("all") all: Boolean): Single<BookSubscriptionModel>

    @POST("batchSubscribe")
    fun batchSubscribe(@Body body: ChapterBatchModel): Single<BatchSubscribeInfoModel>

    /**
     * The reply is parsed as a bare JSON array of integers, so [3,4,5] becomes listOf(3, 4, 5).
     */
    @GET("getBatchSubscribeChapterIds")
    fun getBatchSubscribeChapterIds(@Query("bookId") bookId: Int, @Query("chapterId") chapterId: Int): Single<List<Int>>

    @POST("getBatchSubscribeInfo")
    fun getBatchSubscribeInfo(@Body body: ChapterBatchModel): Single<BatchSubscribeInfoModel>

    /**
     * Paged by offset rather than by page and size; the element types come from app.model, not
     * from this package's models.
     */
    @GET("getCostBookList")
    fun getCostBookList(@Query("offset") offset: Int): Single<List<app.model.CostBook>>

    @GET("getCostChapterList")
    fun getCostChapterList(@Query("bookId") bookId: Int, @Query("offset") offset: Int): Single<List<app.model.CostDetail>>

    @GET("listBatchSubscribeDetail")
    fun listBatchSubscribeDetail(
        @Query("bookId") bookId: Int, @Query("batchId") batchId: Int, @Query("offset") offset: Int
    ): Single<List<app.model.BatchSubscribeDetail>>

    @GET("removeSubscription")
    fun removeSubscription(@Query("bookId") bookId: Int, @Query("chapterId") chapterId: Int): Single<MessageModel>

    @GET("getBookFreeInfo")
    fun getBookFreeInfo(@Query("bookId") bookId: Int): Single<PromptModel>

    @GET("isNewBook")
    fun isNewBook(@Query("bookId") bookId: Int): Single<NewBookModel>

    @GET("getReportInfo")
    fun getReportInfo(@Query("bookId") bookId: Int): Single<List<TortBookInfoModel>>

    @GET("getDedicatedCouponPrize")
    fun getDedicatedCouponPrize(@Query("bookId") bookId: Int, @Query("vipLevel") vipLevel: Int): Single<MessageModel>

    @GET("submitCount")
    fun submitCount(@Query("total") total: Int): Single<ReadingReportModel>

    // shelf

    @GET("getBook")
    fun getBook(@Query("bookId") bookId: Int): Single<BookModel>

    /**
     * progress and chapterIndex are Float, so Retrofit writes them with a decimal part: 3f goes
     * out as 3.0. folderName is sent as text and percent-encoded.
     */
    @GET("addToBookShelf")
    fun addToBookShelf(
        @Query("bookId") bookId: Int,
        @Query("type") type: Int,
        @Query("progress") progress: Float,
        @Query("chapterIndex") chapterIndex: Float,
        @Query("folderName") folderName: String
    ): Single<MessageModel>

    /**
     * Returns the raw ResponseBody with no converter applied, so the caller must read the bytes
     * itself and close the body.
     */
    @GET("getUserBooks")
    fun getUserBooks(@Query("id") id: Int, @Query("key") key: String): Single<ResponseBody>

    /**
     * Both uploads pass a ready-made RequestBody straight through, skipping the converter, and
     * return the raw response body unparsed.
     */
    @POST("uploadUserBook")
    fun uploadUserBook(@Body body: RequestBody): Single<ResponseBody>

    @POST("uploadUserBookWithMigration")
    fun uploadUserBookWithMigration(@Body body: RequestBody): Single<ResponseBody>

    /**
     * The reply is a JSON object whose keys become map keys, each mapping to an array of graded
     * books.
     */
    @GET("shelfGradeBooks")
    fun shelfGradeBooks(@Query("section") section: Int): Single<Map<String, List<ShelfGradeBookModel>>>

    @GET("markUnlikeRecommendBookList")
    fun markUnlikeRecommendBookList(@Query("bookId") bookId: Int, @Query("section") section: Int): Single<MessageModel>

    // rank, search and recommend

    @GET("getRecommend")
    fun getRecommend(@Query("type") type: String, @Query("id") id: Int?, @Query("parentId") parentId: Int?): Single<RecommendModel>

    /**
     * minWords and maxWords are Float query values, so 1000f is written as 1000.0; they are sent
     * alongside folderId and folderName.
     */
    @GET("queryBooksInFolder")
    fun queryBooksInFolder(
        @Query("folderId") folderId: Int,
        @Query("page") page: Int,
        @Query("num") num: Int,
        @Query("minWords") minWords: Float,
        @Query("maxWords") maxWords: Float,
        @Query("folderName") folderName: String
    ): Single<List<BookModel>>

    @GET("getNewGenre")
    fun getNewGenre(@Query("genderId") genderId: Int): Single<NewGenreListModel>

    /**
     * tags, sort and status are nullable and are left out of the URL when null; filter goes out as
     * true or false, and section is a String here, though other calls send it as Int.
     */
    @GET("searchBook")
    fun searchBook(
        @Query("keyword") keyword: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("section") section: String,
        @Query("filter") filter: Boolean,
        @Query("tags") tags: String?,
        @Query("sort") sort: Int?,
        @Query("status") status: Int?
    ): Single<PaginationModel<SearchBookModel>>

    /**
     * searchBook2 and searchBook3 take the same keyword and page and parse into the same paged
     * model; only the path differs.
     */
    @GET("searchBook2")
    fun searchBook2(@Query("keyword") keyword: String, @Query("page") page: Int): Single<PaginationModel<SearchBookModel>>

    @GET("searchBook3")
    fun searchBook3(@Query("keyword") keyword: String, @Query("page") page: Int): Single<PaginationModel<SearchBookModel>>

    @GET("searchBookByName")
    fun searchBookByName(@Query("keyword") keyword: String): Single<PaginationModel<SearchBookModel>>

    /**
     * Tag search has two forms: this one posts a TagsSearchModel body, while searchByTagsNew sends
     * tags as one query string with section and page.
     */
    @POST("searchByTags")
    fun searchByTags(@Body body: TagsSearchModel): Single<PaginationModel<SearchBookModel>>

    @GET("searchByTagsNew")
    fun searchByTagsNew(
        @Query("tags") tags: String,
        @Query("section") section: Int,
        @Query("page") page: Int
    ): Single<PaginationModel<SearchBookModel>>

    @GET("searchCompletingBook")
    fun searchCompletingBook(@Query("keyword") keyword: String): Single<PaginationModel<SearchBookModel>>

    @GET("searchFreeBook")
    fun searchFreeBook(@Query("section") section: Int, @Query("page") page: Int): Single<PaginationModel<SearchBookModel>>

    @GET("searchHotBook")
    fun searchHotBook(@Query("section") section: Int, @Query("page") page: Int): Single<PaginationModel<SearchBookModel>>

    /**
     * Unlike the other search calls, this takes only posId and returns a SearchHotBookModel rather
     * than a paged list.
     */
    @GET("searchHotBook2")
    fun searchHotBook2(@Query("posId") posId: Int): Single<SearchHotBookModel>

    @GET("searchFilter")
    fun searchFilter(@Query("keyword") keyword: String, @Query("page") page: Int): Single<SearchFilterModel>

    /**
     * The reply is a JSON array of strings, parsed into Array<String>.
     */
    @GET("searchHotWord")
    fun searchHotWord(@Query("section") section: Int): Single<Array<String>>

    /**
     * Takes no parameters and returns a SearchHotModel instead of the bare array that
     * searchHotWord returns.
     */
    @GET("searchHotWordNew")
    fun searchHotWordNew(): Single<SearchHotModel>

    /**
     * num is nullable; a null num leaves only section in the URL.
     */
    @GET("searchPlaceholderList")
    fun searchPlaceholderList(@Query("section") section: Int, @Query("num") num: Int?): Single<PlaceholderListModel>

    /**
     * Returns a bare list of SearchBookModel, while getSameAuthorBooks wraps its result in
     * SameAuthorBooksModel.
     */
    @GET("getAuthorOtherBook")
    fun getAuthorOtherBook(@Query("bookId") bookId: Int): Single<List<SearchBookModel>>

    @GET("getSameAuthorBooks")
    fun getSameAuthorBooks(@Query("bookId") bookId: Int): Single<SameAuthorBooksModel>

    // comment

    @GET("getComments")
    fun getComments(
        @Query("bookId") bookId: Int,
        @Query("type") type: Int,
        @Query("page") page: Int,
        @Query("chapterId") chapterId: Int,
        @Query("indexOfParagraph") indexOfParagraph: Int,
        @Query("sort") sort: Int
    ): Single<PaginationModel<CommentModel>>

    /**
     * This is a GET, so the comment text rides in the URL as the content query parameter,
     * percent-encoded by Retrofit, rather than in a body.
     */
    @GET("postComment")
    fun postComment(
        @Query("type") type: Int,
        @Query("bookId") bookId: Int,
        @Query("chapterId") chapterId: Int,
        @Query("content") content: String,
        @Query("indexOfParagraph") indexOfParagraph: Int
    ): Single<PostCommentResultModel>

    /**
     * like is a Boolean, sent as true or false.
     */
    @GET("vote")
    fun vote(@Query("commentId") commentId: Int, @Query("like") like: Boolean): Single<MessageModel>

    @GET("removeComment")
    fun removeComment(@Query("commentId") commentId: Int): Single<MessageModel>

    // auth, user and vip

    @GET("getUserVipOwner")
    fun getUserVipOwner(): Single<UserVipOwnerModel>

    @GET("getVipDailyRewards")
    fun getVipDailyRewards(): Single<com.elritix.data.network.model.VipDailyRewardsModel>

    @GET("getUserInfo")
    fun getUserInfo(): Single<com.elritix.data.network.model.UserModel>

    @GET("getUserBadge")
    fun getUserBadge(): Single<app.model.UserBadge>

    @GET("getBindAccounts")
    fun getBindAccounts(): Single<app.model.BindAccount>

    /**
     * The SnsModel goes in the POST body while code goes in the URL; unbindSnsAccount sends the
     * body only.
     */
    @POST("bindSnsAccount")
    fun bindSnsAccount(@Body body: com.elritix.data.network.request.SnsModel, @Query("code") code: String): Single<com.elritix.common.network.model.MessageModel>

    @POST("unbindSnsAccount")
    fun unbindSnsAccount(@Body body: com.elritix.data.network.request.SnsModel): Single<com.elritix.common.network.model.MessageModel>

    @GET("getPremiumList")
    fun getPremiumList(@Query("page") page: Int): Single<List<app.model.PremiumDetail>>

    // purchase

    @GET("getBalance")
    fun getBalance(): Single<BalanceModel>

    /**
     * Each map entry becomes a query parameter, so the caller chooses which fields are sent; the
     * list comes wrapped in AResultModel.
     */
    @GET("getProductList")
    fun getProductList(@QueryMap query: Map<String, String>): Single<AResultModel<List<PurchaseProductModel>>>

    /**
     * The two order-completion calls are POSTs that carry their fields in the URL through the
     * query map, and both parse a RechargeSuccessModel.
     */
    @POST("completeHuaWeiOrder")
    fun completeHuaWeiOrder(@QueryMap query: Map<String, String>): Single<RechargeSuccessModel>

    @POST("completeGooglePlayOrder")
    fun completeGooglePlayOrder(@QueryMap query: Map<String, String>): Single<RechargeSuccessModel>

    /**
     * getPurchase and getPurchaseDetail share the query-map form and the reply type; only the path
     * differs.
     */
    @GET("getPurchase")
    fun getPurchase(@QueryMap query: Map<String, String>): Single<RechargeSuccessModel>

    @GET("getPurchaseDetail")
    fun getPurchaseDetail(@QueryMap query: Map<String, String>): Single<RechargeSuccessModel>

    @GET("getPaymentChannelsPayList")
    fun getPaymentChannelsPayList(@Query("platformType") platformType: Int, @Query("source") source: String): Single<com.elritix.data.network.model.PaymentChannelsPayListModel>

    /**
     * createOrder also sends only a query map; its reply is a PaymentOrderModel, not the
     * RechargeSuccessModel of the completion calls.
     */
    @POST("createOrder")
    fun createOrder(@QueryMap query: Map<String, String>): Single<com.elritix.data.network.model.PaymentOrderModel>

    @GET("paymentRetain")
    fun paymentRetain(): Single<app.model.RetainPayment>

    // benefits, acts and ads

    @GET("listBenefits")
    fun listBenefits(): Single<BenefitsModel>

    /**
     * This is the only call in this group that carries a body: the WelfareReceiveModel is
     * serialized by the converter.
     */
    @POST("receiveWelfare")
    fun receiveWelfare(@Body body: WelfareReceiveModel): Single<MessageModel>

    @GET("finishBenefits")
    fun finishBenefits(@Query("type") type: Int): Single<MessageModel>

    /**
     * actions is one string assembled by the caller; Retrofit percent-encodes it but does no
     * joining.
     */
    @GET("addActions")
    fun addActions(@Query("actions") actions: String): Single<MessageModel>

    /**
     * userId is passed explicitly here, as in the store recommend calls above, together with type.
     */
    @GET("checkIn")
    fun checkIn(@Query("userId") userId: Int, @Query("type") type: Int): Single<CheckInModel>

    @GET("getActOperation")
    fun getActOperation(@Query("popPosition") popPosition: Int): Single<ActOperationListModel>

    @GET("getWelfareSign")
    fun getWelfareSign(): Single<WelfareSignModel>

    /**
     * Paged by a text cursor, nextId, plus size, rather than by page or offset.
     */
    @GET("listActOperationAll")
    fun listActOperationAll(@Query("nextId") nextId: String, @Query("size") size: Int): Single<ActOperationAllModel>

    @GET("getActQuick")
    fun getActQuick(): Single<ActQuickMapModel>

    /**
     * Declared as a property: Kotlin compiles it to a no-argument getter that Retrofit treats as a
     * GET method, and each read of adsConfig returns a new Single.
     */
    @get:GET("adsConfig")
    val adsConfig: Single<AdsConfigModel>

    @GET("getPopupActs")
    fun getPopupActs(): Single<PopupActListModel>

    /**
     * getUserAdsConfig and getDefaultAdsConfig both parse AdsConfigsModel; the first sends type,
     * and the second sends no parameters.
     */
    @GET("getUserAdsConfig")
    fun getUserAdsConfig(@Query("type") type: Int): Single<com.elritix.data.network.model.AdsConfigsModel>

    @GET("getDefaultAdsConfig")
    fun getDefaultAdsConfig(): Single<com.elritix.data.network.model.AdsConfigsModel>

    @GET("getRewardByAd")
    fun getRewardByAd(@Query("type") type: Int, @Query("id") id: Int): Single<com.elritix.data.network.model.AdsRewardByAdModel>

    // system, reports and profile

    @get:GET("updateNew")
    val updateNew: Single<AppVersionNewModel>

    /**
     * All four values are non-null Strings, sent as query parameters and percent-encoded by
     * Retrofit.
     */
    @GET("bindApp")
    fun bindApp(
        @Query("inviterId") inviterId: String,
        @Query("inviteCode") inviteCode: String,
        @Query("deviceUuid") deviceUuid: String,
        @Query("bindChannelId") bindChannelId: String
    ): Single<MessageModel>

    /**
     * Another property-style GET, like adsConfig and updateNew: each read of systemWarn builds a
     * fresh Single.
     */
    @get:GET("systemWarn")
    val systemWarn: Single<ActOperationModel>

    /**
     * The report type is sent as a String here, while reportChapter identifies the reason by an
     * Int reasonId.
     */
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
    fun reportComment(@Query("commentId") commentId: Int, @Query("type") type: Int): Single<ComplaintChapterModel>

    /**
     * The map is serialized as the POST body by the converter; its values may be null, and how a
     * null is written depends on that converter.
     */
    @POST("submitChapterIssues")
    fun submitChapterIssues(@Body body: Map<String, String?>): Single<MessageModel>

    /**
     * Multipart POST: content is sent as a ready RequestBody part, url goes through the converter,
     * and photo is a complete part. Retrofit skips a part whose value is null, so url and photo
     * can be left out.
     */
    @Multipart
    @POST("submitWebError")
    fun submitWebError(
        @Part("content") content: RequestBody,
        @Part("url") url: String?,
        @Part photo: MultipartBody.Part?
    ): Single<MessageModel>

    @GET("getShareInfo")
    fun getShareInfo(@Query("cashRewardStatus") cashRewardStatus: Int, @Query("chapterCount") chapterCount: Int): Single<ShareInfoModel>

    @GET("getUserCenterMotionMenu")
    fun getUserCenterMotionMenu(): Single<List<app.model.MotionMenu>>

    @GET("getMessageList")
    fun getMessageList(@Query("type") type: Int, @Query("offset") offset: Int): Single<com.elritix.data.network.model.MessageListModel>

    @GET("getMessageUnread")
    fun getMessageUnread(): Single<com.elritix.data.network.model.MessageUnreadListModel>

    /**
     * ids is a single string built by the caller and sent as one query parameter.
     */
    @GET("deleteMessages")
    fun deleteMessages(@Query("ids") ids: String): Single<MessageModel>

    @GET("getUserFeedList")
    fun getUserFeedList(@Query("offset") offset: Int): Single<com.elritix.data.network.model.FeedListModel>

    @GET("getFeedDetail")
    fun getFeedDetail(@Query("feedId") feedId: Int): Single<com.elritix.data.network.model.FeedDetailModel>

    /**
     * Mixes a multipart body with URL parameters: content and each element of images become parts,
     * while replyId, feedType and osVersion go in the query. An empty images list adds no parts.
     */
    @Multipart
    @POST("postFeed")
    fun postFeed(
        @Part("content") content: okhttp3.RequestBody,
        @Query("replyId") replyId: Int,
        @Query("feedType") feedType: Int,
        @Query("osVersion") osVersion: String,
        @Part images: List<MultipartBody.Part>
    ): Single<MessageModel>

    @GET("followAuthor")
    fun followAuthor(@Query("authorId") authorId: Int, @Query("status") status: Int): Single<MessageModel>

    @GET("setUserLang")
    fun setUserLang(@Query("lang") lang: String): Single<MessageModel>

    /**
     * The new nickname travels in the URL as a query parameter, percent-encoded by Retrofit.
     */
    @GET("updateNickName")
    fun updateNickName(@Query("nick") nick: String): Single<MessageModel>

    @Multipart
    @POST("uploadAvatar")
    fun uploadAvatar(@Part avatar: MultipartBody.Part): Single<MessageModel>
}
