/*
 * Routes clicks from the exclusive channel's Epoxy items by an integer type code, and uses the
 * click data's runtime type to decide what to open. Most codes pass a link string to
 * LoginChecker.navigate. When that returns false, they start LoginActivity with the fragment's
 * source page and the link as extras. Code 1 opens book detail after caching pager info in
 * ItemCache, then logs the click. Code 8 opens a tag book list, and code 10 also logs a channel
 * click to analytics. Unknown codes, and data of an unexpected type, do nothing.
 */
package app.framework.common.ui.exclusive

import android.content.Intent
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.bookdetail.ItemCache
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.login.LoginActivity
import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.analytics.EventLogger
import app.model.Book
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import app.model.RecommendBook2
import app.model.StoreRecommendBanner
import app.model.Topic
import navigation.LoginChecker
import androidx.core.os.bundleOf

class ExclusiveItemClickListener(private val fragment: ExclusiveFragment) : EpoxyOnItemClickListener {
    override fun onClick(type: Int, data: Any?, extra: String?, sensor: ItemSensorData?) {

        when(type){
            0 ->{
                if (data is String) {
                    val logger = LoginChecker()
                    // A false result from navigate hands the same link to LoginActivity as
                    // login_uri.
                    if (!logger.navigate(fragment.requireContext(), data, fragment.sourcePage())) {
                        val intent = Intent(fragment.requireContext(), LoginActivity::class.java)
                        intent.putExtra("source_page", fragment.sourcePage())
                        intent.putExtra("login_uri", data)
                        fragment.startActivity(intent)
                    }
                }
            }

            8 ->{
                if (data is Pair<*,*>){
                    // Both halves of the pair are cast to String, so a pair holding anything else
                    // throws ClassCastException rather than being skipped.
                    val id = data.first as String
                    TagBookListActivity.start(fragment.requireContext(), id, data.second as String)
                }
            }
            3 ->{
                if (data is String) {
                    val logger = LoginChecker()
                    // Unlike code 0, this branch passes the fixed page "home" and starts
                    // LoginActivity without a login_uri extra.
                    if (!logger.navigate(fragment.requireContext(), data, "home")) {
                        val intent = Intent(fragment.requireContext(), LoginActivity::class.java)
                        intent.putExtra("source_page", "home")
                        fragment.startActivity(intent)
                    }
                }
            }
            9 ->{
                if (data is String) {
                    // The navigate result is ignored here, so nothing opens LoginActivity when it
                    // returns false.
                    LoginChecker().navigate(fragment.requireContext(), data, fragment.sourcePage())
                }
            }
            1 ->{
                if (data is Pair<*,*> ) {
                    val id = data.first as String
                    val list = mutableListOf<Book>()

                    // The second half picks the pager position: a String is used as is, a
                    // RecommendBook2 gives its position and fills list with its books, and
                    // anything else gives "0". The string must parse as an Int, since it is later
                    // passed through toInt. Example: a RecommendBook2 at position 3 holding two
                    // books gives key "3" and two top books, and the detail opens at 3.
                    val position = when (val extra = data.second) {
                        is String -> extra
                        is RecommendBook2 -> {
                            list.addAll(extra.books)
                            extra.position.toString()
                        }
                        else -> "0"
                    }

                    // The cache entry is written before the activity starts and is keyed by the
                    // position string. Books with no vertical cover get an empty cover string.
                    ItemCache.putItem(position, BookDetailViewPagerInfo(id, topBooks = list.map {
                        BookDetailTopBook(it.cover?.vert.orEmpty(), it.id)
                    }))
                    BookDetailActivity.start(fragment.requireContext(), id, fragment.sourcePage(), position.toInt())

                    // When sensor data is missing, the click is logged with indexes 0 and a null
                    // recommend id.
                    EventLogger.logBookClick(
                            sensor?.indexInGroup ?: 0,
                            sensor?.indexInPage ?: 0,
                            sensor?.recommendId,
                            fragment.sourcePage(),
                            id)
                }
            }
            6 ->{
                if (data is Topic){
                    val logger = LoginChecker()
                    // Topic and StoreRecommendBanner are tested separately: a Topic routes its
                    // desc and a banner routes its appLink.
                    if (!logger.navigate(fragment.requireContext(), data.desc, fragment.sourcePage())){
                        val intent = Intent(fragment.requireContext(), LoginActivity::class.java)
                        intent.putExtra("source_page", fragment.sourcePage())
                        intent.putExtra("login_uri", data.desc)
                        fragment.startActivity(intent)
                    }
                }
                if (data is StoreRecommendBanner) {
                    val logger = LoginChecker()
                    if (!logger.navigate(fragment.requireContext(), data.appLink, fragment.sourcePage())) {
                        val intent = Intent(fragment.requireContext(), LoginActivity::class.java)
                        intent.putExtra("source_page", fragment.sourcePage())
                        intent.putExtra("login_uri", data.appLink)
                        fragment.startActivity(intent)
                    }
                }
            }

            7 ->{
                if (data is StoreRecommendBanner) {
                    val logger = LoginChecker()
                    // This navigate call passes no source page, though the LoginActivity fallback
                    // still sets one.
                    if (!logger.navigate(fragment.requireContext(), data.appLink)) {
                        val intent = Intent(fragment.requireContext(), LoginActivity::class.java)
                        intent.putExtra("source_page", fragment.sourcePage())
                        intent.putExtra("login_uri", data.appLink)
                        fragment.startActivity(intent)
                    }
                }
            }
            10 -> {
                if (data is Pair<*, *>) {
                    val firstData = data.first
                    // Each half of the pair acts on its own. A String first half is routed like
                    // code 0, and a String second half is logged as the channel name to both
                    // analytics loggers.
                    if (firstData is String)
                    {
                        val logger = LoginChecker()
                        if (!logger.navigate(fragment.requireContext(), firstData, fragment.sourcePage())){
                            val intent = Intent(fragment.requireContext(), LoginActivity::class.java)
                            intent.putExtra("source_page", fragment.sourcePage())
                            intent.putExtra("login_uri", firstData)
                            fragment.startActivity(intent)
                        }
                    }
                    val secondData = data.second
                    if (secondData is String)
                    {
                        AnalyticsHolder.mFbLogger.logEvent("home_channel_click" , bundleOf("name" to secondData))
                        AnalyticsHolder.mAnalytics.logHomeChannelClick(secondData)
                    }
                }
            }
        }
    }
}
