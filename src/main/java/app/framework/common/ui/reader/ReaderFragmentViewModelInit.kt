/*
 * Creates the fragment-scoped BookReaderViewModel. The factory carries the book and chapter ids,
 * and it only matters the first time the view model is created.
 */
package app.framework.common.ui.reader

import androidx.lifecycle.ViewModelProvider

class ReaderFragmentViewModelInit(private val fragment: ReaderFragment) :
    () -> BookReaderViewModel {

    override fun invoke(): BookReaderViewModel {
        val factory = BookReaderViewModel.Factory(fragment.bookId, fragment.chapterId)
        return ViewModelProvider(fragment, factory)[BookReaderViewModel::class.java]
    }
}
