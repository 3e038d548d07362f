/*
 * Shows a URL in a WebView under an optional toolbar, whose more item opens MenuDialog. Chosen
 * menu actions and the toolbar's back arrow run through onAction, which works on the current
 * page's URL and does nothing once the view is gone. The page title goes to the toolbar and to the
 * activity-scoped menu model. Reporting attaches a screenshot saved to the cache.
 */
package app.framework.common.ui.web

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ui.binding.ExternalWebBinding
import com.meetstory.app.R
import group.deny.app.util.ShareHelper
import java.io.File

/**
 * A web page in a WebView under an optional action bar whose menu opens MenuDialog: forward, copy
 * link, refresh, report (WebReportDialog with a screenshot) and open in the browser.
 */
class ExternalWebFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the view is not held after it is gone.
     */
    var binding: ExternalWebBinding? = null

    private val url: String by lazy { arguments?.getString("url") ?: "" }
    /**
     * Defaults to showing the toolbar when the argument is absent.
     */
    private val isShowActionBar: Boolean by lazy { arguments?.getBoolean("show_action_bar", true) ?: true }

    /** The book whose page opened this web page ("0" for none). */
    val bookId: String by lazy { arguments?.getString("book_id") ?: "0" }

    /**
     * Shared with the host activity, so it outlives this fragment; it receives each page title.
     */
    private val menuModel: ReportWebViewViewModel2 by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ExternalWebBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.toolbar.visibility = if (isShowActionBar) View.VISIBLE else View.GONE
        binding.toolbar.setNavigationOnClickListener { onAction(Action.BACK) }
        binding.toolbar.inflateMenu(R.menu.external_web_menu)
        binding.toolbar.setOnMenuItemClickListener { handleMenuItem(this, it); true }
        binding.myWebview.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link taps loading inside this WebView rather than handing
        // them to a browser.
        binding.myWebview.webViewClient = WebViewClient()
        binding.myWebview.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                binding.toolbar.title = title
                // A null title is stored as an empty string.
                menuModel.title.value = title ?: ""
            }
        }
        binding.myWebview.loadUrl(url)
    }

    /**
     * Gives the URL after any in-page navigation, falling back to the starting argument.
     */
    private fun currentUrl(): String = binding?.myWebview?.url ?: url

    private fun showMenu() {
        val dialog = MenuDialog()
        dialog.onActionSelected = { action ->
            dialog.dismiss()
            onAction(action)
        }
        dialog.show(childFragmentManager, "MenuDialog")
    }

    fun onAction(action: Action) {
        // Returns at once after the view is destroyed, since binding is then null.
        val web = binding?.myWebview ?: return
        when (action) {
            Action.FORWARD -> ShareHelper.share(requireContext(), web.title ?: "", null, currentUrl(), null)
            Action.COPY_LINK -> (requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText("url", currentUrl()))
            Action.REFRESH -> web.reload()
            // The screenshot is taken at tap time, and its path is an empty string when the
            // WebView has no size.
            Action.REPORT -> WebReportDialog().apply {
                arguments = bundleOf("web_url" to currentUrl(), "photo_file" to screenshot(web))
            }.show(childFragmentManager, "WebReportDialog")
            Action.OPEN_WITH_BROWSER -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(currentUrl())))
            // Back walks the page history first and finishes the activity only when no history is
            // left.
            Action.BACK -> if (web.canGoBack()) web.goBack() else activity?.finish()
        }
    }

    /** The page as it shows now, as a JPEG in the cache; "" when the view has no size yet. */
    private fun screenshot(web: WebView): String {
        if (web.width == 0 || web.height == 0) return ""
        val bitmap = Bitmap.createBitmap(web.width, web.height, Bitmap.Config.ARGB_8888)
        web.draw(Canvas(bitmap))
        // The name is fixed, so each report overwrites the previous screenshot.
        val file = File(requireContext().cacheDir, "web_report.jpg")
        // Saved as JPEG at quality 80, and use closes the stream even when compression throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        return file.absolutePath
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /**
         * Packs the arguments that the lazy fields above read, with bookId defaulting to "0".
         */
        fun newInstance(url: String, isShowActionBar: Boolean = true, bookId: String = "0") =
            ExternalWebFragment().apply {
                arguments = bundleOf("url" to url, "show_action_bar" to isShowActionBar, "book_id" to bookId)
            }

        /** The action bar's menu: "more" opens the menu dialog. */
        @JvmStatic
        fun handleMenuItem(fragment: ExternalWebFragment, item: MenuItem) {
            if (item.itemId == R.id.external_web_more) fragment.showMenu()
        }
    }
}
