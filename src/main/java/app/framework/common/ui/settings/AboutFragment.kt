/*
 * Shows the about screen: it inflates about_frag into a binding, writes the version text and
 * attaches click listeners to the title bar navigation, the agreement text and the about-us and
 * invite-code items. Each listener is a shared dispatcher class built from this fragment and a
 * numeric action id, so what a tap does is decided inside that dispatcher. The ids do not pick the
 * action on their own: id 20 goes to two different dispatcher classes here.
 */
package app.framework.common.ui.settings

import s1.ActionClickListener
import app.framework.common.ui.bookdetail.topfans.ViewClickDispatcher
import app.framework.common.ui.comment.dialog.ClickDispatcher
import app.framework.common.ui.bookdetail.ClickDispatcher as BookDetailClickDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.framework.common.BaseFragment
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.framework.common.ui.web.ExternalWebActivity
import config.ServiceUrls
import binding.AboutFragBinding
import com.meetstory.app.R

class AboutFragment : BaseFragment() {

    /**
     * onViewCreated casts binding back to AboutFragBinding, so the binding has to be built from
     * this layout; attachToRoot is false, so the container adds the view itself.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): AboutFragBinding =
        AboutFragBinding.bind(inflater.inflate(R.layout.about_frag, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!! as AboutFragBinding).tvVersion.text = "Ver 1.2.0 build 6c9f29b1f7"
        // Shared click handlers, selected by their action id
        (binding!! as AboutFragBinding).titleBar.setNavigationOnClickListener(ClickDispatcher(this, 17))
        (binding!! as AboutFragBinding).tvAgreement.setOnClickListener(ViewClickDispatcher(this, 14))
        (binding!! as AboutFragBinding).biAboutUs.setOnClickListener(ActionClickListener(this, 20))
        (binding!! as AboutFragBinding).biInvideCode.setOnClickListener(BookDetailClickDispatcher(this, 20))
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
