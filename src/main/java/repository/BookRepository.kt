/*
 * Declares the book data calls, mostly as Rx types: Single for one answer, Flowable for values
 * that may keep arriving, and Completable for actions without a result; a few members return
 * nothing at all. getShareInfo is the only member with a body. It forwards both of its arguments,
 * in order, to the profile repository taken from RepositoryProvider.
 */
package repository

import app.model.BatchSubscribeInfo
import app.model.Book
import app.model.BookAndExtension
import app.model.Chapter
import app.model.ChapterPrice
import app.model.DedicatedData
import app.model.FanRanksList
import app.model.LastPageBookInfo
import app.model.Message
import app.model.NewBook
import app.model.Prompt
import app.model.ReadLog
import app.model.RewardItem
import app.model.RewardTopThree
import app.model.Score
import app.model.TortBookInfo
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/** Books, chapters, subscriptions, scores, rewards and reading history. */
interface BookRepository {
    fun getBook(bookId: Int, forceRefresh: Boolean = false): Single<Book>
    /**
     * None of the flags has a default, so every call must state all five arguments.
     */
    fun getChapterList(bookId: Int, startIndex: Int, nextChapterIncluded: Boolean, sortByIndex: Boolean, forceRefresh: Boolean): Single<List<Chapter>>
    /**
     * updateCheck follows a vararg, so Kotlin callers must pass it by name.
     */
    fun getBookBatchShelf(vararg bookIds: Int, updateCheck: Boolean): Single<List<Int>>
    fun getLasePageBookInfo(bookId: Int): Single<LastPageBookInfo>
    fun postBookScore(bookId: Int, score: Int): Single<Unit>
    fun getBookRewardRanking(bookId: Int): Single<FanRanksList>
    fun getReadLog(bookId: Int): Single<ReadLog>
    /**
     * Pass chapter ids as separate arguments, or spread an IntArray with *.
     */
    fun downloadChapters(bookId: Int, vararg chapterIds: Int): Completable
    /**
     * Observed as a Flowable, unlike getSubscriptionChapterIds, which gives one ChapterPrice.
     */
    fun observeBookState(bookId: Int): Flowable<ChapterPrice>
    fun setChapterSubscribed(bookId: Int, subscribed: Boolean)
    fun saveReadingProgress(bookId: Int, chapterId: Int, position: String, offset: Int, timestamp: Int?)
    fun getSubscriptionChapterIds(bookId: Int): Single<ChapterPrice>
    /**
     * Takes vararg ids, whereas BatchSubscribeRepository's method of the same name takes a List.
     */
    fun getBatchSubscribeInfo(bookId: Int, vararg chapterIds: Int): Single<BatchSubscribeInfo>
    fun removeSubscription(bookId: Int, chapterId: Int): Completable
    fun searchBookScore(bookId: Int): Single<Score>
    fun getChapterDownloads(bookId: Int, allowDownload: Boolean): Single<List<Chapter>>
    fun getBookFreeInfo(bookId: Int): Single<Prompt>
    fun clearCachedChapters(bookId: Int)
    fun removeCatalogEntity()
    fun rewardTopThree(bookId: Int): Single<RewardTopThree>
    fun getDedicatedCouponPrize(bookId: Int, vipLevel: Int): Single<Message>
    fun addToBookshelf(bookId: Int)
    fun getBookAndExtension(bookId: Int): Single<BookAndExtension>
    fun isNewBook2(bookId: Int): Single<NewBook>
    fun clearDownloads(bookId: Int)
    /**
     * The counts map has String keys, the same shape that getChapterCounts returns.
     */
    fun saveDownloadRecord(bookId: Int, chapterId: Int, counts: Map<String, Int>): Completable
    fun getChapterCounts(bookId: Int, flag: Int): Single<Map<String, Int>>
    fun downloadFirstChapter(bookId: Int): Completable
    fun getDedicatedCouponInfo(bookId: Int): Single<DedicatedData>
    fun getReportInfo(bookId: Int): Single<List<TortBookInfo>>
    fun removeFromBookshelf(bookId: Int)
    /**
     * As a Flowable it may emit more than one list over the life of a subscription.
     */
    fun getBookHistorys(): Flowable<List<BookAndExtension>>
    fun saveChapterState(bookId: Int, chapterId: Int)
    fun setDownloaded(bookId: Int): Completable
    fun getBookRewardList(bookId: Int, type: Int): Single<List<RewardItem>>
    /** Gives the book a gift (type 1, paid in coins) or vote tickets (type 2); refused when the balance is short. */
    fun sendReward(bookId: Int, prizeId: Int, type: Int): Completable
    /**
     * bookIds is one String, and the result is a Set, so repeated ids in the answer collapse into
     * one.
     */
    fun pullCloudHistory(bookIds: String, endIndex: Int, timestamp: String): Single<Set<Int>>
    /** The book was looked at: its shelf entry loses the updated mark. */
    fun update(bookId: Int)

    /** The share info, as ClickDispatcher 0 asks the book repository for it (the profile repository serves it). */
    fun getShareInfo(cashRewardStatus: Int, bookId: Int): Single<app.model.ShareInfo> =
        app.framework.common.injection.RepositoryProvider.getProfileRepository().getShareInfo(cashRewardStatus, bookId)
}
