/*
 * Acts as a process-wide service locator: the app assigns the store objects, then callers get
 * repositories, user status and locale helpers from here. Most repositories wrap the shared
 * AppStore, while the comment, preference, search and user-action repositories each wrap their own
 * store. Every getter builds a new repository on each call, so callers share data only through the
 * stores. Each lateinit store must be assigned before any member that reads it, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package app.framework.common.injection

import com.bumptech.glide.load.resource.bitmap.PreferenceStore
import com.elritix.data.AccountDataRepository
import com.elritix.data.ActDataRepository
import com.elritix.data.AdsDataRepository
import com.elritix.data.AuthDataRepository
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.BookDataRepository
import com.elritix.data.BookReportDataRepository
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.AppStore
import com.elritix.data.IssueReportDataRepository
import com.elritix.data.ProfileDataRepository
import com.elritix.data.PurchaseDataRepository
import com.elritix.data.RecommendDataRepository
import com.elritix.data.StoreDataRepository
import com.elritix.data.SystemDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.data.VipDataRepository
import com.elritix.data.comment.CommentDataRepository
import com.elritix.data.comment.CommentStore
import com.elritix.data.preference.PreferenceDataRepository
import com.elritix.data.search.SearchDataRepository
import com.elritix.data.search.SearchStore
import com.elritix.data.useraction.UserActionDialogDataRepository
import group.deny.app.util.AppInitializer
import java.util.Locale
import repository.AccountRepository
import repository.ActRepository
import repository.AdsRepository
import repository.AuthRepository
import repository.BenefitsRepository
import repository.BookReportRepository
import repository.BookRepository
import repository.BookShelfRepository
import repository.IssueReportRepository
import repository.ProfileRepository
import repository.PurchaseRepository
import repository.RecommendRepository
import repository.StoreRepository
import repository.SystemDataSource
import repository.UserRepository
import repository.VipRepository
import repository.CommentRepository
import repository.PreferenceRepository
import repository.SearchRepository
import com.elritix.data.useraction.UserActionStore
import repository.UserActionRepository

object RepositoryProvider {


    /**
     * Read by the user, status and most repository getters below. setDeviceId and setChannel write
     * straight into it.
     */
    lateinit var store: AppStore

    /**
     * Read from store on each access, so it follows the current user. The safe calls below turn a
     * null value into false.
     */
    val storeInfo
        get() = store.user

    /**
     * Delegates to the shared store on every read; nothing is cached.
     */
    fun getStoreCount() = store.getStoreCount()

    /** Opens the top-up store. */
    fun getStoreManager() = app.framework.common.ui.payment.StoreManager

    /** The signed-in user's id; 0 while nobody is signed in. */
    fun getUserId() = store.userId

    /**
     * True only when the store reports at least one item. For example, a count of 0 makes both
     * isVip and isNormalUser false whatever the identity.
     */
    fun hasStoreItems() = getStoreCount() > 0

    /**
     * Identity 2 counts as VIP and 1 as a normal user, so the two flags never hold together.
     */
    val isVip: Boolean
        get() = hasStoreItems() && storeInfo?.userIdentity == 2

    val isNormalUser: Boolean
        get() = hasStoreItems() && storeInfo?.userIdentity == 1

    fun setDeviceId(deviceId: String) {
        store.deviceId = deviceId
    }

    fun setChannel(channel: String) {
        store.channel = channel
    }

    var initialized = false

    /**
     * Locale from which the language code and the language tag are derived
     */
    var userLocale: Locale = Locale.US

    // Runs after userLocale has its default value
    init {
        // Runs once, on the first access to any member of this object.
        AppInitializer.initialize()
    }

    /**
     * @see [getLanguageTag]
     */
    fun getLanguageCode() = userLocale.language.run { if (this == "in") "id" else this }

    /**
     * Replaces the legacy "in" language code for Indonesian with "id".
     */
    @JvmStatic
    fun getLanguageTag(): String {
        // Both this and getLanguageCode report Indonesian as "id" when userLocale's language is
        // "in". For example, Locale("in", "ID") gives the code "id", while any other language,
        // such as "en", passes through unchanged.
        return if (userLocale.language == "in") {
            userLocale.toLanguageTag().replaceFirst("in", "id")
        } else {
            userLocale.toLanguageTag()
        }
    }

    /** Called by MatrixApplication once the stores are made: the app runs in the user's locale. */
    fun onStoreReady() {
        // Makes userLocale the JVM default, so later calls to Locale.getDefault return the user's
        // locale.
        applyDefaultLocale()
    }

    fun applyDefaultLocale() {
        // Locale.setDefault can throw a SecurityException under a restricting security manager.
        // Any failure is swallowed and the previous default stays in place.
        try {
            Locale.setDefault(userLocale)
        } catch (ignore: Exception) {
        }
    }

    /**
     * Reads store at call time, so reassigning store affects only repositories built after the
     * change.
     */
    fun getSystemRepository(): SystemDataSource = SystemDataRepository(store)

    fun getUserRepository(): UserRepository = UserDataRepository(store)

    fun getVipRepository(): VipRepository = VipDataRepository(store)

    fun getAccountRepository(): AccountRepository = AccountDataRepository(store)

    fun getActRepository(): ActRepository = ActDataRepository(store)

    fun getAdsRepository(): AdsRepository = AdsDataRepository(store)

    fun getAuthRepository(): AuthRepository = AuthDataRepository(store)

    fun getBenefitsRepository(): BenefitsRepository = BenefitsDataRepository(store)

    fun getBookRepository(): BookRepository = BookDataRepository(store)

    fun getBookShelfRepository(): BookShelfRepository = BookShelfDataRepository(store)


    /**
     * Backs only getCommentRepository and is assigned separately from store.
     */
    lateinit var commentStore: CommentStore

    fun getCommentRepository(): CommentRepository = CommentDataRepository(commentStore)

    fun getIssueReportRepository(): IssueReportRepository = IssueReportDataRepository(store)

    fun getFeedbackRepository(): repository.FeedbackRepository = com.elritix.data.FeedbackDataRepository(store)

    fun getMessageRepository(): repository.MessageRepository = com.elritix.data.MessageDataRepository(store)

    /**
     * Backs only getPreferenceRepository.
     */
    lateinit var preferenceStore: PreferenceStore

    fun getPreferenceRepository(): PreferenceRepository = PreferenceDataRepository(preferenceStore)

    fun getProfileRepository(): ProfileRepository = ProfileDataRepository(store)

    fun getPurchaseRepository(): PurchaseRepository = PurchaseDataRepository(store)

    fun getRecommendRepository(): RecommendRepository = RecommendDataRepository(store)

    fun getBookReportRepository(): BookReportRepository = BookReportDataRepository(store)

    /**
     * Backs only getSearchRepository.
     */
    lateinit var searchStore: SearchStore

    fun getSearchRepository(): SearchRepository = SearchDataRepository(searchStore)

    fun getStoreRepository(): StoreRepository = StoreDataRepository(store)


    /**
     * Backs only getUserActionRepository.
     */
    lateinit var userActionStore: UserActionStore

    fun getUserActionRepository(): UserActionRepository = UserActionDialogDataRepository(userActionStore)
}
