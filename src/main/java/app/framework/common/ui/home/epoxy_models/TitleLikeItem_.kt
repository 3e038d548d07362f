package app.framework.common.ui.home.epoxy_models

import com.meetstory.app.R

/** The concrete title model, in the form a model processor would generate. */
class TitleLikeItem_ : TitleLikeItem() {

    override fun getDefaultLayout(): Int = R.layout.home_title_item

    fun title(title: String): TitleLikeItem_ = apply { this.title = title }

    override fun equals(other: Any?): Boolean = other is TitleLikeItem_ && super.equals(other) && title == other.title

    override fun hashCode(): Int = 31 * super.hashCode() + title.hashCode()
}
