/*
 * Hosts one tag's book list. start puts the tag and class name into the intent, and onCreate
 * copies both into the arguments of a new TagBookListFragment shown in the content view.
 */
package app.framework.common.ui.home.tag

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.framework.common.BaseActivity

/** The books of one tag (extra "tag"; "class_name" is the class of the book it was opened from). */
class TagBookListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start. After a restore the fragment manager brings the fragment back
        // with its arguments, and replacing it would throw that state away.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    android.R.id.content,
                    TagBookListFragment().apply {
                        arguments = bundleOf(
                            "tag" to intent.getStringExtra("tag").orEmpty(),
                            "class_name" to intent.getStringExtra("class_name").orEmpty()
                        )
                    }
                )
                .commit()
        }
    }

    companion object {
        fun start(context: Context, tag: String, className: String) {
            context.startActivity(
                Intent(context, TagBookListActivity::class.java).putExtra("tag", tag).putExtra("class_name", className)
            )
        }
    }
}
