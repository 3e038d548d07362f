/*
 * Reads and writes book, chapter, subscription, download, reading-history and reading-time data
 * for the current user, as the BookRepository the app sees. It draws on three stores held by the
 * providers: the remote API, the local database and a key-value cache. Most remote calls return Rx
 * Single or Completable chains that run ExceptionTransform and map server models to app models.
 * Some chains also write the result to local storage in doOnSuccess, before the caller receives
 * it. Heavier loads are handed to callable or runnable helpers, given this repository, deferred
 * until subscription and run on the io scheduler. The current user id is read from the providers
 * when each call runs and scopes local rows and cache keys.
 */
package com.elritix.data

import com.elritix.common.transform.ExceptionTransform
import com.elritix.common.transform.RxStore
import app.framework.common.ui.download.DownloadRunnable
import app.framework.common.ui.download.manage.ManageTaskRunnable
import com.elritix.data.commentcache.CacheClient
import com.elritix.data.database.ResetStaleDownloads
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.request.ChapterBatchModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import entity.ReadLogEntity
import entity.Subscribe
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import mapper.parseJsonList
import mapper.toBatchSubscribeInfo
import mapper.toBookEntity
import mapper.toBookExtension
import mapper.toDownload
import mapper.toFanRanksList
import mapper.toImageEntity
import mapper.toJsonList
import mapper.toMessage
import mapper.toNewBook
import mapper.toPrompt
import mapper.toReadingReport
import mapper.toRewardTopThree
import mapper.toScore
import app.model.BatchSubscribeInfo
import app.model.Book
import app.model.BookAndExtension
import app.model.Chapter
import app.model.ChapterLink
import app.model.ChapterUnlockResult
import app.model.ChapterDownloadList
import app.model.ChapterPrice
import app.model.DedicatedData
import app.model.Download
import app.model.FanRanksList
import app.model.LastPageBookInfo
import app.model.Message
import com.elritix.common.network.model.MessageModel
import app.model.NewBook
import app.model.Prompt
import app.model.ReadLog
import app.model.ReadingReport
import app.model.ReadingStatistic
import app.model.RewardTopThree
import app.model.Score
import app.model.TortBookInfo
import repository.BookRepository
import sync.SaveReadLogTask

/**
 * Key under which getCachedChapterIds creates its RxStore flowable.
 */
private const val CACHE_KEY = "cached_chapter_ids"

/**
 * Every store is reached through providers; the class keeps no per-user state of its own.
 */
class BookDataRepository(val providers: AppStore) : BookRepository {

    // 30 minutes in milliseconds.
    val cacheDuration = 1800000L
    /**
     * Returns the same providers object under another name.
     */
    val store get() = providers
    /**
     * Same value as CACHE_KEY, readable from an instance.
     */
    val cacheKey = CACHE_KEY

    /**
     * defer runs GetBookCallable afresh on each subscription rather than at call time, on the io
     * scheduler.
     */
    override fun getBook(bookId: Int, forceRefresh: Boolean): Single<Book> {
        return Single.defer(GetBookCallable(this, bookId, forceRefresh)).subscribeOn(Schedulers.io())
    }

    /**
     * Only bookId and forceRefresh reach the catalog callable; the load is deferred to
     * subscription and runs on io.
     */
    override fun getChapterList(
        bookId: Int,
        startIndex: Int,
        nextChapterIncluded: Boolean,
        sortByIndex: Boolean,
        forceRefresh: Boolean
    ): Single<List<Chapter>> = Single.defer(GetBookCatalogCallable(this, bookId, forceRefresh))
        .subscribeOn(Schedulers.io())
        .compose(ExceptionTransform.single())

    /**
     * The fetched books are written to the shelf before they are reduced to ids, so the ids reach
     * the caller only after the local save; updateCheck is passed on to that save.
     */
    override fun getBookBatchShelf(vararg bookIds: Int, updateCheck: Boolean): Single<List<Int>> {
        return providers.remote.getBooksBatch(bookIds)
            .doOnSuccess { providers.local.saveBookShelf(it.map { book -> book.toBookEntity() }, updateCheck) }
            .map { it.map { book -> book.id } }
            .compose(ExceptionTransform.single())
    }

    /**
     * ExceptionTransform applies to the request; the mapper runs after it, so errors thrown by the
     * mapper pass downstream without the transform.
     */
    override fun getLasePageBookInfo(bookId: Int): Single<LastPageBookInfo> =
        providers.remote.getLastPageBookInfo(bookId)
            .compose(ExceptionTransform.single())
            .map(LastPageBookInfoMapper)

    /**
     * The response is mapped to Unit, so callers learn only success or failure.
     */
    override fun postBookScore(bookId: Int, score: Int): Single<Unit> =
        providers.remote.api.postScore(bookId, 0, score).map { }

    override fun getBookRewardRanking(bookId: Int): Single<FanRanksList> =
        providers.remote.api.getRewardRanking(bookId, 20).map { it.toFanRanksList() }

    /**
     * Transforms request errors first, then maps the log with ReadLogMapper.
     */
    override fun getReadLog(bookId: Int): Single<ReadLog> =
        providers.remote.api.getReadLog(bookId)
            .compose(ExceptionTransform.single())
            .map(ReadLogMapper)

    /**
     * BookIdsUpdateAction runs only after the batch request succeeds; compose comes last, so
     * errors from both steps go through the transform.
     */
    override fun downloadChapters(bookId: Int, vararg chapterIds: Int): Completable {
        return Completable.fromSingle(
            providers.remote.api.downloadBatch(ChapterBatchModel(bookId, chapterIds, true, 1))
        )
            .andThen(Completable.fromAction(BookIdsUpdateAction(this, bookId, chapterIds)))
            .compose(ExceptionTransform.completable())
    }

    /**
     * observeOn moves delivery of each emission to the io scheduler; the source is built per
     * subscription.
     */
    override fun observeBookState(bookId: Int): Flowable<ChapterPrice> =
        Flowable.defer(SubscribeIdsCallable(this, bookId))
            .observeOn(Schedulers.io())

    override fun setChapterSubscribed(bookId: Int, subscribed: Boolean) {
        // Read once, so the save and the delete use the same user.
        val userId = providers.currentUserId()
        val dao = providers.local.database.subscribeDao()
        // The whole-book row (chapter 0, entire) is the book's state for the user: kept while
        // subscribed, removed otherwise.
        if (subscribed) dao.saveSubscribe(Subscribe(bookId, 0, true, userId)) else dao.deleteSubscribe(bookId, userId)
    }

    override fun saveReadingProgress(bookId: Int, chapterId: Int, position: String, offset: Int, timestamp: Int?) {
        // The call returns at once, and the save runs later, after the saves before it (one thread: a page's save
        // must not be overtaken by an earlier page's). Callers cannot wait for or observe its result.
        Completable.fromAction(SaveChapterRunnable(this, bookId, chapterId, position, offset, timestamp))
            .subscribeOn(Schedulers.single())
            .subscribe()
    }

    /**
     * A user id of zero or below sends no request and maps an empty model instead.
     */
    override fun getSubscriptionChapterIds(bookId: Int): Single<ChapterPrice> {
        val currentUser = providers.currentUserId()
        // Guests have no subscriptions.
        if (currentUser <= 0) return Single.just(SubscriptionChapterIdsMapper(BookSubscriptionModel()))
        return providers.remote.api
            .getSubscriptionChapterIds(bookId, true)
            .compose(ExceptionTransform.single())
            .doOnSuccess {
                // A whole-book subscription is stored as such; otherwise the chapter list from the
                // price is saved. This write happens before the mapper, so subscribers see the
                // result only after local storage holds it.
                if (it.isSubscribed) {
                    providers.local.setWholeBookSubscribed(providers.currentUserId(), bookId)
                } else {
                    providers.local.saveSubscribedChapters(providers.currentUserId(), bookId, it.price)
                }
            }
            .map(SubscriptionChapterIdsMapper)
    }

    /**
     * Request errors and mapping errors both pass through the transform, since compose follows
     * map.
     */
    override fun getBatchSubscribeInfo(bookId: Int, vararg chapterIds: Int): Single<BatchSubscribeInfo> =
        providers.remote.api.batchSubscribe(ChapterBatchModel(bookId, chapterIds))
            .map { it.toBatchSubscribeInfo() }
            .compose(ExceptionTransform.single())

    /**
     * The transform covers only the removal request; ClearCacheRunnable runs only after it
     * succeeds, and its own errors pass downstream untransformed.
     */
    override fun removeSubscription(bookId: Int, chapterId: Int): Completable =
        Completable.fromSingle(providers.remote.api.removeSubscription(bookId, chapterId))
            .compose(ExceptionTransform.completable())
            .andThen(Completable.fromAction(ClearCacheRunnable(this)))

    override fun searchBookScore(bookId: Int): Single<Score> =
        providers.remote.api.searchScore(bookId).map { it.toScore() }

    /**
     * Reads the id list saved by saveDownloadedChapterIds. Example: user 7 and book 42 give the
     * key "download_chapters:7_42".
     */
    fun getDownloadedChapterIds(bookId: Int): List<Int> {
        val cache = providers.cache
        val key = "download_chapters:${providers.currentUserId()}_$bookId"
        val raw = cache.g(key, "")
        // A blank stored value yields an empty list without parsing.
        if (raw.isBlank()) return emptyList()
        // The value is parsed as a JSON list of boxed ints; a null parse result also yields an
        // empty list.
        return (cache.a as CacheClient).json().parseJsonList(Int::class.javaObjectType, raw)?.map { it }
            ?: emptyList()
    }

    /**
     * allowDownload fills the callable's refresh argument; the load is deferred and runs on io.
     */
    override fun getChapterDownloads(bookId: Int, allowDownload: Boolean): Single<List<Chapter>> {
        return Single.defer(GetBookCatalogCallable(this, bookId, allowDownload)).subscribeOn(Schedulers.io())
    }

    /**
     * distinctBy keeps the first history row of each book, dropping later ones; a row with a null
     * id becomes 0.
     */
    fun getDownloadedBooks(): List<ReadingStatistic> =
        providers.local.database.shelfOpDao()
            .getHistory(providers.currentUserId())
            .distinctBy { it.bookId }
            .map { ReadingStatistic(it.id ?: 0L, it.bookId, it.chapterId, it.readTime) }

    /**
     * Uses the same key format as getDownloadedChapterIds and replaces the whole list for that
     * user and book.
     */
    fun saveDownloadedChapterIds(bookId: Int, chapters: List<Int>) {
        val cache = providers.cache
        val key = "download_chapters:${providers.currentUserId()}_$bookId"
        cache.o(key, (cache.a as CacheClient).json().toJsonList(Int::class.javaObjectType, chapters.map { it }))
    }

    /**
     * No ExceptionTransform here; errors reach the caller as the API raised them.
     */
    fun getListChapterDownload(bookId: Int, chapterId: Int?): Single<ChapterDownloadList> =
        providers.remote.api.getChapterDownloadList(bookId, chapterId).map(ChapterDownloadListMapper)

    /**
     * The report is fetched by the deferred ChapterRangeCallable on io.
     */
    fun reportReadingTime(userId: Int, date: Int, force: Boolean): Single<ReadingReport> {
        return Single.defer(ChapterRangeCallable(this, userId, date, force))
            .subscribeOn(Schedulers.io())
            .compose(ExceptionTransform.single())
            .doOnSuccess {
                // Pending seconds are cleared only after a successful report, so a failed report
                // keeps them for the next try.
                val dao = providers.local.database.readingTimeDao()
                // Clears both the guest row (0) and the user's row for the date, the two ids that
                // saveReadingTime and addReadingDuration write under.
                dao.resetPendingTime(0, date)
                dao.resetPendingTime(userId, date)
            }
            .map { it.toReadingReport() }
    }

    override fun getBookFreeInfo(bookId: Int): Single<Prompt> {
        return providers.remote.api.getBookFreeInfo(bookId)
            .map { it.toPrompt() }
            .compose(ExceptionTransform.single())
    }

    /**
     * Clears both the chapter cache and the content cache of the book; deleteBookChapters clears
     * only the content cache.
     */
    override fun clearCachedChapters(bookId: Int) {
        (providers.cache.a as CacheClient).chapterCache(bookId).clearAll()
        (providers.cache.a as CacheClient).contentCache(bookId).clearAll()
    }

    /**
     * Removes every shelf-operation row of the current user, not of one book.
     */
    override fun removeCatalogEntity() {
        providers.local.database.shelfOpDao().deleteByUid(providers.currentUserId())
    }

    override fun rewardTopThree(bookId: Int): Single<RewardTopThree> =
        providers.remote.api.rewardTopThree(bookId).map { it.toRewardTopThree() }

    /**
     * Request errors are transformed before mapping.
     */
    override fun getDedicatedCouponPrize(bookId: Int, vipLevel: Int): Single<Message> =
        providers.remote.api.getDedicatedCouponPrize(bookId, vipLevel)
            .compose(ExceptionTransform.single())
            .map(DedicatedCouponPrizeMapper)

    /**
     * The book is added to the shelf and then put in folder 0; removeFromBookshelf puts it in
     * folder 1 instead.
     */
    override fun addToBookshelf(bookId: Int) {
        val userId = providers.currentUserId()
        providers.local.addToShelf(userId, bookId, -1, -1)
        providers.local.updateBookFolder(userId, bookId, 0)
    }

    /**
     * The extension is read from the local database inside map, after the book arrives, on the
     * thread that delivers it.
     */
    override fun getBookAndExtension(bookId: Int): Single<BookAndExtension> =
        getBook(bookId).map { book ->
            BookAndExtension(book, providers.local.getBookExtension(providers.currentUserId(), bookId).toBookExtension())
        }

    override fun isNewBook2(bookId: Int): Single<NewBook> =
        providers.remote.api.isNewBook(bookId).map { it.toNewBook() }

    /**
     * Empties the stored chapter id list, then deletes the book's download row; both are scoped to
     * the current user.
     */
    override fun clearDownloads(bookId: Int) {
        saveDownloadedChapterIds(bookId, emptyList())
        providers.local.database.downloadDao().delete(bookId, providers.currentUserId())
    }

    /**
     * DownloadRunnable runs on io each time the Completable is subscribed.
     */
    override fun saveDownloadRecord(bookId: Int, chapterId: Int, counts: Map<String, Int>): Completable {
        return Completable.fromAction(DownloadRunnable(this, bookId, chapterId, counts)).subscribeOn(Schedulers.io())
    }

    /**
     * Passes the current user id along with the other arguments.
     */
    fun updateState(bookId: Int, chapterId: Int, state: Int, flag: Int) {
        providers.local.updateState(bookId, providers.currentUserId(), chapterId, state, flag)
    }

    /**
     * fromCallable delays the count query until subscription and runs it on io.
     */
    override fun getChapterCounts(bookId: Int, flag: Int): Single<Map<String, Int>> {
        return Single.fromCallable { providers.local.paragraphCounts(bookId, flag, providers.currentUserId()) }
            .subscribeOn(Schedulers.io())
            .compose(ExceptionTransform.single())
    }

    /**
     * Requests a batch holding the single id 1; ClearCacheAndSetRunnable runs only if that request
     * succeeds.
     */
    override fun downloadFirstChapter(bookId: Int): Completable {
        return Completable.fromSingle(
            providers.remote.api.downloadBatch(ChapterBatchModel(bookId, intArrayOf(1), true))
        )
            .andThen(Completable.fromAction(ClearCacheAndSetRunnable(this, bookId)))
            .compose(ExceptionTransform.completable())
    }

    /**
     * No ExceptionTransform is applied to this chain.
     */
    override fun getDedicatedCouponInfo(bookId: Int): Single<DedicatedData> =
        providers.remote.getDedicatedCouponInfo(bookId).map(DedicatedCouponInfoMapper)

    /**
     * No ExceptionTransform is applied to this chain.
     */
    override fun getReportInfo(bookId: Int): Single<List<TortBookInfo>> =
        providers.remote.api.getReportInfo(bookId).map(ReportInfoMapper)

    /**
     * Sets the book's state for the current user to 0.
     */
    override fun update(bookId: Int) {
        providers.local.setBookState(providers.currentUserId(), bookId, 0)
    }

    /**
     * Leaves the shelf rows in place and only moves the book to folder 1.
     */
    override fun removeFromBookshelf(bookId: Int) {
        providers.local.updateBookFolder(providers.currentUserId(), bookId, 1)
    }

    /**
     * Each list the history flowable emits is mapped entry by entry with HistoryBookMapper.
     */
    override fun getBookHistorys(): Flowable<List<BookAndExtension>> {
        val db = providers.local.database
        return db.historyDao()
            .list(providers.currentUserId())
            .map { list -> list.map(HistoryBookMapper) }
    }

    /**
     * A per-chapter row with the entire flag false, unlike the whole-book row (chapter 0, true) of
     * setChapterSubscribed.
     */
    override fun saveChapterState(bookId: Int, chapterId: Int) {
        val userId = providers.currentUserId()
        providers.local.database.subscribeDao().saveSubscribe(Subscribe(bookId, chapterId, false, userId))
    }

    /** The book leaves the user's reading history, here and, for a signed-in user, in the cloud copy. */
    fun deleteReadLog(bookId: Int) {
        // Reads the user once for both the local delete and the check for a signed-in user.
        val userId = providers.currentUserId()
        // The local row goes first, so it is removed whatever the cloud call does.
        providers.local.database.readingRecordDao().delete(userId, bookId)
        // blockingAwait holds the calling thread until the cloud delete ends; onErrorComplete
        // turns a failure into completion, so this method does not throw for a failed cloud
        // delete.
        if (userId > 0) deleteCloudHistory(listOf(bookId.toString())).ignoreElement().onErrorComplete().blockingAwait()
    }

    fun clearReadHistory() {
        // runInTransaction applies ResetStaleDownloads' database writes together for the current
        // user.
        providers.local.database.runInTransaction(ResetStaleDownloads(providers.local, providers.currentUserId()))
    }

    /**
     * ManageTaskRunnable runs on io each time the Completable is subscribed.
     */
    override fun setDownloaded(bookId: Int): Completable =
        Completable.fromAction(ManageTaskRunnable(this, bookId, 1)).subscribeOn(Schedulers.io())

    /** The book's download row: its state (0 none, 1 running, 2 done) and chapters done of total. */
    fun setDownloadState(bookId: Int, state: Int, progress: Int, total: Int) =
        providers.local.database.downloadDao()
            .updateDownloadProgress(bookId, providers.currentUserId(), state, progress, System.currentTimeMillis() / 1000, total)

    /**
     * Deletes only the download row; the cached texts stay until deleteBookChapters clears them.
     */
    fun deleteBookDownload(bookId: Int) = providers.local.database.downloadDao().delete(bookId, providers.currentUserId())

    /** The downloaded texts of the book's chapters. */
    fun deleteBookChapters(bookId: Int) = (providers.cache.a as CacheClient).contentCache(bookId).clearAll()

    override fun getBookRewardList(bookId: Int, type: Int) =
        providers.remote.api.getRewardList(bookId, 1, 15, type).map(RewardListMapper)

    /**
     * ignoreElement drops the response; only success or a transformed error reaches the caller.
     */
    override fun sendReward(bookId: Int, prizeId: Int, type: Int): Completable =
        providers.remote.api.sendReward(bookId, prizeId, type).ignoreElement().compose(ExceptionTransform.completable())

    /**
     * Pulled entries are turned into ReadLogEntity rows and saved in one transaction inside map,
     * on the thread that delivers the response.
     */
    override fun pullCloudHistory(bookIds: String, endIndex: Int, timestamp: String): Single<Set<Int>> =
        providers.remote.api.pullHistory(bookIds, endIndex, timestamp)
            .compose(ExceptionTransform.single())
            .map { list ->
                val local = providers.local
                // A missing cover stays null rather than becoming an empty image.
                val entities = list.data.map { model ->
                    ReadLogEntity(
                        model.bookId,
                        model.bookName,
                        model.chapterId,
                        model.chapterTitle,
                        model.position,
                        model.readTime,
                        model.updateTime,
                        model.cover?.toImageEntity(),
                        model.status
                    )
                }
                val userId = providers.currentUserId()
                // SaveReadLogTask receives this empty set and may add to it; insertion order is
                // kept, and the set is returned once the transaction ends.
                val savedBookIds = LinkedHashSet<Int>()
                local.database.runInTransaction(SaveReadLogTask(local, entities, userId, savedBookIds, 1))
                savedBookIds
            }

    /**
     * The mapped result is cast to Message at run time; no ExceptionTransform is applied.
     */
    fun deleteCloudHistory(bookIds: List<String>): Single<Message> =
        providers.remote.api.deleteHistory(HistoryCloudDelete(bookIds.toTypedArray()))
            .map(FunctionAdapter({ it: MessageModel -> it.toMessage() }, 0)).cast(Message::class.java)

    fun saveCloudHistory(bookIds: List<String>): Single<Message> {
        bookIds.toString()
        // Same shape as deleteCloudHistory: the mapped result is cast to Message, with no
        // ExceptionTransform.
        return providers.remote.api.saveHistory(HistoryCloudSave(bookIds.toTypedArray()))
            .doOnSuccess { bookIds.toString() }
            .map(FunctionAdapter({ it: MessageModel -> it.toMessage() }, 6)).cast(Message::class.java)
    }

    /**
     * Adds reading time no larger than the seconds elapsed since date, which is compared with the
     * clock in epoch seconds.
     */
    fun addReadingDuration(date: Int, duration: Int) {
        val userId = providers.user?.id ?: 0
        val elapsed = (System.currentTimeMillis() / 1000 - date).toInt()
        // Example: with date 300 seconds ago and a duration of 600, elapsed is 300, so 300 seconds
        // are added.
        val bounded = minOf(duration, elapsed)

        val statDao = providers.local.database.readingTimeDao()
        // Rows are keyed by user and date; without a user the guest id 0 is used.
        val existing = statDao.find(userId, date)
        // A new row starts with the capped value as both its total and its pending time; an
        // existing row gets the value added to both.
        if (existing == null) {
            statDao.insert(entity.ReadingStatistic(date, userId, bounded, bounded))
        } else {
            statDao.update(
                existing.copy(
                    totalTimeSeconds = existing.totalTimeSeconds + bounded,
                    pendingTimeSeconds = existing.pendingTimeSeconds + bounded
                )
            )
        }
    }

    /** Adds seconds read to the signed-in user's (else the guest's, 0) row of the date, to report later. */
    fun saveReadingTime(date: Int, seconds: Int) {
        val userId = providers.user?.id ?: 0
        val statDao = providers.local.database.readingTimeDao()
        // Unlike addReadingDuration, the seconds are added as given, with no cap.
        val existing = statDao.find(userId, date)
        if (existing == null) {
            statDao.insert(entity.ReadingStatistic(date, userId, seconds, seconds))
        } else {
            statDao.update(existing.copy(totalTimeSeconds = existing.totalTimeSeconds + seconds,
                pendingTimeSeconds = existing.pendingTimeSeconds + seconds))
        }
    }

    /**
     * Each emitted list of download rows is mapped to Download models.
     */
    fun rxDownloadList(): Flowable<List<Download>> =
        providers.local.database.downloadDao()
            .list(providers.currentUserId())
            .map { list -> list.map { it.toDownload() } }

    /**
     * Follows one book's download row for the current user, mapping each emission.
     */
    fun rxDownloadBookInfo(bookId: Int): Flowable<Download> {
        val db = providers.local.database
        return db.downloadDao().find(bookId, providers.currentUserId()).map { it.toDownload() }
    }

    /**
     * Like getChapterList, but the catalog callable is always asked not to force a refresh.
     */
    fun loadChapterPage(
        bookId: Int,
        startIndex: Int,
        nextChapterIncluded: Boolean,
        sortByIndex: Boolean
    ): Single<List<Chapter>> = Single.defer(GetBookCatalogCallable(this, bookId, false))
        .subscribeOn(Schedulers.io())
        .compose(ExceptionTransform.single())

    fun getCachedChapterIds(bookId: Int): Flowable<Set<String>> {
        return RxStore.createFlowable(CACHE_KEY) {
            // Keys of the book's content cache; a null result becomes an empty set.
            val keys = (providers.cache.a as CacheClient).contentCache(bookId).allKeys()
            (keys ?: arrayOf<String>()).toSortedSet()
        }.map { @Suppress("UNCHECKED_CAST") (it as Set<String>) }
    }

    /** A chapter's text, from the cache or the server; a locked chapter is refused with the server's code. */
    fun getChapterDetailNew(bookId: Int, chapterId: Int, requireFree: Boolean, notifySuccess: Boolean): Single<ChapterLink> =
        Single.defer(GetChapterDetailNewCallable(this, bookId, chapterId, requireFree, notifySuccess))
            .subscribeOn(Schedulers.io())
            .compose(ExceptionTransform.single())

    /** As getChapterDetailNew; fromServer asks the server to subscribe the chapter when it is locked. */
    fun tryUnlockChapter(bookId: Int, chapterId: Int, requireFree: Boolean, fromServer: Boolean, notifySuccess: Boolean): Single<ChapterUnlockResult> =
        Single.defer(TryUnlockChapterCallable(this, bookId, chapterId, requireFree, fromServer, notifySuccess))
            .subscribeOn(Schedulers.io())
            .compose(ExceptionTransform.single())
}
