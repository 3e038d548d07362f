/*
 * Lets bookmark results through only once chapter content has loaded; the resource itself is
 * ignored.
 */
package app.framework.common.ui.reader

import app.model.Bookmark
import resource.Resource

class BookmarkReadyFilter(private val fragment: ReaderFragment) : (Resource<List<Bookmark>>) -> Boolean {
  override fun invoke(it: Resource<List<Bookmark>>): Boolean {
    return fragment.issueViewModel.chapterContent != null
  }
}
