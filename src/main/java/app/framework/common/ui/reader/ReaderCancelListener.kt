/*
 * On dialog cancel, leaves the reader when its toolbar is hidden. Otherwise it runs the activity's
 * back handling with fromVIP set and then hides the toolbar.
 */
package app.framework.common.ui.reader

import android.content.DialogInterface
import app.framework.common.BaseActivity

class ReaderCancelListener(val fragment: ReaderFragment): DialogInterface.OnCancelListener {
    override fun onCancel(p: DialogInterface?) {
        if (!fragment.isToolbarShown()) {
            fragment.exitReader()
        } else {
            (fragment.requireActivity() as BaseActivity).handleBack(fromVIP = true)
            fragment.setToolbarShown(false)
        }
    }
}
