package app.framework.common.ui.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import group.deny.platform_api.payment.StandInPaymentClient
import app.framework.common.injection.RepositoryProvider
import androidx.lifecycle.lifecycleScope
import androidx.core.os.bundleOf
import app.framework.common.ActionDialogDelegateFragment
import app.framework.common.BaseActivity
import app.framework.common.MatrixApplication
import app.framework.common.ads.AdDelegateFragment
import app.framework.common.ads.AdManager
import app.framework.common.ads.interstitial.InterstitialAdMobActivity
import app.framework.common.ui.discover.DiscoverFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.mine.MineFragment
import app.framework.common.ui.splash.PrivacyAgreementFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.meetstory.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch

/**
 * The launcher: the Library, Home and Mine tabs under a bottom navigation, sharing MainViewModel.
 */
class MainActivity : BaseActivity() {

    val viewModel: MainViewModel by lazy {
        ViewModelProvider(this, MainViewModel.Factory()).get(MainViewModel::class.java)
    }

    private val disposables = CompositeDisposable()
    private var leftApp = false
    private lateinit var navigation: BottomNavigationView
    private val itemIds = intArrayOf(
        R.id.main_navigation_library,
        R.id.main_navigation_home,
        R.id.main_navigation_mine
    )

    val restoreBillViewModel: RestoreBillViewModel by lazy {
        ViewModelProvider(this, RestoreBillViewModel.Factory(mapOf("googleplay" to StandInPaymentClient("googleplay"))))
            .get(RestoreBillViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)
        // The action dialogs of the app's main page ("APP"); BaseActivity finds the fragment by this tag on back.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(ActionDialogDelegateFragment().apply { arguments = bundleOf("page" to "APP") }, "ActionDialogDelegateFragment")
                // Starts ads: the configs are fetched and the plug-screen interstitial preloads.
                .add(AdDelegateFragment.newInstance(setOf(PLUG_SCREEN)), AdDelegateFragment::class.java.simpleName)
                .commitNow()
            // At the first start the privacy agreement covers the page until it is agreed to.
            if (viewModel.privacyAgreement.isNeeded()) {
                supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, PrivacyAgreementFragment(), PrivacyAgreementFragment.TAG)
                    .addToBackStack(PrivacyAgreementFragment.TAG)
                    .commit()
            }
        }
        navigation = ActivityCompat.requireViewById(this, R.id.main_navigation)
        navigation.setOnItemSelectedListener { item ->
            val position = itemIds.indexOf(item.itemId)
            viewModel.positionSubject.onNext(position)
            lifecycleScope.launch { viewModel.selectTab(position) }
            true
        }
        navigation.setOnItemReselectedListener { item ->
            viewModel.positionSubject.onNext(itemIds.indexOf(item.itemId))
        }
        disposables.add(viewModel.navigationEnabled.observeOn(AndroidSchedulers.mainThread()).subscribe { enabled ->
            for (i in 0 until navigation.menu.size()) navigation.menu.getItem(i).isEnabled = enabled
        })
        lifecycleScope.launch {
            viewModel.stateFlow.collect { position -> showTab(position) }
        }
        viewModel.fetchDiscoverChannel()
        // A deferred deep link (attribution, Facebook or Firebase) opens its page through the app's navigation.
        val deepLinkUri = (application as MatrixApplication).deepLinkUri
        deepLinkUri.observe(this, MainCallbackObserver { uri: Any? ->
            if (uri != null) {
                startActivity(Intent("example.intent.action.NAVIGATION", uri as Uri).setPackage(packageName))
                deepLinkUri.value = null
            }
        })
        // Purchases the store still holds (paid, order not completed) are completed for a signed-in user.
        if (RepositoryProvider.store.userId() > 0) restoreBillViewModel.restoreBills()
        // The daily warning to a visitor account, once the stored account is read.
        disposables.add(viewModel.badgeRepository.observeUser().observeOn(AndroidSchedulers.mainThread())
            .subscribe(MainRxConsumer(this, 1)))
    }

    private fun showTab(position: Int) {
        viewModel.selectedPosition = position
        if (navigation.selectedItemId != itemIds[position]) navigation.selectedItemId = itemIds[position]
        val tag = "tab$position"
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments.filter { it.tag != tag && it.tag?.startsWith("tab") == true }.forEach { transaction.hide(it) }
        val shown = supportFragmentManager.findFragmentByTag(tag)
        if (shown != null) {
            transaction.show(shown)
        } else {
            val fragment: Fragment? = when (position) {
                0 -> LibraryFragment()
                1 -> DiscoverFragment()
                2 -> MineFragment()
                else -> null
            }
            fragment?.let { transaction.add(R.id.main_container, it, tag) }
        }
        transaction.commitNow()
    }

    override fun onStop() {
        super.onStop()
        // With no other page of the app on screen, the app went to the background.
        leftApp = !(application as MatrixApplication).lifecycleTracker.isForeground
    }

    override fun onRestart() {
        super.onRestart()
        // Back from the background: the plug-screen interstitial shows when one is loaded.
        if (leftApp && AdManager.instance.consumeAdByPage2(PLUG_SCREEN, false) != null) {
            startActivity(Intent(this, InterstitialAdMobActivity::class.java).putExtra("ad_page_key", PLUG_SCREEN))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    companion object {
        private const val PLUG_SCREEN = "plug_screen"

        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }

    // The tabs, as the merged dispatcher (epoxy_models/DispatchingClickListener 10) reads them.
    val navigator = MainNavigator(this)

    /** A page over the content (a back stack entry, e.g. the genre more page) closes before the exit dialog is tried; the privacy agreement keeps the page's own back. */
    override fun onBackPressed() {
        val count = supportFragmentManager.backStackEntryCount
        if (count > 0 && supportFragmentManager.getBackStackEntryAt(count - 1).name != PrivacyAgreementFragment.TAG) {
            supportFragmentManager.popBackStack()
        } else super.onBackPressed()
    }
}

/** The main page's tabs, as the merged dispatcher (epoxy_models/DispatchingClickListener 10) reads them: the shown tab is the current page. */
class MainNavigator(private val activity: MainActivity) {
    fun currentPage() = MainPage(activity.supportFragmentManager.findFragmentByTag("tab${activity.viewModel.selectedPosition}"))
}

/** A tab page: scrollToTop brings its list back to the first row. */
class MainPage(private val fragment: Fragment?) {
    fun scrollToTop() {
        fun list(view: android.view.View): androidx.recyclerview.widget.RecyclerView? = when (view) {
            is androidx.recyclerview.widget.RecyclerView -> view
            is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { list(view.getChildAt(it)) }
            else -> null
        }
        fragment?.view?.let { list(it) }?.scrollToPosition(0)
    }
}
