/*
 * When invoked, opens the download screen for the fragment's bookId and book name, both read at
 * call time.
 */
package app.framework.common.ui.bookdetail.index

import app.framework.common.ui.download.ChapterDownloadActivity

/**
 * 下载章节
 */
internal class ChapterDownloadAction(
    private val fragment: BookIndexFragment
) : Function0<Unit>
{
  override operator fun invoke() {
    ChapterDownloadActivity.start(
        fragment.requireContext(),
        fragment.bookId.toInt(),
        0,
        fragment.book?.name
    )
  }
}
