/*
 * Opens a web page inside this activity by hosting an ExternalWebFragment. openUrl sends an
 * implicit navigation intent whose data URI carries the target page as a "url" query parameter.
 * onCreate reads that page back, either from the URI or from a "url" extra, and takes display
 * options from the page's own query string. Activity results are handed on to the hosted fragment,
 * which it finds by tag.
 */
package app.framework.common.ui.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.framework.common.BaseActivity
import config.BuildConfig

class ExternalWebActivity : BaseActivity() {
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The tag matches the one used in onCreate, so the hosted fragment also receives results
        // delivered to this activity.
        supportFragmentManager.findFragmentByTag("ExternalWebFragment").let {
            if (it != null && it is ExternalWebFragment) {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    companion object Navigator {
        // The navigator itself, as the merged dispatchers read it.
        @JvmField
        val navigator: Navigator = this

        fun openUrl(context: Context, url: String) {
            val intent = Intent("elritix.intent.action.NAVIGATION")
            intent.addCategory("android.intent.category.DEFAULT")
            intent.data = Uri.Builder()
                .authority(BuildConfig.APP_ID)
                .scheme("meetstory")
                .path("act")
                .appendQueryParameter("url", url)
                .build()
            // Pinning the package makes the implicit navigation action resolve only within this
            // app.
            intent.`package` = context.packageName
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the data URI is present but has no url parameter, the result is "" and the extra is
        // never read; the extra is used only when there is no data URI at all.
        var url = intent.data?.let {
            it.getQueryParameter("url") ?: ""
        } ?: run {
            intent.getStringExtra("url")
        } ?: ""
        // Both values come from the target page's query, not the navigation URI: any titlebar
        // other than "hide", absent included, shows the action bar, and a missing source_book_id
        // becomes "0".
        val titleBar =  Uri.parse(url).getQueryParameter("titlebar")
        val bookId =  Uri.parse(url).getQueryParameter("source_book_id") ?: "0"
        // On recreation the fragment manager restores the existing fragment, so adding again would
        // stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(
                android.R.id.content,
                ExternalWebFragment.newInstance(url, isShowActionBar = titleBar != "hide", bookId = bookId),
                "ExternalWebFragment"
            )
            .commit()
    }
}
