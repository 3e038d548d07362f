/*
 * Implements AccountRepository over the shared AppStore. Each call builds a request on the remote
 * api, maps raw errors through ExceptionTransform and, where needed, converts the body to app
 * models. Every call except getPremiumList subscribes on the io scheduler; getPremiumList has no
 * subscribeOn of its own. subscribeBatch chains a local save and a user refresh after the server
 * accepts the unlock, and batchSubscribeFreemium reuses it and drops the result.
 */
package com.elritix.data

import app.model.BatchSubscribeDetail
import app.model.BatchSubscribeInfo
import app.model.CostBook
import app.model.CostDetail
import app.model.PremiumDetail
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.network.request.ChapterBatchModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import mapper.toBatchSubscribeInfo
import repository.AccountRepository

/** The account's premium (voucher) records, its batch unlocks and what it unlocked. */
class AccountDataRepository(val store: AppStore) : AccountRepository {

    override fun getPremiumList(page: Int): Single<List<PremiumDetail>> =
        store.remote.api.getPremiumList(page).compose(ExceptionTransform.create())

    override fun getBatchSubscribeChapterIds(bookId: Int, chapterId: Int): Single<List<Int>> =
        store.remote.api.getBatchSubscribeChapterIds(bookId, chapterId).compose(ExceptionTransform.create())
            .subscribeOn(Schedulers.io())

    override fun getBatchSubscribeInfo(bookId: Int, chapterIds: List<Int>): Single<BatchSubscribeInfo> =
        store.remote.api.getBatchSubscribeInfo(ChapterBatchModel(bookId, chapterIds.toIntArray()))
            .map { it.toBatchSubscribeInfo() }
            .compose(ExceptionTransform.create())
            .subscribeOn(Schedulers.io())

    /** The unlocked chapters are kept as subscribed, and the user's balance is read again. */
    override fun subscribeBatch(bookId: Int, chapterIds: List<Int>): Single<BatchSubscribeInfo> =
        store.remote.api.batchSubscribe(ChapterBatchModel(bookId, chapterIds.toIntArray()))
            .map { it.toBatchSubscribeInfo() }
            .compose(ExceptionTransform.create())
            .subscribeOn(Schedulers.io())
            .flatMap { info ->
                store.local.saveSubscribedChapters(store.currentUserId(), bookId, chapterIds.toIntArray())
                // The chapters are saved first. onErrorComplete swallows a failed user refresh,
                // and toSingleDefault still emits the unlock info, so the caller sees success once
                // the server has unlocked.
                UserDataRepository(store).getUserInfo().onErrorComplete().toSingleDefault(info)
            }

    /**
     * The chapter array becomes a list for subscribeBatch, and ignoreElement keeps only completion
     * or error.
     */
    override fun batchSubscribeFreemium(bookId: Int, chapterIds: IntArray): Completable =
        subscribeBatch(bookId, chapterIds.toList()).ignoreElement()

    override fun getCostBookList(offset: Int): Single<List<CostBook>> =
        store.remote.api.getCostBookList(offset).compose(ExceptionTransform.create())
            .subscribeOn(Schedulers.io())

    override fun getCostChapterList(bookId: Int, offset: Int): Single<List<CostDetail>> =
        store.remote.api.getCostChapterList(bookId, offset).compose(ExceptionTransform.create())
            .subscribeOn(Schedulers.io())

    override fun listBatchSubscribeDetail(bookId: Int, batchId: Int, offset: Int): Single<List<BatchSubscribeDetail>> =
        store.remote.api.listBatchSubscribeDetail(bookId, batchId, offset).compose(ExceptionTransform.create())
            .subscribeOn(Schedulers.io())
}
