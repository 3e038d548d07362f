/*
 * Fills the three top places from topList, place one from its first entry and so on; an entry
 * missing from the list leaves its place blank.
 */
package app.framework.common.ui.bookdetail.topfans

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.model.BookReward
import app.ui.binding.ItemTopFansTopLayoutBinding
import com.bumptech.glide.Glide
import com.meetstory.app.R

/** The three fans who gave the most, side by side; a place with no fan stays empty. */
abstract class TopFansTopItemModel : ViewBindingEpoxyModelWithHolder<ItemTopFansTopLayoutBinding>() {
    @JvmField
    var topList: List<BookReward>? = null

    override fun ItemTopFansTopLayoutBinding.bind() {
        val places = listOf(
            Triple(topFanAvatar1, topFanName1, topFanNum1),
            Triple(topFanAvatar2, topFanName2, topFanNum2),
            Triple(topFanAvatar3, topFanName3, topFanNum3)
        )
        // getOrNull handles short or null lists: with two fans, index 2 gives null and the third
        // place is blanked.
        places.forEachIndexed { index, (avatar, name, num) -> show(topList?.getOrNull(index), avatar, name, num) }
    }

    private fun show(fan: BookReward?, avatar: ImageView, name: TextView, num: TextView) {
        // INVISIBLE rather than GONE keeps the empty place's space, so the other places stay where
        // they are; the name and amount are emptied, not hidden.
        val visibility = if (fan == null) View.INVISIBLE else View.VISIBLE
        avatar.visibility = visibility
        name.text = fan?.name.orEmpty()
        num.text = fan?.let { avatar.context.getString(R.string.top_fans_num, it.num) }.orEmpty()
        if (fan != null) Glide.with(avatar).load(fan.avatarUrl).placeholder(R.drawable.img_user).error(R.drawable.img_user).into(avatar)
    }
}
