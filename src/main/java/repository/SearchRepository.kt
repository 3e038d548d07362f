/*
 * Declares book search and keyword history. Most searches return a Pagination of SearchBook as a
 * Single; cacheCategorySuggest and the keyword methods return plain values synchronously.
 */
package repository

import app.model.Pagination
import app.model.PlaceholderList
import app.model.SameAuthorBooks
import app.model.SearchBook
import app.model.SearchFilter
import app.model.SearchHotBook
import io.reactivex.Single

interface SearchRepository {
    /**
     * limit, tags, sort and status are nullable, while section and filter must always be given.
     */
    fun searchBook(
        keyword: String, page: Int, limit: Int?, section: String, filter: Boolean,
        tags: String?, sort: Int?, status: Int?
    ): Single<Pagination<SearchBook>>

    fun searchBook2(keyword: String, page: Int): Single<Pagination<SearchBook>>

    fun searchBook3(keyword: String, page: Int): Single<Pagination<SearchBook>>

    fun searchBookByName(keyword: String): Single<Pagination<SearchBook>>

    /**
     * Pages by offset with an optional limit, whereas searchByTagsNew pages by page number.
     */
    fun searchByTags(tags: String, section: Int?, offset: Int, limit: Int?): Single<Pagination<SearchBook>>

    fun searchByTagsNew(tags: String, section: Int?, page: Int): Single<Pagination<SearchBook>>

    fun searchCompletingBook(keyword: String): Single<Pagination<SearchBook>>

    fun searchFreeBook(page: Int): Single<Pagination<SearchBook>>

    fun searchHotBook(page: Int): Single<Pagination<SearchBook>>

    /**
     * Unlike searchHotBook, this takes a position id and returns a SearchHotBook, not a
     * Pagination.
     */
    fun searchHotBook2(posId: Int): Single<SearchHotBook>

    fun searchFilter(keyword: String, page: Int): Single<SearchFilter>

    fun searchHotWord(section: Int?): Single<List<String>>

    fun searchHotWordNew(): Single<List<String>>

    fun searchPlaceholderList(section: Int?, num: Int?): Single<PlaceholderList>

    fun getAuthorOtherBook(bookId: Int): Single<List<SearchBook>>

    fun getSameAuthorBooks(bookId: Int): Single<SameAuthorBooks>

    /**
     * Returns synchronously a Pair of a String and a list of books for the keyword.
     */
    fun cacheCategorySuggest(keyword: String): Pair<String, List<SearchBook>>

    fun saveKeyword(keyword: String)

    fun recordKeyword(keyword: String)

    fun getKeywords(): List<String>

    fun clearKeywords()
}
