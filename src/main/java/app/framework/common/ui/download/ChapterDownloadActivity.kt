package app.framework.common.ui.download

import android.content.Context
import android.content.Intent
import app.framework.common.BaseActivity

/**
 * The chapter picker for downloads. Written here with only what the book detail and catalog pages
 * call; the download screens' issue owns it.
 */
class ChapterDownloadActivity : BaseActivity() {
    companion object {
        fun start(context: Context, bookId: Int, chapterId: Int, bookName: String?) {
            context.startActivity(
                Intent(context, ChapterDownloadActivity::class.java)
                    .putExtra("book_id", bookId)
                    .putExtra("chapter_id", chapterId)
                    .putExtra("book_name", bookName)
            )
        }
    }
}
