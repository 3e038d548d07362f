/*
 * Holds two observable values for a web view screen, a list of Bundle menu entries and a title.
 */
package app.framework.common.ui.web

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ReportWebViewViewModel2: ViewModel() {
    @JvmField
    var menuItems = MutableLiveData<List<Bundle>>()

    @JvmField
    var title = MutableLiveData<String>()
}
