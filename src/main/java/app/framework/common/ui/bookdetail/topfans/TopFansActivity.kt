package app.framework.common.ui.bookdetail.topfans

import android.app.Activity
import android.os.Bundle
import app.framework.common.BaseActivity

/** The ranking of a book's fans (extra book_id); the detail page opens it for result 777. */
class TopFansActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(Activity.RESULT_OK)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, TopFansFragment().apply {
                    arguments = Bundle().apply { putString("book_id", intent.getStringExtra("book_id").orEmpty()) }
                })
                .commit()
        }
    }
}
