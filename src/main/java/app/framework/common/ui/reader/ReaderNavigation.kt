package app.framework.common.ui.reader

import android.content.Context
import android.content.Intent
import app.framework.common.BaseActivity

/**
 * The reader, with only the navigator that the book detail and catalog pages call (the same
 * start/createIntent as ReaderActivity.kt, which stays out until the reader's issue brings it in
 * with its screen; that file replaces this one).
 */
class ReaderActivity : BaseActivity() {

    class Navigator {
        fun start(
            context: Context, bookId: Int, chapterId: Int = 0,
            source: String = "other", sourcePosition: String? = null
        ) {
            context.startActivity(createIntent(context, bookId, chapterId, source, sourcePosition))
        }

        fun createIntent(
            context: Context, bookId: Int, chapterId: Int = 0,
            source: String = "other", sourcePosition: String? = null
        ) = Intent(context, ReaderActivity::class.java).apply {
            putExtra("book_id", bookId.toString())
            putExtra("chapter_id", chapterId.toString())
            putExtra("source_page", source)
            putExtra("source_position", sourcePosition)
        }
    }

    companion object {
        val navigator = Navigator()
    }
}
