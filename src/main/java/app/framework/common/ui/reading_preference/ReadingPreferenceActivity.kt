/*
 * Shows ReadingPreferenceFragment as the activity's whole content.
 */
package app.framework.common.ui.reading_preference

import android.os.Bundle
import app.framework.common.BaseActivity

/** Hosts ReadingPreferenceFragment, which the profile page's reading-preference row opens. */
class ReadingPreferenceActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start: after recreation the fragment manager restores the fragment, and
        // replacing it would discard the restored one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, ReadingPreferenceFragment()).commit()
        }
    }

    companion object
}
