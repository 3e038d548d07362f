/*
 * Builds recommendation models from RemoteProvider responses. getNewGenre pulls the genre list
 * through NewGenreEmitter on the io scheduler. getRecommend and queryBooksInFolder run each
 * response through ExceptionTransform.singleTransformer() and then map every book with
 * ModelMappers.toBook.
 */
package com.elritix.data

import app.model.Book
import app.model.NewGenreGroup
import app.model.NewGenreItem
import app.model.NewGenreList
import app.model.Recommend
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.network.model.NewGenreListModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import mapper.ModelMappers
import repository.RecommendRepository

/**
 * Recommendations: the genre list (kept for a day, see NewGenreEmitter), named recommend lists and
 * the books of a folder.
 */
class RecommendDataRepository(@JvmField val providers: AppStore) : RecommendRepository {

    /**
     * The emitter gets the repository itself, so it reaches the providers through it. BUFFER keeps
     * every emitted list if the subscriber falls behind. The mapping lambda is wrapped in
     * FunctionPredicateAdapter, so its result is cast back to NewGenreList.
     */
    override fun getNewGenre(genderId: Int): Flowable<NewGenreList> =
        Flowable.create(NewGenreEmitter(this, genderId), BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .map(FunctionPredicateAdapter({ model: NewGenreListModel ->
                NewGenreList(model.list.map { group ->
                    NewGenreGroup(group.item.map { NewGenreItem(it.group_id, it.group_img, it.group_name, it.sort) }, group.title)
                })
            }, 8)).cast(NewGenreList::class.java)

    /**
     * The error transform comes before the mapping, so it does not see errors thrown while
     * mapping. The Single is turned into a Flowable to match the interface.
     */
    override fun getRecommend(type: String, id: Int?, parentId: Int?): Flowable<Recommend> =
        providers.remote.getRecommend(type, id, parentId)
            .compose(ExceptionTransform.singleTransformer())
            .map { Recommend(it.name, it.data.map { book -> ModelMappers.toBook(book) }, it.type, it.limitTime, it.id) }
            .toFlowable()

    /**
     * The word bounds go to the server unchanged as floats, and each returned book is mapped one
     * by one.
     */
    override fun queryBooksInFolder(
        folderId: Int, num: Int, minWords: Float, maxWords: Float, folderName: String
    ): Single<List<Book>> =
        providers.remote.queryBooksInFolder(folderId, num, minWords, maxWords, folderName)
            .compose(ExceptionTransform.singleTransformer())
            .map { it.map { book -> ModelMappers.toBook(book) } }
}
