/*
 * Converts network models, local entities and app models into one another for books, shelves,
 * chapters, users, downloads and bookmarks, and holds small helpers for bundles, text checks,
 * geometry, prices, Moshi lists, Kotlin Result values and coroutine Segment values. Nearly
 * everything lives in the companion as @JvmStatic functions that keep no state, though several
 * mappers stamp the current epoch seconds, so their output depends on when they run. Mappers call
 * each other: toSettingsEntity feeds its book through toBookShelf, which maps the cover through
 * toImage, and toCloudBookShelfEntities builds its rows with toBookShelfItem. The file-level
 * suppression lets the code reach members Kotlin marks internal, such as Result.Failure and
 * Segment. The instance logic runs a text model under CrashShield and implements zza.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.mapper

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.runtime.R
import com.facebook.appevents.ml.ModelManager
import com.google.android.gms.internal.measurement.zznm
import com.google.android.gms.measurement.internal.v1_2
import com.google.android.gms.measurement.internal.x1_2
import com.google.android.gms.measurement.internal.y1_2
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.elritix.common.network.model.ImageModel
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.CloudBookShelfFolderModel
import com.elritix.data.network.model.CloudBookShelfModel
import app.concurrent.ConcurrentSymbols
import app.crash.CrashShield
import app.entity.Book
import app.entity.BookExtensionEntity
import app.entity.BookShelfBook
import app.entity.BookShelfItem
import app.entity.BookVert
import app.entity.BookmarkEntity
import app.entity.ChapterEntity
import app.entity.DownloadEntity
import app.entity.UserToken
import app.model.AdConfig
import app.model.BookExtension
import app.model.BookInfo
import app.model.BookShelf
import app.model.Bookmark
import app.model.Download
import app.model.ExtendBookShelf
import app.model.Image
import app.model.User
import app.remote.CloudBookShelfBase
import kotlin.text.n_2
import kotlinx.coroutines.internal.Segment
import java.io.IOException
import java.util.Locale
import java.util.regex.Pattern

/**
 * Implements v1_2 only through zza. The mappers and helpers all sit in the companion, so none of
 * them needs an instance, while hasIntegrityIssue behaves the same on DEFAULT, SHARED or any new
 * instance.
 */
class DataMappers : v1_2 {

    /**
     * Runs the integrity model on [text]; any label other than "none" counts as an issue.
     */
    fun hasIntegrityIssue(text: String): Boolean {
        // If CrashShield already reports this object as crashing, the model never runs and the
        // answer is false. The second query below repeats that check inside a try, so a throw from
        // CrashShield itself also ends in false.
        if (CrashShield.isCrashing(this)) {
            return false
        }
        val crashing: Boolean
        try {
            crashing = CrashShield.isCrashing(this)
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
            return false
        }
        // Starts at "none" so that a skipped or failed prediction reads as no issue.
        var prediction: String? = "none"
        if (!crashing) {
            try {
                // The model takes a 30-value dense feature array alongside the text. Here all 30
                // values are 0.0, so only the text varies between calls.
                val dense = FloatArray(30)
                for (i in 0 until 30) {
                    dense[i] = 0.0f
                }
                val result = ModelManager.predict(
                    ModelManager.Task.MTML_INTEGRITY_DETECT,
                    arrayOf(dense),
                    arrayOf(text)
                )
                // Only the first label of the result is used. A null result or a null first entry
                // both fall back to "none", so a result of [null] yields false.
                prediction = if (result != null) {
                    result[0] ?: "none"
                } else {
                    "none"
                }
            } catch (e: Throwable) {
                // A throw from predict leaves prediction at "none", so the method returns false.
                // Only a second throw, while reporting the first, returns early.
                try {
                    CrashShield.handleThrowable(e, this)
                } catch (e2: Throwable) {
                    CrashShield.handleThrowable(e2, this)
                    return false
                }
            }
        }
        return try {
            "none" != prediction
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
            false
        }
    }

    /**
     * Reads y1_2.b first, then returns the value of zznm.zzq() unchanged.
     */
    override fun zza(): Any {
        val measurementFlag: x1_2 = y1_2.b
        return zznm.zzq()
    }

    companion object {
        @JvmField
        var enabled: Boolean = false

        @JvmField
        var initialized: Boolean = false

        /**
         * DEFAULT and SHARED are two distinct instances, both created when the companion loads, so
         * comparing them by reference gives false.
         */
        @JvmField
        val DEFAULT = DataMappers()

        @JvmField
        val SHARED = DataMappers()

        /**
         * Holds 15 names and lines up index by index with USER_PROPERTY_SHORT_NAMES. For example,
         * index 1 is first_open_time beside _fot, and index 9 is non_personalized_ads beside _npa.
         */
        @JvmField
        val USER_PROPERTY_NAMES = arrayOf(
            "firebase_last_notification", "first_open_time", "first_visit_time",
            "last_deep_link_referrer", "user_id", "last_advertising_id_reset", "first_open_after_install",
            "lifetime_user_engagement", "session_user_engagement", "non_personalized_ads", "ga_session_number",
            "ga_session_id", "last_gclid", "session_number", "session_id"
        )

        /**
         * Has the same length, 15, as the long names, so an entry added to one array needs its
         * partner at the same index in the other.
         */
        @JvmField
        val USER_PROPERTY_SHORT_NAMES = arrayOf(
            "_ln", "_fot", "_fvt", "_ldl", "_id", "_lair", "_fi", "_lte", "_se", "_npa",
            "_sno", "_sid", "_lgclid", "_sno", "_sid"
        )

        /**
         * The embedded cloudBook goes through toBookShelf, so its folder type always becomes
         * "default", and the shelf metadata fields are copied beside it.
         */
        @JvmStatic
        fun toSettingsEntity(item: BookShelfItem): ExtendBookShelf =
            ExtendBookShelf(
                toBookShelf(item.cloudBook),
                item.chapterCount,
                item.isUpdate,
                item.updateTime,
                item.unlockAt,
                item.lastChapterName,
                item.freeAt,
                item.shelfId,
                item.readAt
            )

        @JvmStatic
        fun toImage(model: BookVert): Image =
            Image(model.url)

        /**
         * channelView arrives as an Int and becomes true only for exactly 1, so 0, 2 or -1 all map
         * to false.
         */
        @JvmStatic
        fun toUserEntity(model: UserToken): User =
            User(
                model.userId,
                model.identityToken,
                model.avatar,
                model.bonusDuration,
                model.canBuy,
                model.channelView == 1,
                model.connect,
                model.coupon,
                model.couponExpireTime,
                model.email,
                model.gift,
                model.prestige,
                model.prestigeExpireTime,
                model.prestigeLevel,
                model.username,
                model.loginType,
                model.isMonetization,
                model.regFrom
            )

        /**
         * Flattens the cloud shelf into one list in input order. A loose book gets folderId "",
         * and a folder adds one header row followed by its books tagged with that folderId. For
         * [A, F{B, C}] the result is [A(""), F, B(F), C(F)]. Items of any other CloudBookShelfBase
         * subtype are dropped.
         */
        @JvmStatic
        fun toCloudBookShelfEntities(models: List<CloudBookShelfBase>): List<BookShelfBook> {
            val result = ArrayList<BookShelfBook>()
            for (model in models) {
                if (model is CloudBookShelfModel) {
                    result += toBookShelfItem(model, "")
                } else if (model is CloudBookShelfFolderModel) {
                    // The folder row sets only these four fields, with remoteId and folderId both
                    // taken from the folder's id; every other column keeps its BookShelfBook
                    // default.
                    result += BookShelfBook(
                        remoteId = model.folderId,
                        folderId = model.folderId,
                        sort = model.sort,
                        isTop = model.isTop
                    )
                    for (book in model.books) {
                        result += toBookShelfItem(book, model.folderId)
                    }
                }
            }
            return result
        }

        /**
         * Position is reset to 0 rather than taken from the model, and bookId comes from the
         * caller. toAdConfig maps back, carrying position over but leaving bookId out. So a
         * ChapterEntity sent through toAdConfig and back here loses its stored position.
         */
        @JvmStatic
        fun toChapterEntity(model: AdConfig, bookId: Int): ChapterEntity =
            ChapterEntity(
                model.chapterId,
                bookId,
                model.content,
                model.isDiscount,
                model.isLock,
                model.name,
                model.originCost,
                model.cost,
                model.seq,
                position = 0L,
                model.originPrice,
                model.price,
                model.discount,
                model.displayOriginPrice,
                model.displayPrice,
                model.displayDiscount,
                model.ratio
            )

        /**
         * createTime is the mapping moment in epoch seconds, not a server value, so mapping the
         * same model twice can give different rows. A missing author gives an empty
         * authorNickname, and a missing coverBlur stays null.
         */
        @JvmStatic
        fun toBookEntity(model: BookModel): Book =
            Book(
                id = model.bookId,
                cover = model.cover,
                finished = model.finished,
                intro = model.intro,
                lastChapterId = model.lastChapterId,
                coverBlur = model.coverBlur?.run { BookVert(url) },
                authorIcon = model.authorIcon,
                authorId = model.authorId,
                onAt = model.onAt,
                updateAt = model.updateAt,
                score = model.score,
                comments = model.comments,
                hits = model.hits,
                likes = model.likes,
                nominations = model.nominations,
                followers = model.followers,
                votes = model.votes,
                words = model.words,
                score7 = model.score7,
                sectionId = model.sectionId,
                isOriginal = model.isOriginal,
                createTime = System.currentTimeMillis() / 1000,
                categoryName = model.categoryName,
                rating = model.rating,
                copyright = model.copyright,
                lastUpdateTime = model.lastUpdateTime,
                lastChapterTitle = model.lastChapterTitle,
                wordCount = model.wordCount,
                badgeText = model.badgeText,
                authorNickname = model.author?.nickname ?: "",
                recommendText = model.recommendText,
                ageLimit = model.ageLimit,
                status = model.status,
                discountType = model.discountType
            )

        /**
         * Sets lastChapterId to 0 and isOriginal to false whatever the info holds, and stamps
         * createTime with the current epoch seconds.
         */
        @JvmStatic
        fun toBookFromEntity(model: BookInfo): Book {
            return Book(
                id = model.id,
                cover = model.cover,
                finished = model.finished,
                intro = model.intro,
                lastChapterId = 0,
                coverBlur = model.coverBlur?.run { BookVert(url) },
                authorIcon = model.authorIcon,
                authorId = model.authorId,
                onAt = model.onAt,
                updateAt = model.updateAt,
                score = model.score,
                comments = model.comments,
                hits = model.hits,
                likes = model.likes,
                nominations = model.nominations,
                followers = model.followers,
                votes = model.votes,
                words = model.words,
                score7 = model.score7,
                sectionId = model.sectionId,
                isOriginal = false,
                createTime = System.currentTimeMillis() / 1000,
                categoryName = model.categoryName,
                autoSubscribe = model.autoSubscribe,
                rating = model.rating,
                copyright = model.copyright,
                lastUpdateTime = model.lastUpdateTime,
                lastChapterTitle = model.lastChapterTitle,
                wordCount = model.wordCount,
                badgeText = model.badgeText,
                authorNickname = model.authorNickname
            )
        }

        /**
         * default becomes the row's folderId, which toCloudBookShelfEntities passes as the empty
         * string for books outside a folder. bookId is converted with toInt() for the local id,
         * while remoteId keeps the model's bookId as it came.
         */
        @JvmStatic
        fun toBookShelfItem(model: CloudBookShelfModel, default: String): BookShelfBook =
            BookShelfBook(
                lastChapterId = model.lastChapterId,
                readChapterId = model.readChapterId,
                addTime = model.addTime,
                bookStatus = model.bookStatus,
                sectionId = model.sectionId,
                lastChapterTitle = model.lastChapterTitle,
                totalChapters = model.totalChapters,
                bookId = model.bookId.toInt(),
                bookName = model.bookName,
                cover = model.cover?.run { BookVert(url) },
                badgeText = model.badgeText,
                subclassName = model.subclassName,
                remoteId = model.bookId,
                folderId = default,
                readProgress = model.readProgress,
                sort = model.sort,
                isTop = model.isTop
            )

        @JvmStatic
        fun toImageEntity(model: ImageModel): BookVert =
            BookVert(model.url)

        /**
         * Flattens the nested user plus login details. loginType comes from the caller,
         * memberlogin from the auth envelope, and the login stamp is the current epoch seconds.
         */
        @JvmStatic
        fun toUserEntityFromAuth(auth: AuthModel, loginType: Int): UserToken {
            val user = auth.user
            return UserToken(
                user.userId,
                user.identityToken,
                user.avatar,
                user.bonusDuration,
                user.canBuy,
                user.channelView,
                user.connect,
                user.coupon,
                user.couponExpireTime,
                user.email,
                user.gift,
                user.prestige,
                user.prestigeExpireTime,
                user.prestigeLevel,
                user.username,
                loginType,
                auth.memberlogin,
                System.currentTimeMillis() / 1000,
                user.isMonetization,
                user.regFrom
            )
        }

        /**
         * Returns defaultValue when the key is absent or maps to null. Otherwise the stored value
         * must be an instance of type or a subclass: a Long checked against Number passes, while
         * against String it throws IllegalStateException naming the key and both classes. Pass
         * boxed classes such as java.lang.Long, because Bundle.get returns boxed values and a
         * primitive class never matches.
         */
        @JvmStatic
        fun getBundleValue(bundle: Bundle, key: String, type: Class<*>, defaultValue: Any?): Any? {
            val value = bundle.get(key) ?: return defaultValue
            if (!type.isAssignableFrom(value.javaClass)) {
                throw IllegalStateException(
                    String.format(
                        "Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                        key, type.canonicalName, value.javaClass.canonicalName
                    )
                )
            }
            return value
        }

        /**
         * Stores under the fixed key "value". Double and Long keep their numeric type; everything
         * else becomes a String, so an Int 5 or a Float 2.5f is written as "5" or "2.5".
         */
        @JvmStatic
        fun putValue(bundle: Bundle, value: Any) {
            if (value is Double) {
                bundle.putDouble("value", value)
                return
            }
            if (value is Long) {
                bundle.putLong("value", value)
                return
            }
            bundle.putString("value", value.toString())
        }

        /**
         * A non-null transform wins for every element, null included. Without one, null goes
         * through append(CharSequence), which Appendable writes as the text null, and a Char uses
         * append(char).
         */
        @JvmStatic
        @Throws(IOException::class)
        fun appendElement(appendable: Appendable, element: Any?, transform: ((Any?) -> CharSequence)?) {
            if (transform != null) {
                appendable.append(transform(element))
            } else if (element == null || element is CharSequence) {
                appendable.append(element as CharSequence?)
            } else if (element is Char) {
                appendable.append(element)
            } else {
                appendable.append(element.toString())
            }
        }

        /**
         * Builds the List<type> parameterized type so Moshi picks an element adapter for type. The
         * result is nullable because the adapter's fromJson is, and malformed JSON throws from
         * Moshi.
         */
        @JvmStatic
        fun fromJsonList(moshi: Moshi, type: Class<*>, json: String): List<*>? =
            moshi.adapter<List<*>>(Types.newParameterizedType(List::class.java, type)).fromJson(json)

        /** Largest distance from the point to one of the four corners of the given size. */
        @JvmStatic
        fun distanceToFurthestCorner(pointX: Float, pointY: Float, width: Float, height: Float): Float {
            // Each corner is measured with distance and the largest is kept. For the point (10,
            // 10) in 100 by 50, top-left, top-right, bottom-right and bottom-left measure 14.14,
            // 90.55, 98.49 and 41.23, so bottomRight wins. Top-left is kept only when it strictly
            // beats the other three; otherwise the chain below picks among the rest.
            var farthest = distance(pointX, pointY, 0.0f, 0.0f)
            val topRight = distance(pointX, pointY, width, 0.0f)
            val bottomRight = distance(pointX, pointY, width, height)
            val bottomLeft = distance(pointX, pointY, 0.0f, height)
            if (!(farthest > topRight) || !(farthest > bottomRight) || !(farthest > bottomLeft)) {
                farthest = if (topRight > bottomRight && topRight > bottomLeft) {
                    topRight
                } else if (bottomRight > bottomLeft) {
                    bottomRight
                } else {
                    bottomLeft
                }
            }
            return farthest
        }

        @JvmStatic
        fun emailLocalPart(sequence: CharSequence): String {
            // Splits at the index the lookup gives for "@". A result of -1 returns the input as a
            // String, so "user" stays "user"; otherwise the text before that index comes back.
            val at = n_2.i0(sequence, "@", 6)
            if (at == -1) {
                return sequence.toString()
            }
            return sequence.subSequence(0, at).toString()
        }

        @JvmStatic
        fun emailDomainPart(sequence: CharSequence): String {
            val at = n_2.i0(sequence, "@", 6)
            if (at == -1) {
                return sequence.toString()
            }
            // The slice starts at the found index itself, so the character there stays in the
            // result, unlike emailLocalPart, which stops before it.
            return sequence.subSequence(at, sequence.length).toString()
        }

        /**
         * Uses the same List<type> adapter as fromJsonList, so text written here with a given type
         * reads back through fromJsonList with that type.
         */
        @JvmStatic
        fun toJsonList(moshi: Moshi, type: Class<*>, json: List<*>): String =
            moshi.adapter<List<*>>(Types.newParameterizedType(List::class.java, type)).toJson(json)

        @JvmStatic
        fun formatPrice(price: Float?, currency: String?): String {
            // The amount is fixed to two decimals in the default locale, so 9.5 prints as 9.50, or
            // as 9,50 where the locale uses a decimal comma.
            val amount = String.format(Locale.getDefault(), "%.2f", price)
            // A null, blank or "USD" currency falls to the US$ prefix, and "CNY" uses CN¥. Any
            // other code is prefixed exactly as given, so "EUR" with 9.5 gives EUR9.50.
            val pattern = if (currency != null && currency.trim().isNotEmpty() && currency != "USD") {
                if (currency == "CNY") "CN\u00a5%s" else currency + "%s"
            } else {
                "US\$%s"
            }
            return String.format(Locale.getDefault(), pattern, amount)
        }

        /**
         * Walks wrapper chains. Null counts as destroyed, and an Activity counts once it is
         * finishing or destroyed. A ContextWrapper defers to its base context, and the walk ends
         * in false at a context that is neither, as beneath an Application. A ContextThemeWrapper
         * around a finishing Activity therefore returns true.
         */
        @JvmStatic
        fun isContextDestroyed(context: Context?): Boolean {
            if (context == null) {
                return true
            }
            if (context !is Activity) {
                val wrapper = context as? ContextWrapper
                if (wrapper != null) {
                    val baseContext = wrapper.baseContext
                    if (baseContext != null) {
                        return isContextDestroyed(baseContext)
                    }
                }
                return false
            }
            if (context.isFinishing) {
                return true
            }
            return context.isDestroyed
        }

        /** 6 to 16 characters, no CJK or whitespace, and not only letters, digits or symbols. */
        @JvmStatic
        fun isValidPassword(sequence: CharSequence): Boolean {
            // The first lookahead rejects any whitespace or character in U+4E00–U+9FA5. The next
            // three reject strings made only of ASCII letters, only digits, or only other
            // characters, and the anchored body sets the length. So abc123 and pass_word pass,
            // while abcdef, 123456, ######, abc 123 and any 17-character mix fail.
            val pattern = Pattern.compile("(?!.*[\\u4E00-\\u9FA5\\s])(?!^[a-zA-Z]+$)(?!^[\\d]+$)(?!^[^a-zA-Z\\d]+$)^.{6,16}$")
            val matcher = pattern.matcher(sequence)
            return matcher.matches()
        }

        /**
         * The optional cover is converted through toImage, and the counts and times are copied
         * unchanged.
         */
        @JvmStatic
        fun toDownload(model: DownloadEntity): Download =
            Download(
                model.bookId,
                model.bookName,
                model.authorName,
                model.lastChapterTitle,
                model.cover?.let { toImage(it) },
                model.chapterCount,
                model.downloadedCount,
                model.status,
                model.createTime,
                model.updateTime
            )

        /**
         * Copies position as stored and drops the chapter's bookId, which toChapterEntity needs
         * supplied again on the way back.
         */
        @JvmStatic
        fun toAdConfig(model: ChapterEntity): AdConfig =
            AdConfig(
                chapterId = model.chapterId,
                content = model.content,
                isDiscount = model.isDiscount,
                isLock = model.isLock,
                name = model.name,
                originCost = model.originCost,
                cost = model.cost,
                seq = model.seq,
                position = model.position,
                originPrice = model.originPrice,
                price = model.price,
                discount = model.discount,
                displayOriginPrice = model.displayOriginPrice,
                displayPrice = model.displayPrice,
                displayDiscount = model.displayDiscount,
                ratio = model.ratio
            )

        /**
         * coverBlur goes through toImage, and one String slot is always filled with "" whatever
         * the Book holds.
         */
        @JvmStatic
        fun toBookInfo(model: Book): BookInfo =
            BookInfo(
                model.id,
                model.sectionId,
                model.lastChapterId,
                model.cover,
                model.intro,
                model.votes,
                model.authorIcon,
                model.authorId,
                model.words,
                model.hits,
                model.finished,
                model.score,
                model.comments,
                model.score7,
                model.followers,
                model.onAt,
                model.updateAt,
                model.isOriginal,
                model.likes,
                model.nominations,
                "",
                model.categoryName,
                model.coverBlur?.let { toImage(it) },
                model.source,
                model.autoSubscribe,
                model.rating,
                model.copyright,
                model.lastUpdateTime,
                model.lastChapterTitle,
                model.wordCount,
                model.badgeText,
                model.authorNickname,
                model.recommendText,
                model.ageLimit,
                model.status,
                model.discountType
            )

        /**
         * autoSubscribe is stored as an Int and becomes true only for exactly 1.
         */
        @JvmStatic
        fun toBookExtension(model: BookExtensionEntity): BookExtension =
            BookExtension(
                model.bookId,
                model.chapterId,
                model.chapterPosition,
                model.chapterTitle,
                model.readTime,
                model.readProgress,
                model.lastReadChapterId,
                model.favorite,
                model.lastChapterCount,
                model.autoSubscribe == 1,
                model.note,
                model.syncState,
                model.updateTime
            )

        /**
         * The final argument is always the literal "default", whatever folder the row sits in, and
         * the cover goes through toImage.
         */
        @JvmStatic
        fun toBookShelf(model: BookShelfBook): BookShelf =
            BookShelf(
                model.lastChapterId,
                model.readChapterId,
                model.addTime,
                model.bookStatus,
                model.sectionId,
                model.lastChapterTitle,
                model.totalChapters,
                model.cover?.let { toImage(it) },
                model.badgeText,
                model.subclassName,
                model.remoteId,
                model.bookId,
                model.folderId,
                model.id,
                model.bookName,
                model.readPosition,
                model.readProgress,
                model.sort,
                model.isTop,
                model.createTime,
                model.updateTime,
                "default"
            )

        @JvmStatic
        fun toBookmark(model: BookmarkEntity): Bookmark =
            Bookmark(
                model.id,
                model.bookId,
                model.chapterId,
                model.chapterTitle,
                model.position,
                model.content,
                model.createTime,
                model.userId,
                model.syncState
            )

        /**
         * Orders nulls first. The same reference, including two nulls, gives 0, null sorts before
         * any value, and otherwise first's compareTo decides: (null, 3) gives -1 and (5, 3) a
         * positive value. Mixed types such as a String against an Int fail with ClassCastException
         * inside compareTo.
         */
        @JvmStatic
        fun compareValues(first: Comparable<*>?, second: Comparable<*>?): Int {
            if (first === second) {
                return 0
            }
            if (first == null) {
                return -1
            }
            if (second == null) {
                return 1
            }
            @Suppress("UNCHECKED_CAST")
            return (first as Comparable<Any>).compareTo(second)
        }

        /**
         * Wraps the exception in Kotlin's internal Result.Failure and returns it untyped, so it
         * can travel where a Result's boxed value is expected; throwOnFailure is the counterpart.
         */
        @JvmStatic
        fun createFailure(exception: Throwable): Any =
            Result.Failure(exception)

        /**
         * Computes the Euclidean distance in double with Math.hypot and narrows it to Float, so
         * (0, 0) to (3, 4) gives 5.
         */
        @JvmStatic
        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float =
            Math.hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()

        /**
         * Uses the system display density, not the app's own resources, so at density 2.625, 16 dp
         * becomes 42 px.
         */
        @JvmStatic
        fun dpToPx(value: Float): Float =
            Resources.getSystem().displayMetrics.density * value

        @JvmStatic
        fun getSegment(value: Any?): Segment<*> {
            // The CLOSED sentinel throws IllegalStateException. Any other value is cast, so a
            // non-Segment fails with ClassCastException and null fails with NullPointerException.
            if (value === ConcurrentSymbols.CLOSED) {
                throw IllegalStateException("Does not contain segment".toString())
            }
            return value as Segment<*>
        }

        /**
         * Android's Patterns.EMAIL_ADDRESS must match the whole sequence, so surrounding spaces or
         * extra text make the result false.
         */
        @JvmStatic
        fun isEmail(sequence: CharSequence): Boolean =
            Patterns.EMAIL_ADDRESS.matcher(sequence).matches()

        /**
         * The result is not clamped. Fraction 0 gives start and 1 gives stop; between 0 and 100,
         * 0.25 gives 25 and 1.5 extrapolates to 150.
         */
        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float =
            fraction * stop + (1.0f - fraction) * start

        @JvmStatic
        fun setViewTreeLifecycleOwner(view: View, owner: LifecycleOwner?) {
            // Stores the owner as a tag under the lifecycle library's view-tree id, where
            // view-tree lookups read it; passing null clears it.
            view.setTag(R.id.view_tree_lifecycle_owner, owner)
        }

        @JvmStatic
        fun throwOnFailure(value: Any?) {
            // Rethrows the exception held by a Result.Failure, such as one made by createFailure;
            // any other value, null included, passes without effect.
            if (value is Result.Failure) {
                throw value.exception
            }
        }
    }
}
