package repository

import app.model.BatchSubscribeDetail
import app.model.BatchSubscribeInfo
import app.model.CostBook
import app.model.CostDetail
import io.reactivex.Completable
import io.reactivex.Single

/** Unlocking chapters in batches and the records of what was unlocked. */
interface BatchSubscribeRepository {
    /** The locked chapters of the book from [chapterId] on, in reading order. */
    fun getBatchSubscribeChapterIds(bookId: Int, chapterId: Int): Single<List<Int>>

    /** The price of unlocking these chapters, without unlocking them. */
    fun getBatchSubscribeInfo(bookId: Int, chapterIds: List<Int>): Single<BatchSubscribeInfo>

    /** Unlocks these chapters with the balance. */
    fun subscribeBatch(bookId: Int, chapterIds: List<Int>): Single<BatchSubscribeInfo>

    fun batchSubscribeFreemium(bookId: Int, chapterIds: IntArray): Completable

    /** The books the user unlocked chapters of, newest first, from [offset]. */
    fun getCostBookList(offset: Int): Single<List<CostBook>>

    /** The unlocks of one book, newest first, from [offset]. */
    fun getCostChapterList(bookId: Int, offset: Int): Single<List<CostDetail>>

    /** The chapters one batch unlocked, from [offset]. */
    fun listBatchSubscribeDetail(bookId: Int, batchId: Int, offset: Int): Single<List<BatchSubscribeDetail>>
}
