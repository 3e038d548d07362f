/*
 * Keeps the message list, the edit flag and the selected ids, and rebuilds the Epoxy models after
 * each change. Selection survives a list reload only for ids that are still present.
 */
package app.framework.common.ui.message

import app.model.NewMessage
import com.airbnb.epoxy.EpoxyController

/** The message rows; in edit mode each row can be selected, and getSelectedItems gives their ids. */
class NotificationController : EpoxyController() {
    private var messages: List<NewMessage> = emptyList()
    private var editMode = false
    /**
     * Insertion-ordered, so getSelectedItems returns ids in the order they were ticked; ticking
     * the same id twice keeps one entry.
     */
    private val selected = linkedSetOf<Int>()
    var onItemClick: ((Int) -> Unit)? = null

    fun setMessages(list: List<NewMessage>) {
        messages = list
        selected.retainAll(list.map { it.id }.toSet())
        requestModelBuild()
    }

    fun enterEditMode() {
        editMode = true
        requestModelBuild()
    }

    fun exitEditMode() {
        editMode = false
        selected.clear()
        requestModelBuild()
    }

    fun getSelectedItems(): List<Int> = selected.toList()

    override fun buildModels() {
        for (message in messages) {
            val item = NotificationItem_()
            // The message id doubles as the model id, and Epoxy diffs rows by it.
            item.id(message.id.toLong())
            item.setMessage(message)
            item.setEditMode(editMode)
            item.setSelected(message.id in selected)
            // Ticking updates the set and rebuilds, so the row's selected flag matches the set on
            // its next bind.
            item.setOnSelectedChange { id, checked ->
                if (checked) selected.add(id) else selected.remove(id)
                requestModelBuild()
            }
            item.setOnItemClick(onItemClick)
            item.addTo(this)
        }
    }
}
