/*
 * Routes callbacks from several UI and task listener interfaces to one object, and each method
 * casts target to the single class it expects, so a target of another class throws
 * ClassCastException when that callback fires. Only onComplete reads kind: 0 treats target as an
 * Intent and hands it to IntentUtils.handle, and any other value treats target as a
 * GoogleLoginManager. The handler keeps no mutable state, so pairing the right target with the
 * interface that will call it rests with whoever constructs it.
 */
package androidx.room

import android.content.Intent
import android.view.View
import app.framework.common.ui.bookdetail.FolderTextView
import app.framework.common.ui.bookdetail.epoxy_models.DetailBookIntroItem
import app.framework.common.ui.feedback.submit.SubmitFeedBackFragment
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.mine.MineFragment
import app.framework.common.ui.payment.premium.PremiumListFragment
import android.view.MenuItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.RequestLoadMoreListener
import com.google.android.material.navigation.NavigationBarView
import com.meetstory.app.R
import com.elritix.common.transform.RxStore
import com.elritix.domain.model.ActOperation
import functions.MapFunction
import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.analytics.EventLogger
import group.deny.snsauth.GoogleLoginManager
import listener.OnItemActionListener
import router.LoginChecker
import tasks.CompletionListener
import tasks.CompletionTask
import util.IntentUtils
import elritix.io.component.widget.BannerView

/**
 * Shared callback implementation; [target] is the receiver of the callback and
 * [kind] selects the branch taken in [onComplete].
 */
class MultiCallbackHandler(
    val target: Any,
    val kind: Int,
) :
    OnItemActionListener,
    FolderTextView.OnFolderToggleListener,
    OnItemChildClickListener,
    NavigationBarView.OnItemSelectedListener,
    BannerView.OnBannerListener,
    RequestLoadMoreListener,
    MapFunction<Any, Any>,
    CompletionListener {
    override fun onItemAction(position: Int, item: Any?) {
        val target = target as MineFragment
        val item = item as ActOperation
        // The check's boolean picks the branch: true records the activity click for analytics,
        // false opens the login screen tagged with source page "mine".
        val parma = LoginChecker().check(target.requireContext(), item.url, "mine")
        if (parma) {
            AnalyticsHolder.setActId(item.id.toString())
            AnalyticsHolder.send()
            EventLogger.logActClick(
                item.id.toString(),
                item.popPosition.toString(),
                item.eventId,
                item.groupId.toString(),
            )

        }
        // This test is the negation of the one above, so exactly one of the two branches runs for
        // each click.
        if (!parma) {
            val intent = Intent(target.requireContext(), LoginActivity::class.java)
            intent.putExtra("source_page", "mine")
            target.startActivity(intent)
        }

    }

    /**
     * The input is ignored; target is invoked as a zero-argument function on every call and its
     * result, null included, is wrapped in a ValueHolder.
     */
    override fun apply(it: Any): Any = RxStore.ValueHolder((target as () -> Any?).invoke())
    override fun onComplete(it: CompletionTask) {
        when (kind) {
            // Any kind other than 0 reads the sign-in intent and passes it to
            // signInIntentListener, or to nothing when that listener is null.
            0 -> IntentUtils.handle(target as Intent)
            else -> (target as GoogleLoginManager).mGoogleSignInClient.signInIntent
                .run { (target as GoogleLoginManager).signInIntentListener?.onResult(this) }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val target = target as SubmitFeedBackFragment
        when (view?.id) {
            R.id.item_feed_back_img_remove -> {
                target.viewImgAdapter.remove(position)
                // The placeholder slot is restored only when under four items remain and none is
                // present, e.g. three images minus one leaves two, then the placeholder makes
                // three.
                if (target.viewImgAdapter.itemCount < 4 && !target.viewImgAdapter.data.contains(
                        target.viewImgAdapter.placeholder
                    )
                ) {
                    target.viewImgAdapter.addData(target.viewImgAdapter.placeholder)
                }
                // Runs after the list reaches its final contents, so the count sees the
                // placeholder change.
                target.updateImageCount()
            }

        }
    }

    override fun onLoadMoreRequested() {
        val target = target as PremiumListFragment
        // The number of items already loaded is the offset, e.g. 20 shown items request
        // loadMore(20).
        target.presenter.loadMore(target.adapter.data.size)
    }

    /** No case of this class handles a navigation item: it leaves the selection to others. */
    override fun onNavigationItemSelected(item: MenuItem): Boolean = false

    override fun setArrowSelected(selected: Boolean) {
        DetailBookIntroItem.onFolderToggle(target as DetailBookIntroItem, selected)
    }

}
