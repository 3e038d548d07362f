/*
 * Shows the account page: avatar, name, balances, login-type icon, unread badges, an operations
 * banner and two server-driven menu lists. onViewCreated first wires throttled click streams to
 * screen launches, then subscribes to AccountCenterViewModel subjects and the activity-wide badge
 * stream from MainViewModel, and each emission is rendered on the main thread by one private
 * update method. Launches either name an activity class directly or send a navigation intent whose
 * URI is built from the scheme and host string resources, kept inside this app's package. onResume
 * asks the view model to refresh its data each time the page returns. The rewards red dot is
 * decided by two flags that setUpUser and updateNotification both read and write.
 */
package app.framework.common.ui.mine

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.activitycenter.ActivityCenterActivity
import app.framework.common.ui.help.FeedBackActivity
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.main.MainViewModel
import app.framework.common.ui.message.NotificationActivity
import app.framework.common.ui.settings.SettingsActivity
import app.framework.common.ui.share.ShareDialogFragment
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.jakewharton.rxbinding3.view.clicks
import app.framework.common.ui.payment.PayActivity
import app.framework.common.ui.payment.log.PaymentLogActivity
import app.framework.common.ui.profile.ProfileActivity
import app.framework.common.ui.payment.premium.PremiumActivity
import app.framework.common.ui.subscribe.record.SubscribeRecordActivity
import com.meetstory.app.R
import app.ui.binding.MineFragmentBinding
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import dialog.LoadingDialog
import errors.ErrorFormatter
import glide.GlideApp
import group.deny.app.analytics.AnalyticsHolder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.ActOperation
import app.model.BannerEvents
import app.model.MotionMenu
import app.model.ShareInfo
import app.model.User
import app.model.UserBadge
import org.json.JSONObject
import resource.Resource
import resource.ResourceState
import statusbar.StatusBarUtil
import toast.ToastUtils
import elritix.io.component.widget.BannerView
import java.util.concurrent.TimeUnit

/**
 * 显示基础信息的Fragment
 */
class MineFragment : BaseBindingFragment<MineFragmentBinding>(), ScreenAutoTracker {

    companion object {
        const val DEFAULT_POSITION = 0
        @JvmField
        val classInit = 0
        /** Read by the merged adapters' kind cases (they only load this class). */
        @JvmField
        val companionId = 0

    }

    /**
     * Latches to true once any badge update reports taskDaily.show as true and is never reset
     * while this fragment instance lives.
     */
    private var rewardsSeen: Boolean = false
    /**
     * Copied from user.checkIn in setUpUser, and only while getUserId() is positive; stays false
     * until the first such user arrives.
     */
    private var rewardsAvailable: Boolean = false

    /**
     * Scoped to this fragment, so it lives as long as the fragment does; its subjects feed the
     * observers set up in onViewCreated, and onResume pushes refresh requests into it.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this, AccountCenterViewModel.Factory())
            .get(AccountCenterViewModel::class.java)
    }

    //activity级别的mainViewModel
    private val mMainViewModel by lazy {
        // Scoped to the host activity, so every fragment of that activity gets the same instance;
        // here it is read only for the badge stream.
        ViewModelProvider(requireActivity(), MainViewModel.Factory())
            .get(MainViewModel::class.java)
    }


    /**
     * Receives the banner exposure reports sent from updateBanner.
     */
    private val saViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.Factory())
            .get(SensorsAnalyticsViewModel::class.java)
    }

    /**
     * Lazy, so requireContext is first called on the first share request; it is shown on Loading
     * and dismissed on both Success and ErrorInfo.
     */
    private val mLoadingDialog by lazy {
        LoadingDialog(requireContext()).apply {
            message = getString(R.string.loading_message)
        }
    }

    /**
     * attachToParent is false because the fragment machinery adds the returned root to container
     * itself.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MineFragmentBinding =
        MineFragmentBinding.inflate(inflater, container, false)

    /**
     * Properties attached to this screen's auto-tracked view event; the backslash escapes Kotlin
     * templating, so the key is literally "$title".
     */
    override fun getTrackProperties(): JSONObject {
        return JSONObject(
            mapOf(
                "\$title" to "mine"
            )
        )
    }

    override fun getScreenUrl(): String = "mine"

    // Login type icons, indexed by the user's login type
    private val levelIcons = arrayOf(
        R.color.transparent,
        R.color.transparent,
        R.color.transparent,
        R.drawable.ic_user_info_google,
        R.drawable.ic_user_info_facebook,
        R.color.transparent,
        R.drawable.ic_user_info_email
    )

    /**
     * Runs on every return to the foreground, so the three requests below repeat each time, for
     * example after coming back from a screen opened from this page.
     */
    override fun onResume() {
        super.onResume()
        // Applied here rather than once at creation, so it is reapplied whenever this page becomes
        // visible again.
        StatusBarUtil.setStatusBarDark(requireActivity().window, true)
        // Only emits into balanceSubject; what the value 1 triggers is decided by the view model.
        mViewModel.balanceSubject.onNext(1)
        mViewModel.requestSystemWarn()
        mViewModel.getUserCenterMotionMenu()
    }

    /**
     * The click streams are wired inside the binding scope first, then the data observers; every
     * update method writes to mBinding, so none of them can run before the views exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //motion
        with(mBinding) {
            motionMenuUp.layoutManager = LinearLayoutManager(requireContext())
            motionMenuUp.adapter = motionMenuUpAdapter
            motionMenuUpAdapter.setOnItemClickListener { _, _, position ->
                val items = motionMenuUpAdapter.data
                val menu = items[position]
                val scheme = getString(R.string.navigation_uri_scheme)
                val host = getString(R.string.navigation_uri_host)
                val uri = Uri.Builder()
                    .scheme(scheme)
                    .authority(host)
                    .path(menu.deepLink)
                    .build()
                // setPackage keeps resolution inside this app; if no component matches,
                // startActivity throws ActivityNotFoundException, and nothing here catches it.
                val intent = Intent("example.intent.action.NAVIGATION", uri)
                intent.setPackage(requireContext().packageName)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                startActivity(intent)
            }
            motionMenuDown.layoutManager = LinearLayoutManager(requireContext())
            motionMenuDown.adapter = motionMenuDownAdapter
            // Each adapter reads its own data, so position indexes the list that adapter was given
            // by updateMotionMenu.
            motionMenuDownAdapter.setOnItemClickListener { _, _, position ->
                val items = motionMenuDownAdapter.data
                val menu = items[position]
                val scheme = getString(R.string.navigation_uri_scheme)
                val host = getString(R.string.navigation_uri_host)
                val uri = Uri.Builder()
                    .scheme(scheme)
                    .authority(host)
                    .path(menu.deepLink)
                    .build()
                val intent = Intent("example.intent.action.NAVIGATION", uri)
                intent.setPackage(requireContext().packageName)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                startActivity(intent)
            }

            // Only BannerItem carries an ActOperation; any other item, or an act with a null or
            // empty url, makes the click do nothing. The url is parsed whole, unlike the menus,
            // where the deep link is only the path.
            recommendBanner.setOnItemClickListener { item ->
                val event = (item as? BannerItem)?.act
                val url = event?.url
                if (!url.isNullOrEmpty()) {
                    val intent = Intent("example.intent.action.NAVIGATION", Uri.parse(url))
                    intent.setPackage(requireContext().packageName)
                    startActivity(intent)
                }

            }
            // throttleFirst lets the first click through and drops any others within the next 300
            // ms: taps at 0, 120 and 350 ms open the screen twice, at 0 and 350. Every button
            // below uses the same window against double launches.
            val mHeaderView =
                headerView.clSignIn.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
                    .subscribe({
                        runAfterLogin(source = "mine") {
                            val context = requireContext()
                            context.startActivity(Intent(context, ProfileActivity::class.java))

                            AnalyticsHolder.mFbLogger.logEvent("mine_profile_click", null)
                            AnalyticsHolder.mAnalytics.checkProfile()
                        }
                    })
            //点击赚取奖励
            earnRewards.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .doOnNext {
                    // Unlike most buttons here, this one is not wrapped in a login check, so the
                    // lottery route opens for any user.
                    val scheme = getString(R.string.navigation_uri_scheme)
                    val host = getString(R.string.navigation_uri_host)
                    val uri = Uri.Builder()
                        .scheme(scheme)
                        .authority(host)
                        .path("lottery")
                        .build()
                    val intent = Intent("example.intent.action.NAVIGATION", uri)
                    intent.setPackage(requireContext().packageName)
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    startActivity(intent)

                    // Each tap is logged to two trackers, the event logger with a position
                    // parameter and the analytics holder.
                    AnalyticsHolder.mFbLogger.logEvent(
                        "earn_reward_click",
                        bundleOf("position" to " menu")
                    )
                    AnalyticsHolder.mAnalytics.getReward()
                }
                .subscribe()
                .also { disposables.add(it) }

            // The route call receives the context and the number 2 and is gated by runIfLoggedIn,
            // like the other account screens.
            val mMessage = message.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
                    runIfLoggedIn(source = "mine") {

                        NotificationActivity.newIntentRoute(
                            requireContext(),
                            2
                        )

                        AnalyticsHolder.mFbLogger.logEvent(
                            "mine_notification_click", null
                        )
                        AnalyticsHolder.mAnalytics.checkNotice()
                    }

                }
            //点击活动
            val mActivity = activity.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
                    runIfLoggedIn(source = "mine") {
                        val context = requireContext()
                        context.startActivity(Intent(context, ActivityCenterActivity::class.java))
                    }
                }

            // The tap only requests share data; the dialog appears later, when shareInfoSubject
            // emits and updateShareInfo handles it.
            val mShare = share.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    runIfLoggedIn(source = "mine") {
                        mViewModel.getShareInfo()
                        AnalyticsHolder.share("mine")
                    }

                }

            //点击帮助中心
            val mHelpCenter = helpCenter.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
                    val context = requireContext()
                    context.startActivity(Intent(context, FeedBackActivity::class.java))

                    AnalyticsHolder.mFbLogger.logEvent(
                        "help_center_click", null
                    )
                    AnalyticsHolder.mAnalytics.checkCustomer()
                }

            //点击设置
            val mSetting = setting.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
                    val context = requireContext()
                    context.startActivity(Intent(context, SettingsActivity::class.java))

                    AnalyticsHolder.mFbLogger.logEvent(
                        "settings_click", null
                    )
                    AnalyticsHolder.mAnalytics.checkSetting()
                }

            //点击评分按钮
            val rating = mBinding.rating.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
                    // Shown through childFragmentManager, so the dialog is tied to this fragment
                    // rather than the activity.
                    RatingDialog().show(
                        childFragmentManager,
                        "RatingDialog"
                    )

                    AnalyticsHolder.mFbLogger.logEvent(
                        "mine_rating_click", null
                    )
                    AnalyticsHolder.mAnalytics.score()
                }

            //点击充值按钮
            val mClickRecharge = headerView.rechargeBtn.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
                    runIfLoggedIn(source = "mine") {
                        startActivity(
                            PayActivity.newIntentRoute(
                                requireContext(), source = "mine"
                            )
                        )

                        AnalyticsHolder.mFbLogger.logEvent(
                            "view_pay",
                            bundleOf("position" to "mine")
                        )
                        AnalyticsHolder.mAnalytics.viewPay("mine")

                    }

                }

            clickUnlocked.clicks().throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
                runIfLoggedIn(source = "mine") {
                    SubscribeRecordActivity.start(requireContext())
                }
            }.also { disposables.add(it) }

            // The throttle is applied after the merge, so a tap on either view within 300 ms of a
            // tap on the other is dropped too.
            Observable
                .merge(
                    clickRechargeHistory.clicks(),
                    headerView.clickCoin.clicks()
                )
                .throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
                    runIfLoggedIn(source = "mine") {
                        val context = requireContext()
                        context.startActivity(Intent(context, PaymentLogActivity::class.java))
                    }
                }.also { disposables.add(it) }

            // All three views open the same premium screen and share one 300 ms window.
            Observable
                .merge(
                    clickVouchers.clicks(),
                    headerView.clickGems.clicks(),
                    headerView.clickVoucher.clicks()
                )
                .throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
                    runIfLoggedIn(source = "mine") {
                        val context = requireContext()
                        context.startActivity(Intent(context, PremiumActivity::class.java))
                    }
                }.also { disposables.add(it) }

            // Collects the subscriptions held in local vals; the others are added inline with
            // also.
            disposables.addAll(
                rating, mSetting, mHelpCenter,
                mHeaderView, mMessage,
                mShare, mClickRecharge,
                mActivity
            )
        }

        //观察user
        mViewModel.userInfoSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // hide() stops downstream code from casting back to the subject; observeOn moves
                // rendering to the main thread because setUpUser touches views.
                setUpUser(it)
            }.also { disposables.add(it) }

        //观察history
        mViewModel.historySubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateUserHistory(it)
            }.also { disposables.add(it) }

        //消息气泡

        val hasMessage = mMainViewModel.badgeObservable()

        // Comes from the activity-scoped view model, so badge state is shared with the activity's
        // other screens.
        hasMessage
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateNotification(it)

            }.also {
                disposables.add(it)
            }

        //观察ActivityCenter
        mViewModel.actOperationSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateBanner(it)
            }.also { disposables.add(it) }

        // Rendering is done in doOnNext with an empty subscribe, which has the same effect as
        // handling the item in subscribe.
        mViewModel.shareInfoSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                updateShareInfo(result)
            }
            .subscribe().apply {
                disposables.add(this)
            }
        mViewModel.userCenterMenuSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateMotionMenu(it)
            }.also { disposables.add(it) }

    }

    /**
     * Does nothing while getUserId() is zero or negative, so a logged-out state leaves whatever
     * the views last showed.
     */
    private fun setUpUser(user: User) {
        if (RepositoryProvider.getUserId() > 0) {
            GlideApp.with(this)
                .load(user.avatar)
                .apply(
                    RequestOptions()
                        .error(R.drawable.ic_user_default)
                        .placeholder(R.drawable.ic_user_default)
                        .circleCrop()
                        .dontAnimate()
                )
                .into(mBinding.headerView.avatar)
            // The nickname appears only when user.id is positive and userIdentity equals 2; any
            // other user gets the welcome string.
            mBinding.headerView.userName.text =
                if (user.id > 0 && user.userIdentity == 2) user.nick
                else getString(R.string.mine_welcome)
            rewardsAvailable = user.checkIn
            // GONE only when rewardsAvailable is true and rewardsSeen is false: checkIn true with
            // nothing seen gives GONE; checkIn false gives VISIBLE. updateNotification also writes
            // this view, so whichever stream emits last decides.
            mBinding.earnRewardsRedDot.visibility =
                if (rewardsAvailable && !rewardsSeen) View.GONE else View.VISIBLE
            mBinding.headerView.coins.text = user.coin.toString()
            mBinding.headerView.premium.text = user.premium.toString()
            mBinding.headerView.gems.text = user.dedicatedPremium.toString()
        }
    }

    /**
     * Reads only the first user: an empty list throws IndexOutOfBoundsException. lastLoginType
     * indexes levelIcons, where 3, 4 and 6 give the Google, Facebook and email icons and 0, 1, 2
     * and 5 a transparent color; a value outside 0..6 throws ArrayIndexOutOfBoundsException.
     */
    private fun updateUserHistory(users: List<User>) {
        if (RepositoryProvider.getUserId() > 0) {
            mBinding.headerView.loginType.setImageResource(levelIcons[users[0].lastLoginType])
            // The string resource is used as a format pattern filled with the first user's id.
            mBinding.headerView.userId.text =
                getString(R.string.mine_user_id).format(users[0].id)
        }
    }

    /**
     * Each badge section is handled on its own; a null section leaves its views exactly as they
     * were.
     */
    private fun updateNotification(badge: UserBadge) {
        val feedback = badge.feedback
        if (feedback != null) {
            // The branch below then sets the text to match: the unread count when shown, an empty
            // string when hidden.
            mBinding.helpCenterText.visibility = if (feedback.show) View.VISIBLE else View.GONE
            if (feedback.show) {
                mBinding.helpCenterText.visibility = View.VISIBLE
                mBinding.helpCenterText.text = feedback.unreadNum.toString()
            } else {
                mBinding.helpCenterText.visibility = View.GONE
                mBinding.helpCenterText.text = ""
            }
        }
        val reward = badge.taskDaily
        if (reward != null) {
            // A sticky OR: once reward.show has been true, later false values do not clear
            // rewardsSeen.
            rewardsSeen = reward.show || rewardsSeen
            // GONE only when reward.show is false and rewardsAvailable is true: show false with
            // checkIn true gives GONE; show true gives VISIBLE whatever checkIn is.
            mBinding.earnRewardsRedDot.visibility =
                if (!reward.show && rewardsAvailable) View.GONE else View.VISIBLE
        }
        val activityBadge = badge.eventCenter
        if (activityBadge != null) {
            mBinding.activeCenterRedDot.visibility =
                if (activityBadge.show) View.VISIBLE else View.GONE
        }
        val notice = badge.message
        if (notice != null) {
            if (notice.show) {
                // Counts are capped for display: 98 shows "98", while 99 or more shows "99+".
                if (notice.unreadNum >= 99) {
                    mBinding.messageText.text = "99+"
                } else {
                    mBinding.messageText.text = notice.unreadNum.toString()
                }
                mBinding.messageText.visibility = View.VISIBLE
            } else {
                mBinding.messageText.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the banner only when count is positive and banners is non-empty; otherwise it falls
     * through to hide both banner views.
     */
    private fun updateBanner(operation: BannerEvents) {
        val events = operation.banners
        if (operation.count > 0 && !events.isNullOrEmpty()) {
            mBinding.recommendBanner.imageOptions.placeholderRes = R.drawable.banner_placeholder
            mBinding.recommendBanner.imageOptions.errorRes = R.drawable.banner_placeholder
            mBinding.recommendBanner.setData(events.map { BannerItem(it) })
            // Decided by count, not by the list size: a count of 1 hides the indicator, 2 or more
            // shows it.
            if (operation.count < 2) {
                mBinding.recommendBanner.indicator.visibility = View.GONE
            } else {
                mBinding.recommendBanner.indicator.visibility = View.VISIBLE
            }
            mBinding.recommendBannerWrap.visibility = View.VISIBLE
            mBinding.recommendBanner.visibility = View.VISIBLE
            // One show event per banner in the list, each with the fixed position "19" and that
            // banner's id.
            for (event in events) {
                val eventId = event.id.toString()
                AnalyticsHolder.mFbLogger.logEvent(
                    "event_banner_show",
                    bundleOf("position" to "19", "event_id" to eventId)
                )
            }
            // Reports the first banner at position "0" straight away; later pages are reported by
            // the indicator listener below.
            saViewModel.reportOperationShow(
                "2",
                events[0].id.toString(),
                "0",
                true,
                events[0].eventId,
                events[0].type.toString()
            )
            // position indexes events, the list from this call; a later updateBanner installs a
            // new listener bound to its own list.
            mBinding.recommendBanner.setOnIndicatorPositionChangedListener { position ->
                val event = events[position]
                saViewModel.reportOperationShow(
                    "2",
                    event.id.toString(),
                    position.toString(),
                    true,
                    event.eventId,
                    event.type.toString()
                )
            }
            // Returns so the hide steps below run only for an empty result.
            return
        }
        mBinding.recommendBannerWrap.visibility = View.GONE
        mBinding.recommendBanner.visibility = View.GONE
    }

    /**
     * Maps the share request's state onto the loading dialog: Loading shows it, Success and
     * ErrorInfo dismiss it.
     */
    private fun updateShareInfo(resource: Resource<ShareInfo>) {
        when (val state = resource.state) {
            is ResourceState.Loading -> mLoadingDialog.show()
            is ResourceState.Success -> {
                mLoadingDialog.dismiss()
                val info = resource.data
                // A Success with null data only dismisses the dialog and shows nothing.
                if (info != null) {
                    val fragment = ShareDialogFragment()
                    // Arguments are passed under the keys title, des, img_url and link, filled
                    // from the share info fields.
                    fragment.arguments = bundleOf(
                        "title" to info.title,
                        "des" to info.content,
                        "img_url" to info.img,
                        "link" to info.link
                    )
                    fragment.show(childFragmentManager, "ShareDialogFragment")
                }
            }
            is ResourceState.ErrorInfo -> {
                mLoadingDialog.dismiss()
                // The error code and message are turned into display text by ErrorFormatter, then
                // shown as a toast.
                val message = ErrorFormatter.formatMessage(requireContext(), state.code, state.message)
                ToastUtils.showToast(requireContext(), message)
            }
        }
    }

    /**
     * Splits menus by position: exactly "up" goes to the upper list, and any other value goes to
     * the lower one. A side that ends up empty is hidden, and its adapter keeps its old data.
     */
    private fun updateMotionMenu(menus: List<MotionMenu>) {
        val upMenus = ArrayList<MotionMenu>()
        val downMenus = ArrayList<MotionMenu>()
        for (menu in menus) {
            if (menu.position == "up") {
                upMenus.add(menu)
                continue
            }
            downMenus.add(menu)
        }
        if (upMenus.isNotEmpty()) {
            mBinding.motionMenuUp.visibility = View.VISIBLE
            motionMenuUpAdapter.setNewData(upMenus)
        } else {
            mBinding.motionMenuUp.visibility = View.GONE
        }
        if (downMenus.isNotEmpty()) {
            mBinding.motionMenuDown.visibility = View.VISIBLE
            motionMenuDownAdapter.setNewData(downMenus)
        } else {
            mBinding.motionMenuDown.visibility = View.GONE
        }
    }


    /**
     * Two separate instances, so each list keeps its own data and click positions.
     */
    private val motionMenuUpAdapter by lazy {
        MotionMenuAdapter()
    }

    private val motionMenuDownAdapter by lazy {
        MotionMenuAdapter()
    }

    /**
     * Wraps an ActOperation so BannerView can show its title; the banner click listener casts back
     * to reach act.url.
     */
    inner class BannerItem(val act: ActOperation) : BannerView.BannerData {
        override fun getTitle(): String = act.title
        override fun getItem(): Any = act
    }

    /**
     * Renders a menu row: showType 1 shows the red dot, 2 or 3 show the text and its background,
     * and any other value shows neither.
     */
    class MotionMenuAdapter :
        BaseQuickAdapter<MotionMenu, BaseViewHolder>(R.layout.user_center_motion_menu_item) {
        override fun convert(helper: BaseViewHolder, item: MotionMenu) {
            val imageView = helper.getView<ImageView>(R.id.motion_menu_icon)
            val messageBg = helper.getView<ShapeableImageView>(R.id.motion_menu_message_text_bg)
            GlideApp.with(imageView)
                .load(item.icon)
                .placeholder(R.color.color_E8E6E6)
                .error(R.color.color_E8E6E6)
                .into(imageView)
            helper.setText(R.id.motion_menu_title, item.title)
            helper.setVisible(
                R.id.motion_menu_message_text,
                item.showType == 2 || item.showType == 3
            )
            helper.setVisible(
                R.id.motion_menu_message_text_bg,
                item.showType == 2 || item.showType == 3
            )
            helper.setVisible(R.id.motion_menu_red_dot, item.showType == 1)
            // The text is set even when the message view is hidden.
            helper.setText(R.id.motion_menu_message_text, item.showValue)
            // Color.parseColor throws IllegalArgumentException on an unknown format, for example a
            // string without #; an empty showColor skips coloring, so the layout's default colors
            // stay.
            if (item.showColor.isNotEmpty()) {
                when (item.showType) {
                    1 -> {
                        helper.setBackgroundColor(
                            R.id.motion_menu_red_dot,
                            Color.parseColor(item.showColor)
                        )
                    }
                    2, 3 -> {
                        messageBg.setBackgroundColor(Color.parseColor(item.showColor))
                    }
                }
            }
        }
    }

}
