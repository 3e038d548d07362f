/*
 * Puts ChapterSubscribeFragment into the content area once and passes the book_id extra on as its
 * argument.
 */
package app.framework.common.ui.subscribe.chaptersub

import android.os.Bundle
import androidx.core.os.bundleOf
import app.framework.common.BaseActivity

/** Hosts one book's unlocks (int extra book_id). */
class ChapterSubscribeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // A missing extra becomes book id 0.
            val fragment = ChapterSubscribeFragment().apply { arguments = bundleOf("book_id" to intent.getIntExtra("book_id", 0)) }
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }
}
