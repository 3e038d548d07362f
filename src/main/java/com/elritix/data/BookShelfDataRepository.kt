/*
 * Shelf repository over local storage, the remote API and per-user settings from context, with
 * local reads and writes keyed by context.userId(). Reads are DAO Flowables mapped to
 * ExtendBookShelf lists. Folder, deletion and progress writes run as tasks inside one database
 * transaction. Adding a book loads it, checks capacity, files it locally and, for positive user
 * ids, mirrors it remotely. Cloud sync either merges pulled books and uploads the result, or
 * replaces local books and may push them back.
 */
package com.elritix.data

import app.remote.CloudBookShelfBase as CloudShelfBookModel
import app.convert.toSyncPair
import app.mapper.toExtendBookShelf
import app.mapper.toProvider
import app.mapper.toShelfBookEntities
import app.model.Book
import app.model.ExtendBookShelf
import app.model.Message
import app.model.ShelfGradeBook
import repository.BookShelfRepository
import app.request.RequestBookShelfListModel
import com.bumptech.glide.AppHelpers
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.commentcache.CacheClient
import com.elritix.data.database.MarkBooksUpdated as DeleteBooksTask
import com.elritix.data.database.UpdateFolderName as DeleteFolderTask
import com.elritix.data.database.RenameFolder as UpdateBookFolderTask
import com.elritix.data.database.SaveReadingProgress as UpdateBookProgressTask
import com.elritix.data.database.AddBooksToFolder as UpdateBookShelfTask
import com.elritix.data.network.adapter.RequestBookShelfListModelJsonAdapter
import com.elritix.data.network.model.CloudBookDataModelJsonAdapter
import com.elritix.data.network.request.BookShelfSyncListModel
import com.elritix.data.network.request.BookShelfSyncListModelJsonAdapter
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class BookShelfDataRepository(
    val context: AppStore
) : BookShelfRepository {

    /**
     * That is 30 × 60 × 1000 = 1,800,000 milliseconds.
     */
    val cacheExpiryMillis = 30 * 60 * 1000L // 30 minutes in milliseconds

    /**
     * Single.defer calls GetShelfBookCallable at each subscription, so every subscriber gets a
     * fresh load, and that work runs on the IO scheduler.
     */
    override fun loadBook(bookId: Int, bool: Boolean): Single<Book> =
        Single.defer(GetShelfBookCallable(this, bookId, bool))
            .subscribeOn(Schedulers.io())

    /**
     * Order matters here. AddToLibraryCallback fails a full shelf before doOnSuccess files the
     * book, so a refused book is stored neither locally nor remotely.
     */
    fun addToLibrary(bookId: Int): Completable =
        loadBook(bookId, false)
            .flatMap(AddToLibraryCallback(this))
            .doOnSuccess {
                val local = context.local
                local.addBooksToFolder(
                    it.toProvider(),
                    context.userId(),
                    context.local.defaultFolderName(context.userId())
                )
            }
            .flatMapCompletable {
                // Only a positive user id is mirrored to the server. For an id of 0 or less, the
                // book stays local and the Completable completes at once.
                if (context.userId() > 0) {
                    // Progress and chapter index are sent one above stored, e.g. a chapter index
                    // of 4 goes out as 5.0. ignoreElement drops the server's reply.
                    context.remote.addToBookShelf(
                        bookId,
                        0,
                        context.local.selectReadingProgress(context.userId()) + 1f,
                        context.local.selectChapterIndex(context.userId()) + 1f,
                        context.local.defaultFolderName(context.userId())
                    ).ignoreElement()
                } else {
                    Completable.complete()
                }
            }

    fun updateBookFolder(from: String, to: String) {
        val local = context.local
        val userId = context.userId()
        // The task runs inside one database transaction so its steps commit together; note that it
        // receives to before from.
        local.database.runInTransaction(UpdateBookFolderTask(local, to, from, userId))
    }

    fun deleteBooks(book: Set<Int>) {
        val local = context.local
        val userId = context.userId()
        // All ids in the set go to one task in one transaction, so either every change commits or,
        // if the task throws, none does.
        local.database.runInTransaction(DeleteBooksTask(book, local, userId))
    }

    fun deleteSingleBookShelf(bookId: Int) {
        val local = context.local
        val userId = context.userId()
        // Unlike the other shelf writes here, these two run without a transaction: the folder
        // update with 1 comes first, then the shelf row is deleted.
        local.updateBookFolder(userId, bookId, 1)
        local.database.bookShelfDao().deleteShelfBook(userId, bookId)
    }

    fun deleteFolder(folder: String) {
        val local = context.local
        val userId = context.userId()
        local.database.runInTransaction(DeleteFolderTask(local, userId, folder))
    }

    fun getBookShelf(): Flowable<List<ExtendBookShelf>> {
        val local = context.local
        val userId = context.userId()
        // Each list the DAO's ordered query emits is mapped through ToExtendBookShelfCallback, so
        // the result keeps the DAO's order.
        return local.database.bookShelfFolderDao().getBookShelfByOrder(userId)
            .map(ToExtendBookShelfCallback)
    }

    fun getBookShelfAll(): Flowable<List<ExtendBookShelf>> {
        val local = context.local
        val userId = context.userId()
        return local.database.bookShelfFolderDao().getBookShelf(userId)
            .map { entity -> entity.map { it.toExtendBookShelf() } }
    }

    fun getFavoriteBookShelf(index: Int): Flowable<List<ExtendBookShelf>> {
        val local = context.local
        val userId = context.userId()
        // index is passed straight to getBookShelfItem. An empty emission maps to emptyList;
        // anything else is mapped item by item.
        return local.database.bookShelfFolderDao().getBookShelfItem(userId, index)
            .map { list -> if (list.isEmpty()) emptyList() else list.map { it.toExtendBookShelf() } }
    }

    fun getShelfGradeBook(): Single<List<ShelfGradeBook>?> =
        context.remote.api.shelfGradeBooks(context.settings.i())
            .compose(ExceptionTransform.singleTransform())
            .map {
                // A response without a "data" entry yields null rather than an empty list, which
                // is why the return type is nullable. Each cover passes through
                // AppHelpers.toImage.
                it["data"]?.map { model ->
                    ShelfGradeBook(
                        model.id,
                        model.name,
                        model.intro,
                        AppHelpers.toImage(model.cover),
                        model.grade,
                        model.score,
                        model.status
                    )
                }
            }

    fun markUnlikeRecommendBook(bookId: Int): Single<Message> =
        context.remote.api.markUnlikeRecommendBookList(bookId, context.settings.i())
            .map { AppHelpers.toMessage(it) }

    fun updateBookShelf(folder: String, bookIds: Set<Int>, isDeleted: Boolean) {
        val local = context.local
        val userId = context.userId()
        local.database.runInTransaction(UpdateBookShelfTask(local, userId, isDeleted, folder, bookIds))
    }

    fun pullCloudBookShelfAll(id: Int, key: String): Completable {
        // Fetches the cloud shelf as raw text and parses it with the settings' CacheClient Moshi.
        // settings.a must be a CacheClient, or the cast fails the stream.
        return context.remote.api.getUserBooks(id, key)
            .map {
                val settings = context.settings
                val json = it.string()
                CloudBookDataModelJsonAdapter((settings.a as CacheClient).moshi()).fromJson(json)
            }
            .compose(ExceptionTransform.singleTransform())
            .flatMapCompletable { model ->
                if (model.merge) {
                    // Merge path: the flag is stored as true, cloud books are merged locally, and
                    // the merged local shelf is then uploaded through the migration endpoint.
                    context.settings.t(context.userId(), true)
                    context.local.mergeShelfBooks(model.books.toShelfBookEntities(), context.userId())
                        .flatMapCompletable {
                            val isFirst = context.settings.l(context.userId())
                            val local = context.local
                            val userId = context.userId()
                            // A pair.first of 100 still uploads. A value of 101 leaves an empty
                            // Maybe, so the Completable finishes without sending anything.
                            Single.just(local.database.bookShelfDao().selectShelfBookAll(userId).toSyncPair())
                                // Shelves of more than 100 books are not uploaded
                                .filter { pair -> pair.first <= 100 }
                                .flatMapCompletable { pair ->
                                    val remote = context.remote
                                    // Built with isFirst, the values 1 and 2, and no key, whereas
                                    // the push path sends 0 and the key.
                                    val request = BookShelfSyncListModel(isFirst, 1, 2, pair.second)
                                    val adapter = RequestBookShelfListModelJsonAdapter(Moshi.Builder().build())
                                    val moshi = Moshi.Builder()
                                        .add(RequestBookShelfListModel::class.java, adapter)
                                        .build()
                                    val json = BookShelfSyncListModelJsonAdapter(moshi).toJson(request)
                                    val body = json.toRequestBody("application/json; charset=utf-8".toMediaType())
                                    remote.api.uploadUserBookWithMigration(body).ignoreElement()
                                }
                        }
                } else {
                    // Replace path: the flag is stored as false, and local books are replaced by
                    // the cloud list. A push follows only when replaceShelfBooks emits true.
                    context.settings.t(context.userId(), false)
                    context.local.replaceShelfBooks(model.books.toShelfBookEntities(), context.userId())
                        .flatMapCompletable { needPush ->
                            if (needPush) pushCloudBookShelfAll(key) else Completable.complete()
                        }
                }
            }
    }

    fun pushCloudBookShelfAll(key: String): Completable {
        // isFirst and the shelf are read when this method is called, not on subscription, because
        // Single.just takes an already computed value.
        val isFirst = context.settings.l(context.userId())
        val local = context.local
        val userId = context.userId()
        return Single.just(local.database.bookShelfDao().selectShelfBookAll(userId).toSyncPair())
            // Shelves of more than 100 books are not uploaded
            .filter { it.first <= 100 }
            .flatMapSingleElement { pair ->
                val remote = context.remote
                val request = BookShelfSyncListModel(isFirst, 0, 2, pair.second, key)
                val adapter = RequestBookShelfListModelJsonAdapter(Moshi.Builder().build())
                val moshi = Moshi.Builder()
                    .add(RequestBookShelfListModel::class.java, adapter)
                    .build()
                val json = BookShelfSyncListModelJsonAdapter(moshi).toJson(request)
                val body = json.toRequestBody("application/json; charset=utf-8".toMediaType())
                remote.api.uploadUserBook(body)
                    .map { response ->
                        val settings = context.settings
                        // A JSON null reply becomes an empty list and flows on like any other
                        // reply into replaceShelfBooks.
                        val text = response.string()
                        (settings.a as CacheClient).moshi()
                            .adapter<List<CloudShelfBookModel>>(
                                Types.newParameterizedType(List::class.java, CloudShelfBookModel::class.java)
                            )
                            .fromJson(text) ?: emptyList()
                    }
                    .compose(ExceptionTransform.singleTransform())
            }
            .flatMapCompletable {
                context.local.replaceShelfBooks(it.toShelfBookEntities(), context.userId()).ignoreElement()
            }
    }

    fun updateBookProgress(progress: Float, tid: String, folderName: String, reset: Boolean) {
        val local = context.local
        val userId = context.userId()
        // Progress, tid, folder name and the reset flag go to one task in a single transaction,
        // with reset passed first.
        local.database.runInTransaction(
            UpdateBookProgressTask(reset, local, progress, tid, userId, folderName)
        )
    }
}
