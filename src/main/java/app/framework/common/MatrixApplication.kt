/*
 * Sets up the app process. onCreate prepares key-value storage, channel and version data, reader
 * defaults, preferences, request headers and the shared data stores. It then installs handlers,
 * the error hook, the analytics identity, push, background work and the attribution and deep-link
 * SDKs. Deferred links from the attribution callback, Facebook app links and a preference-backed
 * deferred link are all posted to deepLinkUri, each tagged with query parameters naming its
 * source. Most state goes into global holders such as RepositoryProvider, RequestHeaders,
 * ChannelUtils and H5OfflineConfig, so the order of steps in onCreate matters: headers and
 * preferences must be assigned before initPush and initFbAppsFlyer read them.
 */
package app.framework.common

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.telephony.TelephonyManager

import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf

import app.framework.common.actiondialog.ClearUserActionDialogDataWorker
import app.framework.common.injection.RepositoryProvider

import api.BookService
import channel.ChannelUtils

import com.appsflyer.AppsFlyerLib
import com.facebook.FacebookSdk
import com.facebook.applinks.AppLinkData
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.squareup.moshi.JsonDataException
import com.tencent.mmkv.MMKV
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.NetworkClient
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.commentcache.CacheClient
import com.elritix.data.AppStore
import com.elritix.data.comment.CommentStore
import com.elritix.data.search.SearchStore

import com.elritix.data.useraction.UserActionStore

import group.deny.app.analytics.Analytics
import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.util.LocaleUtils
import group.deny.platform_api.PushProvider
import group.deny.reader.config.OptionLoader

import h5.H5OfflineConfig
import handler.HandlerRegistry
import header.RequestHeaders
import io.reactivex.functions.Consumer
import plugins.ErrorHooks
import prefs.mPreferences
import prefs.mPreferences2
import prefs.mPreferences3
import stats.StatsClient
import stats.StatsInitializer
import ui.DimenUtils

import java.net.URLEncoder
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class MatrixApplication : Application() {

    /**
     * Holds the latest deep link for observers. postValue lets SDK callbacks on any thread set it,
     * and if several values arrive before the main thread runs, observers see only the last one.
     */
    val deepLinkUri = MutableLiveData<Uri?>()

    /** The action-dialog config that ActionDialogWorker fetched, or null. */
    var actionConfig: model.PageConfig? = null
    /**
     * These lazies build a repository only on first access; the first read in onCreate comes after
     * the stores are created in the initialization block.
     */
    val systemRepositoryLazy = lazy { RepositoryProvider.getSystemRepository() }
    val issueReportRepositoryLazy = lazy { RepositoryProvider.getIssueReportRepository() }
    val systemRepository by systemRepositoryLazy
    /**
     * Receives activity lifecycle callbacks once onCreate registers it.
     */
    val lifecycleTracker = AppLifecycleTracker()

    /**
     * Adds auto_add_library, ddl_media_source and ddl_type=ddl_type_onelink to the link, posts it,
     * then records the channel. The media source starts as oneLinkUriFrom, but an ndl_pid
     * parameter overrides it: a link with ndl_pid=abc from "Facebook" records "abc" as the channel
     * source, while ddl_media_source still says "Facebook". An empty link returns before anything
     * is posted.
     */
    fun handleOneLinkUri(oneLinkUri: String, oneLinkUriFrom: String, autoAddLibrary: Boolean) {
        if (oneLinkUri.isEmpty())
            return
        var mediaSource = oneLinkUriFrom
        val uri = Uri.parse(oneLinkUri)
            .buildUpon()
            .appendQueryParameter("auto_add_library", "true")
            .appendQueryParameter("ddl_media_source", oneLinkUriFrom)
            .appendQueryParameter("ddl_type", "ddl_type_onelink")
            .build()
        // Reads the built uri, so parameters already present in the incoming link are included.
        uri.getQueryParameter("ndl_pid")?.also {
            mediaSource = it
        }
        deepLinkUri.postValue(uri)

        // Analytics are skipped when autoAddLibrary is true; otherwise the tracked media_source is
        // the possibly overridden value.
        if (!autoAddLibrary) {
            trackOneLinkParams(uri, mediaSource)
        }

        // Runs for every non-empty link, whatever autoAddLibrary is.
        ChannelUtils.channelWithApply(applicationContext, "12000", mediaSource)
    }

    /**
     * Acts only on the first non-empty link per process instance. deepLinkHandled stops a second
     * post when both the initial read in initFbAppsFlyer and the preference-change callback
     * deliver a link.
     */
    fun handleFirebaseDeepLink(deepLink: String) {
        if (deepLink.isNotEmpty() && !deepLinkHandled) {
            deepLinkHandled = true
            val uri = Uri.parse(deepLink)
                .buildUpon()
                .appendQueryParameter("auto_add_library", "true")
                .appendQueryParameter("ddl_type", "ddl_type_firebase")
                .build()
            deepLinkUri.postValue(uri)
            deepLinkPrefs?.unregisterOnSharedPreferenceChangeListener(prefsChangeListener)
        }
    }

    /**
     * Assigned only when the system repository asks for a deferred link; while it is null, the ?.
     * calls do nothing.
     */
    var deepLinkPrefs: SharedPreferences? = null
    var deepLinkHandled = false
    var prefsChangeListener: PreferenceChangeListener? = null
    /**
     * Copies every non-blank ndl_-prefixed query parameter into the event map and adds
     * media_source. For example, ndl_pid=abc&ndl_c=&x=1 with source "abc" gives {ndl_pid=abc,
     * media_source=abc}.
     */
    fun trackOneLinkParams(uri: Uri, oneLinkUriFrom: String) {
        // track onelink params
        val map = mutableMapOf<String, String>()
        uri.queryParameterNames.forEach { key ->
            if (key.startsWith("ndl_")) {
                val value = uri.getQueryParameter(key)
                if (!value.isNullOrBlank()) {
                    map[key] = value
                }
            }
        }
        map["media_source"] = oneLinkUriFrom
        Analytics.track("onelink", map)
    }

    override fun onCreate() {
        super.onCreate()
        // Must run before the mmkvWithID call below opens the reader options store.
        MMKV.initialize(this)

        FacebookSdk.setAdvertiserIDCollectionEnabled(true)

        val sp = getSharedPreferences("channel", MODE_PRIVATE)
        // The channel comes from the "fc" preference and falls back to "1" when the key is absent.
        val fc = sp.getString("fc", "1")
        if (fc == "1") ChannelUtils.CHANNEL = "1"
        else ChannelUtils.CHANNEL = fc
        ChannelUtils.MEDIA_SOURCE = sp.getString("media_source", "")

        try {
            // If the package lookup fails, the error is printed and VERSION_NAME keeps its
            // previous value.
            ChannelUtils.VERSION_NAME = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // Loads saved reader options, then overrides them with 16dp text, 6dp line spacing, day
        // mode and keep-screen-on off before storing them as the default config.
        val optionConfig = OptionLoader.load(MMKV.mmkvWithID("reader_options"))
        optionConfig.setTextSize(DimenUtils.dpToPxFloat(16f).toInt())
        optionConfig.setLineSpacing(DimenUtils.dpToPx(6))
        optionConfig.setNightMode(false)
        optionConfig.setKeepScreenOn(false)
        OptionLoader.defaultConfig = optionConfig
        // These preference globals are read later by initPush and initFbAppsFlyer, so they must be
        // assigned at this point.
        mPreferences = getSharedPreferences("global_pref", MODE_PRIVATE)
        mPreferences2 = getSharedPreferences("global_pref_2", MODE_PRIVATE)
        mPreferences3 = getSharedPreferences("select_environment_name", MODE_PRIVATE)
        // initialized is set first, so the stores and request headers are built once per process.
        if (!RepositoryProvider.initialized) {
            RepositoryProvider.initialized = true
            // The device model is URL-encoded so that spaces and symbols can go into a header
            // value.
            val ua = "MeetStory/Android " + URLEncoder.encode(Build.MODEL, "utf-8")
            val installId = ChannelUtils.getInstallId(this)
            val lang = RepositoryProvider.getLanguageTag()
            val tz = TimeZone.getDefault().id

            val tm = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            val networkOperator = tm.simOperator
            val countryCode = tm.networkCountryIso
            // Joins the SIM operator code and the network country with ";"; for example, "31026"
            // and "us" give "31026;us".
            val operatorInfo = "$networkOperator;$countryCode"

            try {
                val pInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
                RequestHeaders.APP_VERSION = pInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            RequestHeaders.UA = ua
            RequestHeaders.DEVICE_ID = installId
            RequestHeaders.LANG = lang
            RequestHeaders.TIMEZONE = tz
            RequestHeaders.OPERATOR_INFO = operatorInfo

            // A single NetworkClient is shared by every store built below.
            val builder = NetworkClient()
            RepositoryProvider.store = AppStore(this, builder)
            RequestHeaders.USER_ID = "1"
            RepositoryProvider.commentStore = CommentStore(this, builder)
            RepositoryProvider.userActionStore = UserActionStore(this, builder)
            builder.create(BookService::class.java)
            CacheClient(this)
            //repository data
            RepositoryProvider.searchStore = SearchStore(this, builder)
            RepositoryProvider.preferenceStore = com.bumptech.glide.load.resource.bitmap.PreferenceStore(this, builder)
            val cid = ChannelUtils.CHANNEL
            RepositoryProvider.setChannel(cid)
            // An empty stored value makes resolveLocale choose from null; otherwise the stored tag
            // is parsed. The resolved tag and its section are then written back to storage.
            val sectionName = RepositoryProvider.store.storage.d()
            if (sectionName.isEmpty()) {
                RepositoryProvider.userLocale = LocaleUtils.resolveLocale(null)
            } else {
                RepositoryProvider.userLocale = LocaleUtils.resolveLocale(Locale.forLanguageTag(sectionName))
            }
            val languangeTag = RepositoryProvider.userLocale.toLanguageTag()
            RepositoryProvider.store.storage.o("system:lang", languangeTag)
            val group = LocaleUtils.sectionOf(RepositoryProvider.userLocale)
            RepositoryProvider.store.storage.m("section", group)
            val lang2 = RepositoryProvider.userLocale.toLanguageTag()
            // Replaces the LANG header set earlier with the tag of the resolved locale.
            RequestHeaders.LANG = lang2
            // Called last, after the stores, channel, locale and headers are all set.
            RepositoryProvider.onStoreReady()
        }
        val context = applicationContext
        // initFbAppsFlyer enqueues work through m_2.t, so this assignment must come before it.
        m_2.t = WorkManager.getInstance(context.applicationContext)
        HandlerRegistry.primaryHandler = Handler(Looper.getMainLooper())
        // A started HandlerThread supplies a background looper, and it is not quit here.
        HandlerRegistry.secondaryHandler = Handler(HandlerThread("background").apply { start() }.looper)

        // Reports JSON parsing failures, whether a JsonDataException is the direct cause or is
        // wrapped in a ResolvedErrorException's throwable. Other errors pass through with no
        // action, and the report repository is created only when the first such failure arrives.
        ErrorHooks.errorHandler = Consumer<Throwable> { throwable ->
            when {
                throwable.cause is JsonDataException ->
                    issueReportRepositoryLazy.value
                        .uploadWithReportIfNotExist(com.bumptech.glide.AppHelpers.parseErrorText(throwable.cause as JsonDataException))
                throwable.cause is ResolvedErrorException && (throwable.cause as ResolvedErrorException).throwable is JsonDataException ->
                    (throwable.cause as ResolvedErrorException).throwable?.let {
                        issueReportRepositoryLazy.value.uploadWithReportIfNotExist(
                            com.bumptech.glide.AppHelpers.parseErrorText(it)
                        )
                    }
            }
        }

        // The registration is added to the store's disposables, and each expiry callback calls
        // m_2.I with this application.
        RepositoryProvider.store.disposables.add(ExceptionTransform.registerExpiredCallback {
            m_2.I(this)
        })

        AnalyticsHolder.appEventsLogger = AppEventsLogger.newLogger(this)
        AnalyticsHolder.statsClient = StatsClient.create(this)
        AnalyticsHolder.userActionPrefs = getSharedPreferences("user_action_pref", MODE_PRIVATE)

        // A saved distinct id is used as-is. Otherwise the advertising id is fetched on the IO
        // dispatcher, given a fixed prefix, saved and identified.
        val did = systemRepository.getDistinctId()
        if (did.isNotBlank()) {
            Analytics.identify(did, this)
        } else {
            val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
            scope.launch {
                val googleId = withContext(Dispatchers.IO) {
                    try {
                        // Any failure during the lookup gives "", which takes the unsaved branch
                        // below.
                        AdvertisingIdClient.getAdvertisingIdInfo(this@MatrixApplication).id ?: ""
                    } catch (e: Exception) {
                        ""
                    }
                }

                // an all-zero advertising id means tracking is limited
                val google = if (Pattern.compile("^0[0\\-]+0$").matcher(googleId).matches()) "" else googleId
                if (google.isNotBlank()) {
                    val gaid = "meetstory_$google"
                    systemRepository.saveDistinctId(gaid)
                    Analytics.identify(gaid, this@MatrixApplication)
                } else {
                    // Nothing is saved in this branch, so the next launch tries the advertising id
                    // again.
                    Analytics.identify(google, this@MatrixApplication)
                }
            }
        }
        StatsInitializer.init()
        initPush()

        // Registered after analytics and push are set up, so the tracker only sees activities
        // created after that point.
        registerActivityLifecycleCallbacks(lifecycleTracker)
        initData()
        initFbAppsFlyer()
    }

    /**
     * Calls init on every registered provider, then sets a token callback. A Huawei token is saved
     * under hw_push_token and a Google token under fcm_token; tokens from any other platform are
     * not saved. m_2.P() runs on every token change.
     */
    private fun initPush() {
        PushProvider.providers.values.forEach { it.init(this) }
        val tokenChanged = { platform: String, token: String ->
            when (platform) {
                "Huawei" -> {
                    mPreferences.edit().putString("hw_push_token", token).apply()
                }
                "Google" -> {
                    mPreferences.edit().putString("fcm_token", token).apply()
                }
            }
            m_2.P()
        }
        PushProvider.setup(this, tokenChanged)
    }

    /**
     * Initializes the attribution SDK with the key from resources and an attribution listener,
     * then starts it for this application.
     */
    private fun initFlyer() {
        AppsFlyerLib.getInstance().init(
            this.resources.getString(com.meetstory.app.R.string.appsflyer_dev_key),
            AppsFlyerAttributionListener(this),
            this.applicationContext
        )
        AppsFlyerLib.getInstance().start(this)
    }

    /**
     * Queues one clear worker with clear_all=false each launch. It has no unique name, so each
     * launch adds a separate request.
     */
    private fun initData() {
        val workManager = WorkManager.getInstance(this)
        val request = OneTimeWorkRequest.Builder(ClearUserActionDialogDataWorker::class.java)
            .setInputData(workDataOf("clear_all" to false))
            .build()
        workManager.enqueue(request)
    }

    /**
     * Sets up three deferred-link sources: the attribution SDK subscription, Facebook deferred app
     * links, and the deferred link stored in preferences.
     */
    private fun initFbAppsFlyer() {
        initFlyer()
        AppsFlyerLib.getInstance().subscribeForDeepLink(CallbackAdapter(this, 4))

        // A non-empty Facebook target URI is handled as a OneLink from "Facebook", with tracking
        // on because autoAddLibrary is false.
        AppLinkData.fetchDeferredAppLinkData(applicationContext) { appLinkData ->
            if (appLinkData != null) {
                val targetUriString = appLinkData.targetUri?.toString()
                if (targetUriString?.isNotEmpty() == true) handleOneLinkUri(targetUriString, "Facebook", false)
            }
        }
        if (systemRepository.needDeferredDeepLink()) {
            deepLinkPrefs = applicationContext.getSharedPreferences(
                "google.analytics.deferred.deeplink.prefs",
                Context.MODE_PRIVATE
            )
            // Handles any link already stored, then listens for later writes;
            // handleFirebaseDeepLink's flag keeps it to one post.
            deepLinkPrefs?.getString("deeplink", "")?.apply { handleFirebaseDeepLink(this) }
            prefsChangeListener = PreferenceChangeListener(this)
            deepLinkPrefs?.registerOnSharedPreferenceChangeListener(prefsChangeListener)
        }

        // excluded domains; internal jump
        val excludedDomains = setOf("native")
        val h5OfflineExcludedDomains: HashSet<String> = HashSet(excludedDomains)
        // These values are copied from the headers now, so header changes made after onCreate do
        // not reach H5OfflineConfig.
        val token = RequestHeaders.TOKEN
        val did = RequestHeaders.DEVICE_ID
        setOf(".bookstore.example").apply {
            h5OfflineExcludedDomains.addAll(this)
        }

        // H5 offline packages
        val lang = RequestHeaders.LANG
        val operatorInfo = RequestHeaders.OPERATOR_INFO
        val timeZone = RequestHeaders.TIMEZONE
        val userAgent = RequestHeaders.UA

        try {
            val pInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
            H5OfflineConfig.appVersion = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        H5OfflineConfig.application = this
        H5OfflineConfig.cachePath = cacheDir.absolutePath + "/h5_offline"
        H5OfflineConfig.baseUrl = "https://rest.bookstore.example/"
        H5OfflineConfig.excludedDomains = h5OfflineExcludedDomains
        H5OfflineConfig.userAgent = userAgent
        H5OfflineConfig.deviceId = did
        H5OfflineConfig.lang = lang
        H5OfflineConfig.timeZone = timeZone
        H5OfflineConfig.operatorInfo = operatorInfo
        H5OfflineConfig.token = token

        // restart the offline package check worker at most every five minutes
        if (mPreferences2.getLong("package_time", 0L) + 300000 < System.currentTimeMillis()) {
            // REPLACE cancels any pending run of the same unique work before queuing the new
            // request.
            m_2.t.beginUniqueWork(
                "H5OfflineCheckWorker",
                ExistingWorkPolicy.REPLACE,
                m_2.s.o("H5OfflineCheckWorker", null) as OneTimeWorkRequest
            ).enqueue()
            // The time is stored only when the worker is queued. A missing key reads as 0, so the
            // first launch always queues it; with a stored time of 1,000,000, a later launch
            // queues it again only after 1,300,000.
            mPreferences2.edit {
                putLong("package_time", System.currentTimeMillis())
            }
        }
        // Waits 5000 ms on the main dispatcher, then reports the "google" market.
        MainScope().launch {
            delay(5000)
            reportGoogleEvent(this@MatrixApplication, "google")
        }
    }

    companion object {

        /** Read by the merged adapters' kind cases (they only load this class). */
        const val PLACEHOLDER_INDEX = 0

        /**
         * Reports the market and calls m_2.k() only when the system repository says a report is
         * due.
         */
        fun reportGoogleEvent(application: MatrixApplication, market: String?) {
            if (application.systemRepository.shouldReportMarket()) {
                application.systemRepository.reportMarket(market)
                m_2.k()
            }
        }
    }
}
