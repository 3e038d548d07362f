/*
 * Opens either the chapter picker or the download list in one activity. `start` passes book id,
 * chapter id and name as extras, and `startManage` sets "manage" plus a book id. `onCreate` then
 * picks the fragment by that flag and copies the three extras into its arguments.
 */
package app.framework.common.ui.download

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import app.framework.common.ui.download.manage.ChapterDownloadManageFragment

/**
 * The chapter picker for downloads of one book (ChapterDownloadFragment); with the extra "manage",
 * the download list (ChapterDownloadManageFragment) instead.
 */
class ChapterDownloadActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start, because after recreation the fragment manager restores the
        // fragment with its arguments, and replacing again would build a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                val fragment = if (intent.getBooleanExtra("manage", false)) ChapterDownloadManageFragment() else ChapterDownloadFragment()
                replace(android.R.id.content, fragment.apply {
                    // Missing extras become 0 or null: the manage page always gets chapter_id 0,
                    // since `startManage` sets none, and book_id 0 unless one is given.
                    arguments = bundleOf(
                        "book_id" to intent.getIntExtra("book_id", 0),
                        "chapter_id" to intent.getIntExtra("chapter_id", 0),
                        "book_name" to intent.getStringExtra("book_name")
                    )
                })
            }
        }
    }

    companion object {
        fun start(context: Context, bookId: Int, chapterId: Int, bookName: String?) {
            context.startActivity(
                Intent(context, ChapterDownloadActivity::class.java)
                    .putExtra("book_id", bookId)
                    .putExtra("chapter_id", chapterId)
                    .putExtra("book_name", bookName)
            )
        }

        /** The download list, at the book's row when bookId is given. */
        fun startManage(context: Context, bookId: Int = 0) {
            // `FLAG_ACTIVITY_NEW_TASK` lets this start from a context that is not an activity.
            context.startActivity(
                Intent(context, ChapterDownloadActivity::class.java).putExtra("manage", true).putExtra("book_id", bookId)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
