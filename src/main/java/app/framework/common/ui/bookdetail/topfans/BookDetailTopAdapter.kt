/*
 * Shows a list of book covers, one full-size ImageView per item, and passes each tap to a single
 * listener. setNewData replaces the whole list and redraws every row. The listener may be set
 * before or after binding, because each tap reads it only when the tap happens.
 */
package app.framework.common.ui.bookdetail.topfans

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.model.BookDetailTopBook
import com.bumptech.glide.Glide
import com.meetstory.app.R

/** The covers of the top pager; a tap on a cover reports its position. */
class BookDetailTopAdapter : RecyclerView.Adapter<BookDetailTopAdapter.Holder>() {

    class Holder(val cover: ImageView) : RecyclerView.ViewHolder(cover)

    private var data: List<BookDetailTopBook> = emptyList()
    private var onItemClick: ((BookDetailTopAdapter, View, Int) -> Unit)? = null

    fun setNewData(books: List<BookDetailTopBook>?) {
        // A null list shows nothing, just as an empty one does.
        data = books.orEmpty()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (BookDetailTopAdapter, View, Int) -> Unit) {
        onItemClick = listener
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(ImageView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        scaleType = ImageView.ScaleType.FIT_CENTER
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        Glide.with(holder.cover).load(data[position].vert).placeholder(R.drawable.default_cover).into(holder.cover)
        // The position is read from the holder at tap time rather than captured here, so it stays
        // right after the list shifts; it can be RecyclerView.NO_POSITION while the row is being
        // removed.
        holder.cover.setOnClickListener { onItemClick?.invoke(this, it, holder.bindingAdapterPosition) }
    }
}
