package app.framework.common.ui.feedback.submit

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meetstory.app.R

/**
 * The picked images of a feedback, then the add tile (addItem) while there is room; a tap on a
 * tile goes to the item-child click listener.
 */
class SubmitFeedBackImgAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.feed_back_img_item) {
    class ImageItem(val uri: Uri)

    val addItem = Any()

    /** The add tile, under the name the older remove handler (MultiCallbackHandler) uses. */
    val placeholder get() = addItem

    init {
        data.add(addItem)
        addChildClickViewIds(R.id.feed_back_img)
    }

    override fun convert(helper: BaseViewHolder, item: Any) {
        val image = helper.getView<ImageView>(R.id.feed_back_img)
        if (item is ImageItem) {
            Glide.with(image).load(item.uri).into(image)
        } else {
            image.setImageResource(R.drawable.feed_back_img_add)
        }
        helper.setGone(R.id.item_feed_back_img_remove, item !is ImageItem)
    }
}
