/*
 * Opens a book's detail screen by reading the book id, source page, recommend id and rank type
 * from explicit extras or from a navigation URI, then handing them to a BookDetailFragment as
 * arguments. start launches the activity directly with extras. openLink builds a navigation URI
 * and sends an implicit intent limited to this app's package, which goes through the deep-link
 * branch of onCreate. That branch fills only the book id and source page, so recommend id and rank
 * type keep their defaults of 0 and empty.
 */
package app.framework.common.ui.bookdetail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.framework.common.BaseActivity
import com.meetstory.app.R
import java.util.regex.Pattern

/**
 * 负责：承载 `BookDetailFragment`，作为书籍详情的 Activity 壳。
 * 用法：通过 Intent 传入 `book_id`、`source_page` 等参数展示详情页。
 *
 */
class BookDetailActivity : BaseActivity() {
    private var bookId = ""
    private var sourcePage = "other"

    private var recommendId = 0
    private var rankType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 解析参数：支持 deep link（Intent.data）和显式 extras
        val uri = intent.data
        // An absent source_page extra keeps the "other" default, as on the deep-link path.
        if (uri == null) {
            bookId = intent.getStringExtra("book_id") ?: ""
            sourcePage = intent.getStringExtra("source_page") ?: sourcePage
            recommendId = intent.getIntExtra("recommend_id", 0)
            rankType = intent.getStringExtra("rank_type") ?: ""
        } else {
            // Takes the digits after /novel/detail/ anywhere in the URI string. For the path
            // /novel/detail/123?source_page=home, group 1 is 123. With no match, the book id stays
            // empty.
            val pattern = Pattern.compile("/novel/detail/(\\d+)")
            val matcher = pattern.matcher(uri.toString())
            if (matcher.find()) {
                bookId = matcher.group(1) ?: ""
            }
            val deepSourcePage = uri.getQueryParameter("source_page")
            if (deepSourcePage != null) {
                sourcePage = deepSourcePage
            }
        }

        val fragment: Fragment = BookDetailFragment()
        val arguments = Bundle()
        arguments.putString("book_id", bookId)
        arguments.putString("source_page", sourcePage)
        arguments.putInt("recommend_id", recommendId)
        arguments.putString("rank_type", rankType)
        fragment.arguments = arguments

        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing one and adding again would stack a second copy. In that
        // case the fragment built above is left unused.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                .add(android.R.id.content, fragment)
                .commit()
    }

    companion object {
        /**
         * 作用：
         * - 启动 `BookDetailActivity`，并传递书籍相关参数
         *
         * @param context 上下文
         * @param bookId 书籍 ID
         * @param source 来源页面
         * @param recommendId 推荐 ID
         * @param type 榜单类型
         */
        fun start(context: Context, bookId: String, source: String = "other", recommendId: Int = 0, type: String = "") {
            val intent = Intent(context, BookDetailActivity::class.java)
            intent.putExtra("book_id", bookId)
            intent.putExtra("source_page", source)
            intent.putExtra("recommend_id", recommendId)
            intent.putExtra("rank_type", type)
            context.startActivity(intent)
        }

        /** Opens the book's page through the app's navigation link /novel/detail/<id>, as the app's in-app links do. */
        fun openLink(context: Context, bookId: String, source: String) {
            val uri = Uri.Builder()
                .scheme(context.getString(R.string.navigation_uri_scheme))
                .authority(context.getString(R.string.navigation_uri_host))
                .path("/novel/detail/$bookId")
                .appendQueryParameter("source_page", source)
                .build()
            // Which activity opens depends on an intent filter for this action and the DEFAULT
            // category. setPackage limits the candidates to this app.
            val intent = Intent("example.intent.action.NAVIGATION", uri).setPackage(context.packageName)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            context.startActivity(intent)
        }
    }
}
