/*
 * Gives callers one object for the remote service, with a RemoteApi built from the NetworkClient
 * at construction. Each method forwards to that RemoteApi and returns an RxJava Single. Arguments
 * are shaped first: flags and numbers become strings, and nulls become empty strings or omitted
 * query keys. Replies are then unwrapped to one field or extended with values the reply lacks.
 * updateToken writes to the client's headers, and two more services are created from the same
 * client.
 */
package com.elritix.data.network

import api.BookService
import com.elritix.common.network.NetworkClient
import com.elritix.data.network.model.BalanceModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.DedicatedDataModel
import com.elritix.data.network.model.LastPageBookInfoModel
import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.request.BookBatchModel
import com.elritix.common.network.model.MessageModel
import io.reactivex.Single

class RemoteProvider(
    val networkClient: NetworkClient,
) {
    /**
     * Created once when the provider is built, and every forwarding method below goes through this
     * instance.
     */
    val api: RemoteApi =
        networkClient.create(RemoteApi::class.java)

    fun updateToken(token: String) {
        // Stores the token with a "Bearer " prefix, so token "abc" becomes "Bearer abc"; the token
        // itself is not checked.
        networkClient.headers().authorization = "Bearer $token"
    }

    fun getRecommend(
        type: String,
        id: Int?,
        parentId: Int?
    ): Single<RecommendModel> =
        api.getRecommend(type, id, parentId)

    fun getBalance(): Single<BalanceModel> = api.getBalance()

    /** The reader's data of a book for the signed-in user: the place it was read up to (its read log). */
    fun fetchReaderData(bookId: Int) = api.getReadLog(bookId)

    fun getUserVipOwner(): Single<UserVipOwnerModel> = api.getUserVipOwner()

    /**
     * The endpoint's reply is a wrapper, and only its b field reaches the caller.
     */
    fun getLastPageBookInfo(bookId: Int): Single<LastPageBookInfoModel> =
        api.getLastPageBookInfo(bookId).map { it.b }

    fun getChapterNew(
        bookId: Int,
        chapterId: Int,
        userKey: Boolean
    ): Single<ChapterDetailNewModel> {
        // The flag is sent as an integer, 1 for true and 0 for false.
        return api.getChapterNew(bookId, chapterId, if (userKey) 1 else 0)
            .map {
                // Replace the chapter content with its decoded form
                it.copy(chapter = ChapterDecryptMapper(bookId)(it.d))
            }
    }

    fun getBooksBatch(bookIds: IntArray): Single<List<BookModel>> =
        api.getBooksBatch(BookBatchModel(bookIds, true))

    /**
     * The second argument passed to queryBooksInFolder is always 1, and callers cannot change it.
     */
    fun queryBooksInFolder(
        folderId: Int,
        num: Int,
        minWords: Float,
        maxWords: Float,
        folderName: String
    ): Single<List<BookModel>> =
        api.queryBooksInFolder(folderId, 1, num, minWords, maxWords, folderName)

    fun getProductList(channel: String, source: String): Single<List<PurchaseProductModel>> {
        // Currency follows the channel by exact, case-sensitive match: "alipay" or "weixin" give
        // "CNY", and any other code, such as "card", gives "USD".
        val currency = when {
            channel == "alipay" || channel == "weixin" -> "CNY"
            else -> "USD"
        }
        val query = mapOf(
            "channel_code" to channel,
            "currency" to currency,
            "source" to source
        )
        // All three values go out as one query map, and only field a of the reply is returned.
        return api.getProductList(query).map { it.a }
    }

    fun getDedicatedCouponInfo(couponId: Int): Single<DedicatedDataModel> =
        api.getDedicatedCouponInfo(couponId)
            .map { it.b }

    fun completeHuaWeiOrder(
        packageName: String,
        sku: String,
        purchaseToken: String,
        orderId: String?,
        section: Int,
        bookId: String?,
        paySource: String?
    ): Single<PaymentResultModel> {
        // These keys are always present: a null orderId is sent as an empty string, and section is
        // sent as its decimal text, so 3 becomes "3".
        val query = mutableMapOf(
            "package_name" to packageName,
            "product_id" to sku,
            "purchase_token" to purchaseToken,
            "order_id" to orderId.orEmpty(),
            "section" to section.toString()
        )
        // Unlike order_id, the optional channel_code and book_id keys are left out entirely when
        // null instead of being sent empty.
        if (paySource != null) {
            query["channel_code"] = paySource
        }
        if (bookId != null) {
            query["book_id"] = bookId
        }
        return api.completeHuaWeiOrder(query)
            .map {
                // The reply supplies a, b and c, and the token and sku from the arguments are
                // added so the caller gets them back with the result.
                PaymentResultModel(it.a, it.b, it.c, purchaseToken, sku)
            }
    }

    /**
     * Same query as completeHuaWeiOrder without channel_code, sent to its own endpoint; a null
     * orderId becomes empty and a null bookId omits book_id.
     */
    fun completeGooglePlayOrder(
        packageName: String,
        sku: String,
        purchaseToken: String,
        orderId: String?,
        section: Int,
        bookId: String?
    ): Single<PaymentResultModel> {
        val query = mutableMapOf(
            "package_name" to packageName,
            "product_id" to sku,
            "purchase_token" to purchaseToken,
            "order_id" to orderId.orEmpty(),
            "section" to section.toString()
        )
        if (bookId != null) {
            query["book_id"] = bookId
        }
        return api.completeGooglePlayOrder(query)
            .map {
                PaymentResultModel(it.a, it.b, it.c, purchaseToken, sku)
            }
    }

    /** The server's record of a store purchase. */
    fun getPurchase(packageName: String, sku: String, purchaseToken: String, developerPayload: String?, userId: Int, extraInfo: String?) =
        api.getPurchase(purchaseQuery(packageName, sku, purchaseToken, developerPayload, userId, extraInfo))

    /**
     * Adds a signature key to the shared purchase query; the plus builds a new map, and a null
     * signature is sent as an empty string.
     */
    fun getPurchaseDetail(packageName: String, sku: String, purchaseToken: String, developerPayload: String?, userId: Int, extraInfo: String?, signature: String?) =
        api.getPurchaseDetail(purchaseQuery(packageName, sku, purchaseToken, developerPayload, userId, extraInfo) + ("signature" to signature.orEmpty()))

    /**
     * Builds the six keys that getPurchase and getPurchaseDetail share; nulls become empty strings
     * and userId becomes its decimal text, so 42 gives "42".
     */
    private fun purchaseQuery(packageName: String, sku: String, purchaseToken: String, developerPayload: String?, userId: Int, extraInfo: String?) = mapOf(
        "package_name" to packageName, "product_id" to sku, "purchase_token" to purchaseToken,
        "developer_payload" to developerPayload.orEmpty(), "user_id" to userId.toString(), "extra_info" to extraInfo.orEmpty()
    )

    // book and shelf

    fun addToBookShelf(
        bookId: Int,
        type: Int,
        progress: Float,
        chapterIndex: Float,
        folderName: String
    ): Single<MessageModel> = api.addToBookShelf(bookId, type, progress, chapterIndex, folderName)

    // rank, search, recommend and comment

    val bookApi: BookService = networkClient.create(BookService::class.java)

    // auth, user, vip, account and purchase

    val authRemoteDataSource: AuthRemoteDataSource = networkClient.create(AuthRemoteDataSource::class.java)

    // benefits, acts, ads, system, reports and profile
}
