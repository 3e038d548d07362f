/*
 * Hosts the batch unlock log screen. The book and batch ids from the launching intent, 0 when
 * absent, are copied into the fragment's arguments, and the fragment is attached over the content
 * root.
 */
package app.framework.common.ui.subscribe.batchsubscribeLog

import android.os.Bundle
import androidx.core.os.bundleOf
import app.framework.common.BaseActivity
import com.meetstory.app.R

class BatchSubscribeLogActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)
        val bookId = intent.getIntExtra(BatchSubscribeLogFragment.BOOK_ID, 0)
        val batchId = intent.getIntExtra(BatchSubscribeLogFragment.BATCH_ID, 0)
        val fragment = BatchSubscribeLogFragment().apply {
            arguments = bundleOf(
                BatchSubscribeLogFragment.BOOK_ID to bookId,
                BatchSubscribeLogFragment.BATCH_ID to batchId
            )
        }
        // Runs only on a first create. After recreation the fragment manager restores the earlier
        // fragment, so adding it again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(
            android.R.id.content,
            fragment,
            null
        ).commit()
    }

    companion object {

    }
}
