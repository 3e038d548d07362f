package app.framework.common.ui.login

import android.content.Intent
import android.net.Uri
import group.deny.app.util.HtmlTextFormatter

/** Opens a link of the login page's tip (the terms) in the browser. */
class HtmlLinkListener(private val fragment: LoginFragment) : HtmlTextFormatter.Listener {
    override fun onLinkClick(url: String) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
