/*
 * Hosts the book-end screen by reading the book id from the launching intent and showing an
 * EndFragment over the content area with that id as its argument.
 */
package app.framework.common.ui.reader.end

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit

import app.framework.common.BaseActivity

class EndActivity : BaseActivity() {

  private var bookId = 0

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A missing extra yields -1, which is forwarded unchanged.
    bookId = intent.getIntExtra(EXTRA_BOOK_ID, -1)
    supportFragmentManager.commit {
      val fragment: Fragment = EndFragment()
      fragment.arguments = Bundle().apply { putInt("book_id", bookId) }
      replace(android.R.id.content, fragment)
    }
  }

  companion object {
    private const val EXTRA_BOOK_ID = "book_id"
  }
}
