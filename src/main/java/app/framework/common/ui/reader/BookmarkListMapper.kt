/*
 * Unwraps a bookmark resource, giving an empty list when it carries no data.
 */
package app.framework.common.ui.reader

import app.model.Bookmark
import resource.Resource

object BookmarkListMapper : (Resource<List<Bookmark>>) -> List<Bookmark> {
  override fun invoke(it: Resource<List<Bookmark>>) = it.data ?: ArrayList<Bookmark>()
}
