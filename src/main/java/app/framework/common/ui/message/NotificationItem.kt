package app.framework.common.ui.message

import android.text.format.DateFormat
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.text.HtmlCompat
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.model.NewMessage
import databinding.NotificationListItemBinding
import group.deny.app.util.HtmlTextFormatter

/**
 * One message row: title, text (its links go to listener), time and an unread dot. In edit mode a
 * check box selects the row (onSelectedChange); otherwise a tap goes to onItemClick with the id.
 */
abstract class NotificationItem : ViewBindingEpoxyModelWithHolder<NotificationListItemBinding>() {
    @JvmField
    var message: NewMessage? = null

    @JvmField
    var listener: HtmlTextFormatter.Listener? = null

    @JvmField
    var onItemClick: ((Int) -> Unit)? = null

    @JvmField
    var onSelectedChange: ((Int, Boolean) -> Unit)? = null

    @JvmField
    var selected: Boolean = false

    @JvmField
    var editMode: Boolean = false

    override fun NotificationListItemBinding.bind() {
        val msg = message ?: return
        notificationTitle.text = msg.title
        notificationContent.text = HtmlTextFormatter(msg.content).apply { linkListener = listener }
            .format(root.context, HtmlCompat.FROM_HTML_MODE_LEGACY)
        notificationContent.movementMethod = LinkMovementMethod.getInstance()
        notificationTime.text = DateFormat.format("yyyy-MM-dd HH:mm", msg.addTime * 1000)
        notificationUnread.visibility = if (msg.status == 0) View.VISIBLE else View.GONE
        notificationSelect.setOnCheckedChangeListener(null)
        notificationSelect.visibility = if (editMode) View.VISIBLE else View.GONE
        notificationSelect.isChecked = selected
        notificationSelect.setOnCheckedChangeListener { _, checked -> onSelectedChange?.invoke(msg.id, checked) }
        root.setOnClickListener {
            if (editMode) notificationSelect.toggle() else onItemClick?.invoke(msg.id)
        }
    }

    // The delete action for a row's message id, as the merged dispatcher (SwitchClickListener 12) calls it.
    @JvmField
    var deleteListener: ((Int) -> Unit)? = null

    // The row's message, as SwitchClickListener 12 reads it.
    fun getNotification(): NewMessage = message!!
}
