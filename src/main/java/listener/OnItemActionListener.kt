package listener

/** A tap on an item of an operations list: its position and the item. */
interface OnItemActionListener {
    fun onItemAction(position: Int, item: Any?)
}
