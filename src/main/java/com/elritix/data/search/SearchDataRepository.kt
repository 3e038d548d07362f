/*
 * Answers search queries by calling the remote api, which it reaches through store.remote on each
 * access. Paged and list searches pass the response through ExceptionTransform's single
 * transformer and then map it with that method's lambda. The hot word and placeholder calls skip
 * that transformer. Each success is first handed to the store by an inner lambda, and any error is
 * replaced by a fallback lambda's result. Keyword history is a word list the store keeps under the
 * key search_history.
 */
package com.elritix.data.search

import app.model.Pagination
import app.model.PlaceholderList
import app.model.SameAuthorBooks
import app.model.SearchBook
import app.model.SearchFilter
import app.model.SearchHotBook
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.SearchDataRepositoryGetAuthorOtherBookLambda
import com.elritix.data.SearchDataRepositoryGetSameAuthorBooksLambda
import com.elritix.data.SearchDataRepositorySearchBook2Lambda
import com.elritix.data.SearchDataRepositorySearchBook3Lambda
import com.elritix.data.SearchDataRepositorySearchBookByNameLambda
import com.elritix.data.SearchDataRepositorySearchBookLambda
import com.elritix.data.SearchDataRepositorySearchByTagsLambda
import com.elritix.data.SearchDataRepositorySearchByTagsNewLambda
import com.elritix.data.SearchDataRepositorySearchCompletingBookLambda
import com.elritix.data.SearchDataRepositorySearchFilterLambda
import com.elritix.data.SearchDataRepositorySearchFreeBookLambda
import com.elritix.data.SearchDataRepositorySearchHotBook2Lambda
import com.elritix.data.SearchDataRepositorySearchHotBookLambda
import com.elritix.data.SearchDataRepositorySearchHotWordInnerLambda
import com.elritix.data.SearchDataRepositorySearchHotWordLambda
import com.elritix.data.SearchDataRepositorySearchHotWordNewInnerLambda
import com.elritix.data.SearchDataRepositorySearchHotWordNewLambda
import com.elritix.data.SearchDataRepositorySearchPlaceholderListInnerLambda
import com.elritix.data.SearchDataRepositorySearchPlaceholderListLambda
import com.elritix.data.network.request.TagsSearchModel
import io.reactivex.Single
import repository.SearchRepository

/**
 * Book search. Paged searches map through the lambdas of com.elritix.data; word lists (hot words,
 * placeholders) are kept in the store and serve when the server can't be reached.
 */
class SearchDataRepository(val store: SearchStore) : SearchRepository {

    /**
     * A getter, so the api is read from store.remote each time rather than held in this class.
     */
    private val api get() = store.remote.api

    /**
     * A null limit asks for 10 per page: searchBook("x", 1, null, ...) requests limit 10. All
     * other arguments pass to the api unchanged.
     */
    override fun searchBook(
        keyword: String, page: Int, limit: Int?, section: String, filter: Boolean,
        tags: String?, sort: Int?, status: Int?
    ): Single<Pagination<SearchBook>> =
        api.searchBook(keyword, page, limit ?: 10, section, filter, tags, sort, status)
            .compose(ExceptionTransform.singleTransformer())
            .map(SearchDataRepositorySearchBookLambda)

    override fun searchBook2(keyword: String, page: Int): Single<Pagination<SearchBook>> =
        api.searchBook2(keyword, page).compose(ExceptionTransform.singleTransformer())
            .map(SearchDataRepositorySearchBook2Lambda)

    override fun searchBook3(keyword: String, page: Int): Single<Pagination<SearchBook>> =
        api.searchBook3(keyword, page).compose(ExceptionTransform.singleTransformer())
            .map(SearchDataRepositorySearchBook3Lambda)

    override fun searchBookByName(keyword: String): Single<Pagination<SearchBook>> =
        api.searchBookByName(keyword).compose(ExceptionTransform.singleTransformer())
            .map(SearchDataRepositorySearchBookByNameLambda)

    /**
     * A null section falls back to store.prefs.i(). The other values go into the TagsSearchModel
     * body unchanged.
     */
    override fun searchByTags(tags: String, section: Int?, offset: Int, limit: Int?): Single<Pagination<SearchBook>> =
        api.searchByTags(TagsSearchModel(tags, section ?: store.prefs.i(), offset, limit))
            .compose(ExceptionTransform.singleTransformer())
            .map(SearchDataRepositorySearchByTagsLambda)

    /**
     * Uses the same section fallback as searchByTags, but pages by page number instead of by
     * offset.
     */
    override fun searchByTagsNew(tags: String, section: Int?, page: Int): Single<Pagination<SearchBook>> =
        api.searchByTagsNew(tags, section ?: store.prefs.i(), page).compose(ExceptionTransform.singleTransformer())
            .map(SearchDataRepositorySearchByTagsNewLambda)

    override fun searchCompletingBook(keyword: String): Single<Pagination<SearchBook>> =
        api.searchCompletingBook(keyword).compose(ExceptionTransform.singleTransformer())
            .map(SearchDataRepositorySearchCompletingBookLambda)

    /**
     * The free and hot book searches take their section only from store.prefs.i(), never from the
     * caller.
     */
    override fun searchFreeBook(page: Int): Single<Pagination<SearchBook>> =
        api.searchFreeBook(store.prefs.i(), page).compose(ExceptionTransform.singleTransformer())
            .map(SearchDataRepositorySearchFreeBookLambda)

    override fun searchHotBook(page: Int): Single<Pagination<SearchBook>> =
        api.searchHotBook(store.prefs.i(), page).compose(ExceptionTransform.singleTransformer())
            .map(SearchDataRepositorySearchHotBookLambda)

    override fun searchHotBook2(posId: Int): Single<SearchHotBook> =
        api.searchHotBook2(posId).compose(ExceptionTransform.singleTransformer())
            .map(SearchDataRepositorySearchHotBook2Lambda)

    /**
     * The mapped value goes through FunctionConsumerPredicateAdapter with 3 and is then cast. A
     * value of another type fails the Single with ClassCastException.
     */
    override fun searchFilter(keyword: String, page: Int): Single<SearchFilter> =
        api.searchFilter(keyword, page).compose(ExceptionTransform.singleTransformer())
            .map(com.elritix.data.FunctionConsumerPredicateAdapter(SearchDataRepositorySearchFilterLambda, 3))
            .cast(SearchFilter::class.java)

    /** The section's hot words; the last ones kept when the server can't be reached. */
    override fun searchHotWord(section: Int?): Single<List<String>> {
        // The resolved section keys what the inner lambda stores, while the fallback receives the
        // section as given, which may be null.
        val sect = section ?: store.prefs.i()
        // doOnSuccess runs before map, so the store sees the raw response. onErrorReturn sits
        // last, so a failed call, a failing store step and a failing map all end in the fallback
        // list.
        return api.searchHotWord(sect)
            .doOnSuccess(SearchDataRepositorySearchHotWordInnerLambda(this, sect))
            .map { it.toList() }
            .onErrorReturn { SearchDataRepositorySearchHotWordLambda(section, this)() }
    }

    /**
     * Uses the same store-then-fallback chain as searchHotWord, with no section; the response's
     * list field is returned.
     */
    override fun searchHotWordNew(): Single<List<String>> =
        api.searchHotWordNew()
            .doOnSuccess(SearchDataRepositorySearchHotWordNewInnerLambda(this))
            .map { it.list }
            .onErrorReturn { SearchDataRepositorySearchHotWordNewLambda(this)() }

    override fun searchPlaceholderList(section: Int?, num: Int?): Single<PlaceholderList> {
        // num passes unchanged to both the api and the fallback.
        val sect = section ?: store.prefs.i()
        return api.searchPlaceholderList(sect, num)
            .doOnSuccess(SearchDataRepositorySearchPlaceholderListInnerLambda(this, sect))
            .map { PlaceholderList(it.list) }
            .onErrorReturn { SearchDataRepositorySearchPlaceholderListLambda(section, this, num)() }
    }

    /**
     * Transformer, then lambda map, as in the paged searches.
     */
    override fun getAuthorOtherBook(bookId: Int): Single<List<SearchBook>> =
        api.getAuthorOtherBook(bookId).compose(ExceptionTransform.singleTransformer())
            .map(SearchDataRepositoryGetAuthorOtherBookLambda)

    override fun getSameAuthorBooks(bookId: Int): Single<SameAuthorBooks> =
        api.getSameAuthorBooks(bookId).compose(ExceptionTransform.singleTransformer())
            .map(SearchDataRepositoryGetSameAuthorBooksLambda)

    /** The keyword with the books that complete it, read at once (no books when the call fails). */
    override fun cacheCategorySuggest(keyword: String): Pair<String, List<SearchBook>> =
        keyword to searchCompletingBook(keyword).map { it.data }.onErrorReturnItem(emptyList()).blockingGet()

    /** Puts the keyword first in the search history, once. */
    override fun saveKeyword(keyword: String) =
        store.saveWords("search_history", (listOf(keyword) + store.words("search_history")).distinct())

    /** A searched keyword joins the history as a saved one does. */
    override fun recordKeyword(keyword: String) = saveKeyword(keyword)

    /**
     * Reads through store.words, which splits on newlines and drops empty entries. A saved ""
     * never comes back, and a keyword holding a newline comes back as two entries. For
     * saveKeyword, history [a, b] plus "b" builds [b, a, b], and distinct keeps first occurrences,
     * giving [b, a].
     */
    override fun getKeywords(): List<String> = store.words("search_history")

    /**
     * An empty list is stored as an empty string, which getKeywords reads back as an empty list.
     */
    override fun clearKeywords() = store.saveWords("search_history", emptyList())
}
