/*
 * Converts benefits, activity, check-in, complaint and welfare network models into app models,
 * mostly copying fields in constructor order; nested lists and data objects are mapped element by
 * element.
 */
package mapper

import app.mapper.toActOperation
import app.model.ActivityEvent
import app.model.BannerEvents
import app.model.ComplaintChapter
import app.model.ComplaintChapterData
import app.model.RechargeSuccessState
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActivityEventModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.CheckInModel
import com.elritix.data.network.model.ComplaintChapterModel
import domain.Benefits

// Network model -> app model, for the benefits, act and report repositories.

fun ActOperationListModel.toBannerEvents() = BannerEvents(data.map { it.toActOperation() })

fun ActivityEventModel.toActivityEvent() =
    ActivityEvent(eventId, eventName, eventDesc, activeTime, expiryTime, eventStatus, fireStatus, url, isNeedLogin, image)

fun CheckInModel.toRechargeSuccessState() = RechargeSuccessState(dialog)

/**
 * Each item is copied field by field into a BenefitItem; the list keeps the server's order and is
 * empty when items is.
 */
fun BenefitsModel.toBenefits() = Benefits(items.map {
    app.model.BenefitItem(it.id, it.unit, it.rewardValue, it.statusCode, it.taskName, it.desc, it.icon, it.max, it.progress,
        it.progressUnit, it.actionName, it.action, it.adType, it.adId, it.url, it.deepLink, it.taskType)
})

/**
 * The nested data object is flattened into a ComplaintChapterData built from its number, shield
 * and status.
 */
fun ComplaintChapterModel.toComplaintChapter() =
    ComplaintChapter(code, desc, ComplaintChapterData(data.number, data.shield, data.status))

fun com.elritix.data.network.model.BenefitsCardModel.toBenefitsCard() = app.model.BenefitsCard(
    userId, startTime, expiryTime, status, prizeId, prizeType, prizeName, rewardValue, validDay, rewardTitle,
    prizeStatus, desc, img, url, title, shortDesc, buttonText, action, isExpire
)

/**
 * Returns a ReaderWelfare whose open flag is true only when isOpen equals 1; 0, 2 or any other
 * value gives false.
 */
fun com.elritix.data.network.model.ReaderWelfareModel.toBoolean() = app.model.ReaderWelfare(deepLink, isOpen == 1)
