package app.framework.common.ui.rewards.epoxy

import android.view.View
import android.widget.TextView
import app.model.BenefitItem
import callback.BooleanCallback
import com.airbnb.epoxy.EpoxyModel
import com.meetstory.app.R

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
class MissionDailyItem(private val daily: BenefitItem) : EpoxyModel<View>() {
    @JvmField
    var dailyClickListener: ((BenefitItem) -> Unit)? = null

    fun getDaily(): BenefitItem = daily

    init {
        id("MissionDailyItem${daily.id}")
    }

    override fun getDefaultLayout(): Int = R.layout.mission_task_item

    override fun bind(view: View) = bindTask(view, daily, app.framework.common.ui.bookdetail.BookDetailClickListener(this, 18))

    override fun equals(other: Any?): Boolean = other is MissionDailyItem && other.daily == daily

    override fun hashCode(): Int = daily.hashCode()

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

/** An ad mission as its click (comment/dialog/ClickDispatcher 16) reads it: an ad of status 1 or 2 goes to onAdClick. */
class MissionAdItem(private val ad: BenefitItem) : EpoxyModel<View>() {
    @JvmField
    var onAdClick: ((BenefitItem) -> Unit)? = null

    fun getAd(): BenefitItem = ad

    init {
        id("MissionAdItem${ad.id}")
    }

    override fun getDefaultLayout(): Int = R.layout.mission_task_item

    override fun bind(view: View) = bindTask(view, ad, app.framework.common.ui.comment.dialog.ClickDispatcher(this, 16))

    override fun equals(other: Any?): Boolean = other is MissionAdItem && other.ad == ad

    override fun hashCode(): Int = ad.hashCode()

    companion object {
        const val CLASS_INIT = 0
    }
}

/** A task's row: its name and reward, and its action button, which carries the click. */
private fun bindTask(view: View, task: BenefitItem, click: View.OnClickListener) {
    view.findViewById<TextView>(R.id.mission_task_name)!!.text =
        view.context.getString(R.string.mission_task, task.taskName, task.rewardValue, task.unit)
    view.findViewById<TextView>(R.id.mission_task_action)!!.apply {
        text = task.actionName
        setOnClickListener(click)
    }
}
