package app.framework.common.ui.comment

import android.os.Bundle
import app.framework.common.BaseActivity

/** All comments of a book (extra book_id); the detail page opens it for result 776. */
class CommentActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, CommentFragment().apply {
                    arguments = Bundle().apply { putString("book_id", intent.getStringExtra("book_id").orEmpty()) }
                })
                .commit()
        }
    }
}
