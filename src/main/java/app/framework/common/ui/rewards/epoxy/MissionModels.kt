package app.framework.common.ui.rewards.epoxy

import android.view.View
import app.model.BenefitItem
import callback.BooleanCallback
import com.airbnb.epoxy.EpoxyModel

/** The point store entry of the rewards page as its click (bookdetail/ClickDispatcher 19) reads it. */
abstract class MissionPointStoreItem : EpoxyModel<View>() {
    var action: (() -> Unit)? = null
}

/** The link to the activity center; its click (bookdetail/ViewClickListener 16) runs onClickCenter. */
class MissionToActiveCenterItem : EpoxyModel<View>() {
    var onClickCenter: (() -> Unit)? = null

    init {
        id("MissionToActiveCenterItem")
    }

    override fun getDefaultLayout(): Int = com.meetstory.app.R.layout.mission_to_active_center_item

    override fun bind(view: View) {
        view.setOnClickListener(app.framework.common.ui.bookdetail.ViewClickListener(this, 16))
    }
}

/** A group of ad missions as its click (topfans/ViewClickDispatcher 11) reads it: the group's tasks go to onGroupClick. */
abstract class MissionAdsGroupItem : EpoxyModel<View>() {
    @JvmField
    var onGroupClick: BooleanCallback? = null

    abstract fun getList(): List<BenefitItem>

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

/** A daily task as its click (bookdetail/BookDetailClickListener 18) reads it: the task goes to dailyClickListener. */
abstract class MissionDailyItem : EpoxyModel<View>() {
    @JvmField
    var dailyClickListener: ((BenefitItem) -> Unit)? = null

    abstract fun getDaily(): BenefitItem

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

/** An ad mission as its click (comment/dialog/ClickDispatcher 16) reads it: an ad of status 1 or 2 goes to onAdClick. */
abstract class MissionAdItem : EpoxyModel<View>() {
    @JvmField
    var onAdClick: ((BenefitItem) -> Unit)? = null

    abstract fun getAd(): BenefitItem

    companion object {
        const val CLASS_INIT = 0
    }
}
