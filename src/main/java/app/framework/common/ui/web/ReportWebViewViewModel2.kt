package app.framework.common.ui.web

import android.os.Bundle
import androidx.lifecycle.j0_2
import androidx.lifecycle.y_2

class ReportWebViewViewModel2: j0_2() {
    @JvmField
    var bundles = y_2<List<Bundle>>()

    @JvmField
    var text = y_2<String>()
}
