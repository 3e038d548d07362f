package app.framework.common.ui.home.tag

import android.content.Context
import android.content.Intent
import app.framework.common.BaseActivity

/**
 * The books of one tag. Written here with only what the book detail page calls; the search
 * screens' issue owns it.
 */
class TagBookListActivity : BaseActivity() {
    companion object {
        fun start(context: Context, tag: String, className: String) {
            context.startActivity(
                Intent(context, TagBookListActivity::class.java).putExtra("tag", tag).putExtra("class_name", className)
            )
        }
    }
}
