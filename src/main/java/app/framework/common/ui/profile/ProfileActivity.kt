/*
 * Shows ProfileFragment full screen by replacing whatever fragment fills the content view on every
 * onCreate.
 */
package app.framework.common.ui.profile

import android.os.Bundle
import app.framework.common.BaseActivity

class ProfileActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction().replace(android.R.id.content, ProfileFragment(), null).commit()
    }

    companion object
}
