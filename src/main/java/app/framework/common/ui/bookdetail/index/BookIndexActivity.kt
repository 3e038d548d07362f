/*
 * Shows a BookIndexFragment as the whole screen for one book. start puts the book id into the
 * Intent under "book_id", and onCreate copies it into the fragment's arguments under the same key.
 */
package app.framework.common.ui.bookdetail.index

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.commit

import app.framework.common.BaseActivity

class BookIndexActivity : BaseActivity() {
    companion object {
        fun start(context: Context, bookId: String) {
            context.startActivity(Intent(context, BookIndexActivity::class.java).also {
                it.putExtra("book_id", bookId)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportFragmentManager.commit {
            // A missing extra becomes an empty string rather than null.
            val bookId = intent.getStringExtra("book_id").orEmpty()
            // android.R.id.content is the window's root content view, so no layout needs
            // inflating.
            replace(android.R.id.content, BookIndexFragment().apply {
                arguments = Bundle().also {
                    it.putString("book_id", bookId)
                }
            })
        }
    }
}
