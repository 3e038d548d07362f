/*
 * Builds a keyword's suggestion list with a placeholder book made from the keyword at the front,
 * and emits the keyword with that list on suggestionSubject.
 */
package app.framework.common.ui.search.result

import app.model.SearchBook as Book

internal class SearchBookNameResultHandler(private val keyword: String, private val viewModel: SearchViewModel) : Function1<List<Book>, Unit> {
    override fun invoke(data: List<Book>) {
        val books = data.toMutableList().apply {
            add(0, Book(0, 0, keyword, "", "", "", "", "", 0, 0, "", "", null, 0.0f, "0"))
        }

        // distinctBy keeps the first book of each name, so the front entry wins over later books
        // with its name; a placeholder plus five distinct books makes six entries, and the size
        // check below drops the last one, leaving five.
        val r = books.distinctBy { it.name }.filterIndexed { index, book ->
            book.name != keyword || index == 0
        } .toMutableList()
        if(r.size > 5){
            r.removeLast()
        }
        viewModel.suggestionSubject.onNext(keyword to r)
    }
}
