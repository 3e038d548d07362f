/*
 * Holds a tag option: an int selection flag, section id, title, type and value.
 */
package app.model

data class SelectableTag(
    val isSelect: Int,
    val sectionId: Int,
    val tagTitle: String,
    val tagType: Int,
    val tagValue: String
) {
    /**
     * Replaces the generated text so it prints as Item rather than SelectableTag, listing fields
     * in constructor order.
     */
    override fun toString(): String =
        "Item(isSelect=$isSelect, sectionId=$sectionId, tagTitle=$tagTitle, tagType=$tagType, tagValue=$tagValue)"
}
