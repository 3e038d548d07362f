/*
 * Streams new genres and recommendations as Flowables, and queries a folder's books with minimum
 * and maximum word bounds as a single Single.
 */
package repository

import app.model.Book
import app.model.NewGenreList
import app.model.Recommend
import io.reactivex.Flowable
import io.reactivex.Single

interface RecommendRepository {
    fun getNewGenre(genderId: Int): Flowable<NewGenreList>

    fun getRecommend(type: String, id: Int?, parentId: Int?): Flowable<Recommend>

    fun queryBooksInFolder(folderId: Int, num: Int, minWords: Float, maxWords: Float, folderName: String): Single<List<Book>>
}
