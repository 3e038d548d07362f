/*
 * Binds one ranked fan into a row: the rank number, the name, the amount given through the
 * top_fans_num string, and the avatar through Glide, with the default user image while loading or
 * on failure.
 */
package app.framework.common.ui.bookdetail.topfans

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.model.BookReward
import app.ui.binding.ItemFanRanksBinding
import com.bumptech.glide.Glide
import com.meetstory.app.R

/** One fan below the top three: rank, avatar, name and what the fan gave. */
abstract class TopFansItemModel : ViewBindingEpoxyModelWithHolder<ItemFanRanksBinding>() {
    @JvmField
    var bookReward: BookReward? = null

    override fun ItemFanRanksBinding.bind() {
        // With no fan set, the views keep whatever they showed before.
        val fan = bookReward ?: return
        fanRanking.text = fan.ranking.toString()
        fanName.text = fan.name
        fanNum.text = root.context.getString(R.string.top_fans_num, fan.num)
        Glide.with(fanAvatar).load(fan.avatarUrl).placeholder(R.drawable.img_user).error(R.drawable.img_user).into(fanAvatar)
    }
}
